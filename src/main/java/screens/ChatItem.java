package screens;

/**
 * A row of the chat list: RequestsItem, ChatKey, SectionHeaderItem, DiscoverItem or
 * EmptyStateItem.
 */
public interface ChatItem {
}
