/*
 * String keys naming notification types, used when a notification is stored and when a Facebook
 * request's type is matched. As interface fields, all of them, JSON_KEY_NOTIFICATION_TYPE
 * included, are implicitly public static final.
 */
package in.veltafen.hangman.notifications;

public interface NotificationKeys {

	// Notification type
	public static final String TYPE_DAILY = "notif_daily";

	public static final String TYPE_DAILY_PROMO = "notif_daily_promo";

	public static final String TYPE_CLASSIC_PROMO = "notif_classic_promo";

	public static final String TYPE_CHALLENGE_PROMO = "notif_challenge_promo";

	public static final String TYPE_FACEBOOK_LIVES_RECEIVED = "notif_facebook_lives_received";

	public static final String TYPE_FACEBOOK_LIVES_REQUESTED = "notif_facebook_lives_requested";

	public static final String TYPE_APP_INVITATION_FROM_FRIEND = "notif_app_invitation_from_friend";

	public static final String TYPE_HIGH_SCORE_BY_FRIEND = "notif_high_score_by_friend";

	public static final String TYPE_LIVES_UNLOCKED_BY_APP = "notif_lives_unlocked_by_app";

	public static final String TYPE_ACHIEVEMENTS_UNLOCKED = "notif_achievements_unlocked";

	public static final String TYPE_FRIEND_BEAT_YOU = "notif_friend_beat";

	public static final String TYPE_FRIEND_ACHIEVE_HIGH_SCORE = "notif_friend_achieve_high_score";

	public static final String TYPE_REGION_UNLOCKED = "notif_region_unlocked";

	public static final String TYPE_NEW_RELEASE_AVAILABLE = "notif_new_release_available";

	public static final String TYPE_FACEBOOK_NOTIFICATION = "notif_facebook";

	/**
	 * The reference is final but the elements are not, so writing to an entry changes it for every
	 * reader. It holds eight types, and its second entry is a literal rather than one of the
	 * constants above, so changing a constant's value does not change that entry.
	 */
	public static final String[] notifications = {

	TYPE_DAILY, "notif_received_lives_from_fb_friends",
			TYPE_APP_INVITATION_FROM_FRIEND, TYPE_LIVES_UNLOCKED_BY_APP,
			TYPE_ACHIEVEMENTS_UNLOCKED, TYPE_FRIEND_BEAT_YOU,
			TYPE_FRIEND_ACHIEVE_HIGH_SCORE, TYPE_REGION_UNLOCKED

	};

	public String JSON_KEY_NOTIFICATION_TYPE = "notif_type";

}
