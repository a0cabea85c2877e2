package com.belrolin.android.edin.net.gateway;

import com.belrolin.android.edin.net.gateway.error.GatewayError;

public interface GatewayConnection {
	
	/** Interface for callback used to process async-style responses to other interface methods. */
	public interface GatewayListener {
		/**
		 * Receives the raw response text together with the id of the NPU it came from, so one
		 * listener can serve requests to several NPUs.
		 */
		public void postResult(long npuId, String response);
	};
	
	/** Interface for callback used to process async-style responses to connection status request. */
	public interface GatewayConnectionListener {
		/**
		 * Receives a single result object carrying the NPU id, a failure flag and the raw
		 * response.
		 */
		public void postResult(GatewayConnectionResponse response);
	};
	
	/** Interface for callback used to process async-style responses to other interface methods. */
	public interface GatewayRequestListener {
		/**
		 * Called with a GatewayError describing the outcome of a request.
		 */
		public void onReceived(GatewayError error);
	};

	/**
	 * Tests to see if a connection can be made to specified NPU. The results are made
	 * available through this connection in asynchronous style through given listener. 
	 * 
	 * @param request Required. Details on NPU to check connection for.
	 * @param responseCallback Optional.
	 */
	public void checkConnection(GatewayRequest request, 
			GatewayConnectionListener responseCallback, String tag);

	/**
	 * Closes down all connections for given tag.
	 */
	public void closeAllConnections(String tag);
	
	/**
	 * Closes down this gateway connection and all its associated connections.
	 */
	public void close();
	
	/**
	 * Executes the given gateway request which corresponds to a single NPU
	 * and the command which to send to that NPU.
	 * 
	 * @param request Required. The gateway request to use to send to NPU.
	 * @param responseCallback Optional. The callback to use to handle
	 * 		 NPU reponse.
	 */
	public void sendRequest(GatewayRequest request, 
			GatewayListener responseCallback);

	/**
	 * Sets the listener that will get notified if new data is received
	 * on a request.
	 *
	 * @param requestListener Required. A listener object that must implement
	 * 		 GatewayRequestListener.
	 */
	public void setRequestListener(GatewayRequestListener requestListener);

	/**
	 * Plain mutable holder with public fields and no validation. A response may be null or empty
	 * when failed is true.
	 */
	public static class GatewayConnectionResponse {
		public long npuId;
		public boolean failed;
		public String response; 
	}

}
