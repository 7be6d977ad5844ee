package groupui;

/** Companion of GroupFormActivity (GroupFormActivity.Companion); it has no members of its own. */
public final class GroupFormCompanion {
}
