/*
 * The three media categories a loaded or pasted item can have.
 */
package app.media;

public enum MediaKind {
    IMAGE,
    VIDEO,
    GIF
}
