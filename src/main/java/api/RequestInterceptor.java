package api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The HTTP client's interceptor (kind 0): sends every request with the app's User-Agent header. */
public final class RequestInterceptor implements Interceptor {
    public final int kind;
    public final String userAgent;

    public RequestInterceptor(int kind, String userAgent) {
        this.kind = kind;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
