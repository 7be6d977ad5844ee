package app.network;

/** Companion of ApiException (ApiException.Companion); it holds no members of its own. */
public final class ApiExceptionCompanion {
}
