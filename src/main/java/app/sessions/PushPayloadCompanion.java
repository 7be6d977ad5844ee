package app.sessions;

/** Companion of PushPayload (PushPayload.Companion); it holds no members of its own. */
public final class PushPayloadCompanion {
}
