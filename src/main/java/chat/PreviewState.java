package chat;

/**
 * State of the composer's link preview, published by LinkPreviewController: NoneState, LoadingUrl
 * (a fetch is running), ReadyInput (a preview to send) or KeptLinkCard (the card of the message
 * being edited).
 */
public interface PreviewState {
}
