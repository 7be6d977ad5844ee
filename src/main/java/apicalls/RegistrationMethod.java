package apicalls;

/**
 * play-services-base's TaskApiCall as R8 merged it with TaskApiCall.Builder: for a call, holder is
 * its builder; for a builder, holder is the RemoteCall it runs. The real fields are private, so the
 * kept FeatureAwareCallback reads them here.
 */
public final class RegistrationMethod {
    public final Object holder;
    public final boolean autoResolve;
    public final Object features;

    public RegistrationMethod(Object holder, boolean autoResolve, Object features) {
        this.holder = holder;
        this.autoResolve = autoResolve;
        this.features = features;
    }
}
