/*
 * Sends gateway requests to an NPU over HTTP through an injected queue and turns each outcome into
 * callbacks. Both sendRequest and checkConnection wrap the request's NPU, text and credentials in
 * a GatewayRequestHttp. Its anonymous handler reports the outcome back, and the request is then
 * handed to the queue. A request without an NPU is dropped silently, with no callback at all.
 * sendRequest reports to its per-call callback and to the shared request listener, while
 * checkConnection reports only to its callback, as a GatewayConnectionResponse.
 */
package com.belrolin.android.edin.net.gateway.http;

import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.net.gateway.GatewayConnection;
import com.belrolin.android.edin.net.gateway.GatewayRequest;
import com.belrolin.android.edin.net.gateway.error.GatewayConnectError;
import com.belrolin.android.edin.net.gateway.error.GatewayNoError;
import com.belrolin.android.edin.net.gateway.error.GatewayResponseError;

public class GatewayConnectionHttp implements GatewayConnection {
    private final static String GATEWAY_CONNECTION_HTTP = "GatewayConnectionHttp";
    /**
     * Shared by every request and read only when an outcome arrives, so a listener set after
     * sending still hears later outcomes; while it is null only per-call callbacks fire.
     */
    private GatewayRequestListener requestListener;
    private final HttpRequestQueue requestQueue;

    /**
     * Lets any queue be injected; closeAll receives the tag given to closeAllConnections, which
     * matches the tag checkConnection sets on its requests.
     */
    public interface HttpRequestQueue {
        void postRequest(GatewayRequestHttpBase request);
        void closeAll(String tag);
    }

    public GatewayConnectionHttp(HttpRequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        requestListener = null;
    }

    @Override
    public void setRequestListener(GatewayRequestListener listener) {
        requestListener = listener;
    }

    @Override
    public void sendRequest(final GatewayRequest request, final GatewayListener responseCallback) {
        final NpuInfo npu = request.getNpu();
        final UserCredentials user = request.getUser();
        final String msg = request.getRequestString();
        Log.i(GATEWAY_CONNECTION_HTTP, "New Request: User:" + ((user != null) ? "set" : "null"));
        if (npu != null) {
            final long npuId = npu.getNpuId();
            Log.i(GATEWAY_CONNECTION_HTTP, "(" + npu.getHostAddress() + ") Request:" + msg);
            final GatewayRequestHttp gatewayRequest = new GatewayRequestHttp(npu, msg, user, new GatewayResponseHandler() {
                @Override
                public void onResponse(String response) {
                    // Success goes first to the caller's callback with the NPU id, then to the
                    // shared listener as a GatewayNoError, which serves as a plain success signal.
                    Log.i(GATEWAY_CONNECTION_HTTP, "(" + npu.getHostAddress() + ")" + "Response:" + response);
                    if (responseCallback != null) {
                        responseCallback.postResult(npuId, response);
                    }
                    if (requestListener != null) {
                        GatewayNoError error = new GatewayNoError(npuId, null);
                        requestListener.onReceived(error);
                    }
                }

                // Replaces the base handler's logging instead of calling super, so only this line
                // is logged. A missing connection or a timeout becomes GatewayConnectError, and
                // any other failure, a null error included, becomes GatewayResponseError. The
                // per-call callback is never told of errors.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null) {
                        Log.e(GATEWAY_CONNECTION_HTTP, "(" + npu.getHostAddress() + ")" + "VolleyError: " + error.getMessage());
                    }
                    if (requestListener != null) {
                        if ((error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
                            requestListener.onReceived(new GatewayConnectError(npuId, error));
                        } else {
                            requestListener.onReceived(new GatewayResponseError(npuId, error));
                        }
                    }
                }
            });
            requestQueue.postRequest(gatewayRequest);
        }
    }

    @Override
    public void checkConnection(GatewayRequest request, final GatewayConnectionListener responseCallback, String tag) {
        final NpuInfo npu = request.getNpu();
        if (npu != null) {
            final long npuId = npu.getNpuId();
            GatewayRequestHttp gatewayRequest = new GatewayRequestHttp(npu, request.getRequestString(), request.getUser(), new GatewayResponseHandler() {
                @Override
                public void onResponse(String response) {
                    GatewayConnectionResponse result = new GatewayConnectionResponse();
                    result.npuId = npuId;
                    result.failed = false;
                    result.response = response;
                    responseCallback.postResult(result);
                }
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Calling super keeps the base handler's per-type logging before the failure
                    // is passed on with the error message as its response text.
                    super.onErrorResponse(error);
                    GatewayConnectionResponse result = new GatewayConnectionResponse();
                    result.npuId = npuId;
                    result.failed = true;
                    result.response = error.getMessage();
                    responseCallback.postResult(result);
                }

            });
            // The tag lets closeAllConnections(tag) reach this check request; sendRequest sets no
            // tag on its requests.
            gatewayRequest.setTag(tag);
            requestQueue.postRequest(gatewayRequest);
        }
    }

    @Override
    public void closeAllConnections(String tag) {
        requestQueue.closeAll(tag);
    }

    /**
     * Holds no resources of its own, so there is nothing to release; queued requests are left to
     * the queue.
     */
    @Override
    public void close() {
    }

}
