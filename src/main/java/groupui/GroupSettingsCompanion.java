package groupui;

/** Type of GroupSettingsActivity.Companion, which extends it; it has no members of its own. */
public class GroupSettingsCompanion {
}
