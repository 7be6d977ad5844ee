package state;

/** customview AbsSavedState's EMPTY_STATE class (an anonymous subclass in the library). */
final class EmptyState extends AbsSavedState {
}
