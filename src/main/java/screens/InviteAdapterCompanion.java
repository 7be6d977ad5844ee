package screens;

/** Companion of InviteAdapter (InviteAdapter.Companion); it has no members of its own. */
public final class InviteAdapterCompanion {
}
