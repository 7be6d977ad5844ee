/*
 * Enumerates four member relations: Self, Owner, Peer and Below.
 */
package chat;

public enum MemberRole {
    Self,
    Owner,
    Peer,
    Below
}
