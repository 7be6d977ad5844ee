package flags;

/**
 * The phenotype flag context holder of Play services (R8-obfuscated and package-private in the
 * library, zzcu in play-services-fido), so the kept phenotype.ConfigHolder reads this copy: the
 * lock that setContext() takes and the fallback context created before it is called.
 */
public final class PhenotypeContext {
    public static final Object lock = new Object();
    public static volatile Object fallbackContext;

    private PhenotypeContext() {
    }
}
