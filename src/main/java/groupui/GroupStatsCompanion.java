package groupui;

/** Type of GroupStatsActivity.Companion, which extends it; it has no members of its own. */
public class GroupStatsCompanion {
}
