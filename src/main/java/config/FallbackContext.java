package config;

/**
 * The placeholder phenotype context Play services creates before setContext() is called
 * (R8-obfuscated in the library, zzct in play-services-fido). It carries no state.
 */
public final class FallbackContext {
}
