/*
 * Empty class with no members; ViewOnceActivity.Companion has this type.
 */
package chat;

public final class ViewOnceCompanion {
}
