package app.account;

/**
 * One decoded frame of the realtime socket: ConnectedEvent, EventEnvelope, or a reply to one of
 * the socket's own requests (realtime.Subscribed, ReplyAction, Rejected, Closed).
 */
public interface Envelope {
}
