package com.belrolin.android.edin.net.gateway.http;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;

public class GatewayRequestHttp extends GatewayRequestHttpBase{
    public GatewayRequestHttp(NpuInfo conn, String message, UserCredentials user, GatewayResponseHandler listener) {
        super("http://" + hostAndPort(conn) + "/gateway?/", conn, message, user, listener);
    }

    /**
     * The NPU's port joins its address, unless the address text already carries one or the port
     * is unset (then HTTP's 80 applies).
     */
    private static String hostAndPort(NpuInfo conn) {
        String host = conn.getHostAddress();
        return (conn.getPort() > 0 && !host.contains(":")) ? host + ":" + conn.getPort() : host;
    }
}
