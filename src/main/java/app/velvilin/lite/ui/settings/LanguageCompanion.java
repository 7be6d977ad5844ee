package app.velvilin.lite.ui.settings;

/** Companion of LanguageActivity (LanguageActivity.Companion); its label helper was inlined into the callers. */
public final class LanguageCompanion {
}
