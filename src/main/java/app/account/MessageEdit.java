package app.account;

/**
 * What a message edit does to the message's link preview: keep it (NoEdit), remove it (ClearEdit)
 * or replace it (ReplaceEdit).
 */
public interface MessageEdit {
}
