package app.velvilin.lite.ui.settings;

/** Companion of StickersHubActivity (StickersHubActivity.Companion); its helpers were inlined into the callers. */
public final class StickersHubCompanion {
}
