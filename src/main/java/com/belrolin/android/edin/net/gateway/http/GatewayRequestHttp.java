package com.belrolin.android.edin.net.gateway.http;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;

public class GatewayRequestHttp extends GatewayRequestHttpBase{
    public GatewayRequestHttp(NpuInfo conn, String message, UserCredentials user, GatewayResponseHandler listener) {
        super("http://" + conn.getHostAddress() + "/gateway?/", conn, message, user, listener);
    }
}
