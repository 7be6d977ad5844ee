package screens;

/** The header above the discover cards. */
public final class SectionHeaderItem implements ChatItem {
    public static final SectionHeaderItem INSTANCE = new SectionHeaderItem();

    private SectionHeaderItem() {
    }

    @Override
    public final String toString() {
        return "SectionHeader";
    }
}
