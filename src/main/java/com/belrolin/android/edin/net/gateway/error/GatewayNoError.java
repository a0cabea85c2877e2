/*
 * GatewayError subtype adding no fields, passing both values upward.
 */
package com.belrolin.android.edin.net.gateway.error;

public class GatewayNoError extends GatewayError {

	public GatewayNoError(long npuId, Exception ex) {
		super(npuId, ex);
	}

}
