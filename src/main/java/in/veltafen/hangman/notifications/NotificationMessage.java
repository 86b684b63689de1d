package in.veltafen.hangman.notifications;

/**
 * One notification queued in NotificationServices.
 */
public class NotificationMessage {
}
