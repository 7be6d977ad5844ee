package common;

/** An app link the app can open: a group (Group), an invite (Invite) or a user profile (User). */
public interface DeepLink {
}
