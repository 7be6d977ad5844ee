package screens;

/** The row shown when the loaded list has nothing to show. */
public final class EmptyStateItem implements ChatItem {
    public static final EmptyStateItem INSTANCE = new EmptyStateItem();

    private EmptyStateItem() {
    }

    @Override
    public final String toString() {
        return "EmptyState";
    }
}
