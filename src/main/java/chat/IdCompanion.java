/*
 * Stateless singleton exposed as ChatItem.Companion; it declares no other members.
 */
package chat;

public final class IdCompanion {

    public static final IdCompanion INSTANCE = new IdCompanion();
}
