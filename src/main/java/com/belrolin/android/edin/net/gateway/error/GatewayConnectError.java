/*
 * GatewayError subtype for connect failures, passing NPU id and exception.
 */
package com.belrolin.android.edin.net.gateway.error;

public class GatewayConnectError extends GatewayError {

	public GatewayConnectError(long npuId, Exception ex) {
		super(npuId, ex);
	}
	
}
