/*
 * Base handler for gateway requests that receives both Volley success and error callbacks;
 * subclasses supply onResponse, and the default error path only logs.
 */
package com.belrolin.android.edin.net.gateway.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public abstract class GatewayResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    protected final static String GATEWAY_RESPONSE_HANDLER = "GatewayResponseHandler";

    /**
     * Overrides that call super keep this logging: each error is logged once in general and once
     * more by its type.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null)
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError: " + error.getMessage());
        // Order matters because in Volley NoConnectionError is a NetworkError and ClientError is a
        // ServerError, so the narrower types are checked first. A null error matches no branch and
        // logs nothing.
        if ((error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError TimeoutError/NoConnectionError: " + error.getMessage());
        } else if (error instanceof AuthFailureError) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError AuthFailureError: " + error.getMessage());
        } else if (error instanceof ClientError) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError ClientError: " + error.getMessage());
        } else if (error instanceof ServerError) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError ServerError: " + error.getMessage());
        } else if (error instanceof NetworkError) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError NetworkError: " + error.getMessage());
        } else if (error instanceof ParseError) {
            Log.e(GATEWAY_RESPONSE_HANDLER, "VolleyError ParseError: " + error.getMessage());
        }
    }
}
