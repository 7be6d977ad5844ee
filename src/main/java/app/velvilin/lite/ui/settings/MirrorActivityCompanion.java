package app.velvilin.lite.ui.settings;

/** Companion of MirrorActivity (MirrorActivity.Companion); its helpers were inlined into the screen. */
public final class MirrorActivityCompanion {
}
