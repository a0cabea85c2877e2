/*
 * Volley string request that POSTs a gateway message as UTF-8 plain text and adds HTTP Basic
 * credentials when they are present. One GatewayResponseHandler acts as both the success and the
 * error listener. Successful bodies are decoded and handed to it inside parseNetworkResponse, and
 * deliverResponse is empty, so Volley's delivery step makes no second call. Errors still reach the
 * handler through Volley's error delivery.
 */
package com.belrolin.android.edin.net.gateway.http;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GatewayRequestHttpBase extends StringRequest {
    private final NpuInfo conn;
    private final String message;
    private final GatewayResponseHandler listener;
    private final UserCredentials user;

    private final static String GATEWAY_REQUEST_HTTP = "GatewayRequestHttp";

    /**
     * Retry example: the first attempt waits 1000 ms, and with the default backoff multiplier of 1
     * the single retry waits 2000 ms before the error listener fires.
     */
    public GatewayRequestHttpBase(String url, NpuInfo conn, String message, UserCredentials user, GatewayResponseHandler listener) {
        super(Method.POST, url, listener, listener);
        this.user = user;
        this.conn = conn;
        this.message = message;
        this.listener = listener;

        // 1 s timeout, a single retry
        this.setRetryPolicy(
                new DefaultRetryPolicy(
                        1000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public byte[] getBody() {
        // A null message sends no body at all rather than an empty one.
        return (message == null) ? null : message.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }


    @Override
    public Map<java.lang.String, java.lang.String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The header is added only for a non-empty value, so a null user or blank credentials send
        // no Authorization header.
        String auth = (user != null) ? user.getHttpBasicAuthorisation() : null;
        if ((auth != null) && !auth.isEmpty())
            headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected  Response<String> parseNetworkResponse(NetworkResponse rawResponse) {
        String utf8String = "";
        if ((rawResponse != null) && (rawResponse.data != null)) {
            // The charset comes from the Content-Type header and defaults to UTF-8. An unknown
            // charset name falls back to UTF-8, and any other decode failure becomes a
            // VolleyError.
            try {
                utf8String = new String(rawResponse.data,
                        HttpHeaderParser.parseCharset(rawResponse.headers, StandardCharsets.UTF_8.name()));
            } catch (UnsupportedEncodingException e) {
                utf8String =  new String(rawResponse.data, StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.e(GATEWAY_REQUEST_HTTP, e.toString());
                return Response.error(new VolleyError(e));
            }
            // The handler runs here, on the thread that parses the response rather than Volley's
            // delivery thread; a response without data never calls it.
            if (listener != null)
                listener.onResponse(utf8String);
        }
        return Response.success(
                utf8String,
                HttpHeaderParser.parseCacheHeaders(rawResponse));
    }

    public GatewayResponseHandler getResponseListener() {
        return listener;
    }

    @Override
    protected void deliverResponse(String response) {
    }
}
