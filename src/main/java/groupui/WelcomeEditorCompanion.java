package groupui;

/** Companion of WelcomeEditorActivity (WelcomeEditorActivity.Companion); it has no members of its own. */
public final class WelcomeEditorCompanion {
}
