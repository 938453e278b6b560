/*
 * OkHttp interceptor that adds a location header to every outgoing request and passes the rebuilt
 * request down the chain.
 */
package ru.ralvodex.mozen.data.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class AttachCoordinateInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain chain_ = (RealInterceptorChain) chain;
        // OkHttp requests are immutable, so the header goes onto a builder copy; addHeader
        // appends, so any existing header of that name stays.
        Request.Builder requestBuilderWithCoordinate = chain_.request().newBuilder();
        // Every request carries the same fixed location.
        requestBuilderWithCoordinate.addHeader(
                "X-User-Location",
                "lat=55.752498&lon=37.623137"
        );
        return chain_.proceed(requestBuilderWithCoordinate.build());
    }
}
