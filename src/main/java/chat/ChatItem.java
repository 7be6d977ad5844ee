package chat;

/**
 * getId must not collide across item kinds when rows are compared.
 */
public interface ChatItem {

    IdCompanion Companion = IdCompanion.INSTANCE;

    long getId();
}
