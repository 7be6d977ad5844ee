package groupnav;

/** Type of JoinRequestsActivity.Companion, which extends it; it has no members of its own. */
public class JoinRequestsCompanion {
}
