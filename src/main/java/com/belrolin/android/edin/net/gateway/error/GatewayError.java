/*
 * Base error record holding the NPU id and its exception.
 */
package com.belrolin.android.edin.net.gateway.error;

public class GatewayError {

	public final long npuId;
	public final Exception ex;
	
	public GatewayError(long npuId, Exception ex) {
		this.npuId = npuId;
		this.ex = ex;
	}
}
