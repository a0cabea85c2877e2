/*
 * Gateway request that always posts to one fixed tunnel URL over HTTPS, so the NPU's own address
 * plays no part in the URL.
 */
package com.belrolin.android.edin.net.gateway.http;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.UserCredentials;

public class GatewayRequestHttps extends GatewayRequestHttpBase{
    public GatewayRequestHttps(NpuInfo conn, String message, UserCredentials user, GatewayResponseHandler listener) {
        super("https://gateway-tunnel.example/gateway?/", conn, message, user, listener);
    }
}
