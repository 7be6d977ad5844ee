package app.velvilin.lite.ui.frames;

/** Companion of FramesActivity; it holds no state and no members are called on it. */
public final class FramesCompanion {
}
