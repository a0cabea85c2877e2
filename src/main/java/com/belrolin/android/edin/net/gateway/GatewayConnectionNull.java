/*
 * Implements every GatewayConnection method with an empty body, so requests, connection checks and
 * closes do nothing and no listener is ever called back.
 */
package com.belrolin.android.edin.net.gateway;

public class GatewayConnectionNull implements GatewayConnection {

	@Override
	public void sendRequest(GatewayRequest request,
			GatewayListener responseCallback) {
	}

	/**
	 * No GatewayConnectionResponse is posted, so a caller waiting on responseCallback gets
	 * nothing.
	 */
	@Override
	public void checkConnection(GatewayRequest request,
			GatewayConnectionListener responseCallback, String tag) {
	}

	@Override
	public void close() {
	}

	@Override
	public void closeAllConnections(String tag) {
	}

	/**
	 * The listener is not stored.
	 */
	@Override
	public void setRequestListener(GatewayRequestListener requestListener) {
	}
	
}
