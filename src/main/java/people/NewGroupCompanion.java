package people;

/** Companion of NewGroupActivity (NewGroupActivity.Companion); it has no members of its own. */
public final class NewGroupCompanion {
}
