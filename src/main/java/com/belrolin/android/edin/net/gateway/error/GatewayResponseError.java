/*
 * GatewayError subtype for responses, passing NPU id and exception.
 */
package com.belrolin.android.edin.net.gateway.error;

public class GatewayResponseError extends GatewayError {

	public GatewayResponseError(long npuId, Exception ex) {
		super(npuId, ex);
	}
}
