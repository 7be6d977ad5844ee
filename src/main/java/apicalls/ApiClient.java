package apicalls;

import com.google.android.gms.common.api.Api;

import java.util.Map;

/**
 * play-services-base's internal zabk, GoogleApiManager's holder of one connected API client. Its
 * fields are private in the real class; this keeps the two the kept calls read: the connected
 * client and the listener registrations keyed by ListenerHolder.ListenerKey.
 */
public final class ApiClient {
    public final Api.Client request;
    public final Map registrations;

    public ApiClient(Api.Client request, Map registrations) {
        this.request = request;
        this.registrations = registrations;
    }
}
