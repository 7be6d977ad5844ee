package groupui;

/** Companion of GroupActivity (GroupActivity.Companion); it has no members of its own. */
public final class GroupActivityCompanion {
}
