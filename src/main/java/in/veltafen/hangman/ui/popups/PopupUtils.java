/*
 * Builds and animates the game's modal popups on a scene2d stage, using static methods only. Most
 * builders follow one pattern. A full-screen layer dims the scene and a popup group sits inside
 * it. Both animate in with libGDX Actions. Most close paths (buttons, background touches or
 * timers) go through performOkClicked, which detaches the popup and then reports to a
 * PopupActionCallback or YesNoCallback. The static okClicked flag is shared: each builder resets
 * it and the first close sets it, so later triggers of the same popup are ignored.
 */
package in.veltafen.hangman.ui.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.AbstractActorLight;
import com.moribitotech.mtx.AbstractWorldScene2d;
import com.moribitotech.mtx.effects.EffectCreator;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.SettingsCallbackListener;
import in.veltafen.hangman.ui.actors.SmartLabel;
import in.veltafen.hangman.ui.popups.TypingAction.TypingCompleteCallback;
import in.veltafen.hangman.ui.scenes.ChallengeGameScene;
import in.veltafen.hangman.ui.scenes.ClassicGameScene;
import in.veltafen.hangman.ui.scenes.HomeScene;
import in.veltafen.hangman.ui.scenes.Scene;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.utils.SmartImage;

import java.util.Random;

/**
 * Holds only static members, so callers never need an instance, and all popup state lives in the
 * static fields below, shared across every popup it opens.
 */
public class PopupUtils {

	/**
	 * Context codes handed back through the callbacks' context argument so one listener can tell
	 * which popup closed. The wrappers below pass WORD_WIN, WORD_LOOSE, CHALLENGE_INFO,
	 * CHALLENGE_LOOSE, DAILY_PACK_COMPLETED, CHALLENGE_WIN and CHALLENGE_PLAY, while several
	 * others pass -1.
	 */
	public static final int WORD_WIN = 0;
	public static final int WORD_LOOSE = 1;
	public static final int CHALLENGE_INFO = 2;
	public static final int CHALLENGE_WIN = 3;
	public static final int CHALLENGE_LOOSE = 4;
	public static final int DAILY_PACK_COMPLETED = 5;
	public static final int CHALLENGE_PLAY = 6;
	public static final int POPUP_CLOSED = 7;
	public static final int CHALLENGE_REPLAY = 8;
	public static final int CHALLENGE_QUIT = 9;
	public static final int ACHIEVEMENT_RECIEVED = 10;
	public static final int FACEBOOK_SHARE = 11;
	public static final int FACEBOOK_BRAG = 12;

	/**
	 * Achievement kinds use a separate range from 50 to 52 so they never collide with context
	 * codes. showYesNoPopup and createAchievementPopup read them as their type argument to pick
	 * the badge texture and, in the second, its size.
	 */
	public static final int ACHIEVEMENT_TYPE_MEDAL = 50;
	public static final int ACHIEVEMENT_TYPE_TROPHY = 51;
	public static final int ACHIEVEMENT_TYPE_CROWN = 52;

	/**
	 * Shared close guard. Each builder sets it to false, and performOkClicked or
	 * performOkClickedRibbon sets it to true on the first close, so a second tap or a timer firing
	 * later is ignored. Because it is one static for all popups, opening any new popup re-arms it
	 * for whatever is still on screen.
	 */
	private static boolean okClicked;

	/**
	 * Achievement badge created by showYesNoPopup or createAchievementPopup and read again inside
	 * their delayed entrance action. Only the most recently built badge is held.
	 */
	private static EmptyAbstractActorLight icon;

	public static void showSettingsPopup(Scene stage,
			SettingsCallbackListener listener, boolean showFbLogoutOption,
			Runnable callback) {
	}

	/**
	 * Star-rated win popup for a daily word. The first strip shows a stored score: today's
	 * vocabulary score by default, or the regular score for the current date when isMix is true.
	 * Rotating rays are drawn.
	 */
	public static void showDailyGameWining(Scene scene,
			PopupActionCallback callback, int noOfStars, String progres,
			boolean isMix) {

		String txt = "Score : "
				+ PermanentStore.getInstance().getScoreForTodayVocab();
		if (isMix)
			txt = "Score : "
					+ PermanentStore.getInstance().getScoreForDateRegular(
							MyDate.getCurrentDate());

		// progres goes in as txt2 as well, so the lower strip of the card shows the progress text
		// under the score.
		showOkPopup(scene, callback, "CONGRATS!", WORD_WIN, noOfStars, true,
				progres, isMix, txt, progres, true);
	}

	/**
	 * Loss counterpart of showDailyGameWining: the same score choice, zero stars and no rays, with
	 * context WORD_LOOSE.
	 */
	public static void showDailyGameLosing(Scene scene,
			PopupActionCallback callback, String progres, boolean isMix) {
		String txt = "Score : "
				+ PermanentStore.getInstance().getScoreForTodayVocab();
		if (isMix)
			txt = "Score : "
					+ PermanentStore.getInstance().getScoreForDateRegular(
							MyDate.getCurrentDate());

		showOkPopup(scene, callback, "SORRY, YOU LOSE...", WORD_LOOSE, 0, true,
				progres, isMix, txt, progres, false);
	}

	/**
	 * Win popup for a classic word; its two strips show the current and best streak read from
	 * PermanentStore at the moment it opens.
	 */
	public static void showWiningPopup(Scene scene,
			PopupActionCallback callback, int noOfStars) {
		int curStrk = PermanentStore.getInstance().getCurrentStreak();
		// A streak of exactly 3 also logs an achievement event; the test runs each time this popup
		// opens, so it logs again whenever the stored streak reads 3.
		if (curStrk == 3) {
			SpiceLoggerAgent.logAchivement("test_achievement", "streak of 3");
		}
		String txt = "Current Streak : " + curStrk;
		int maxStrk = PermanentStore.getInstance().getMaxStreak();
		String txt2 = "Best Streak : " + maxStrk;

		showOkPopup(scene, callback, "CONGRATS!", WORD_WIN, noOfStars, false,
				null, false, txt, txt2, true);
	}

	/**
	 * Loss popup for a classic word with the same streak lines, no stars and no rays.
	 */
	public static void showLoosingPopup(Scene stage, PopupActionCallback callback) {
		int curStrk = PermanentStore.getInstance().getCurrentStreak();
		String txt = "Current Streak : " + curStrk;
		int maxStrk = PermanentStore.getInstance().getMaxStreak();
		String txt2 = "Best Streak : " + maxStrk;
		showOkPopup(stage, callback, "SORRY, YOU LOSE...", WORD_LOOSE, 0,
				false, null, false, txt, txt2, false);
	}

	/**
	 * Single-button info popup for a finished daily pack; a space is appended to the progress
	 * text, and showInfoPopup appends one more.
	 */
	public static void showDailyPackComplete(Scene scene,
			PopupActionCallback popupActionCallback, String progresText) {

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultMediumFont();
		style.fontColor = Color.BLACK;

		// showInfoPopup overwrites this style's font with the message-box font and its color with
		// black, so the font chosen above is replaced before anything is drawn.
		showInfoPopup(scene, popupActionCallback, progresText + " ",
				DAILY_PACK_COMPLETED, 0, true, false, style);
	}

	public static void showChallengeInfoPopup(Scene stage,
			PopupActionCallback callback, String msg) {

		// The message is shown as given with context CHALLENGE_INFO; the callback hears
		// onAgree(CHALLENGE_INFO) when OK is tapped.
		showInfoPopup(stage, callback, msg, CHALLENGE_INFO, 0, false, true,
				null);
	}

	public static void showChallengeLoosePopup(Scene stage,
			PopupActionCallback callback) {

		showInfoPopup(stage, callback,
				"Sorry you have lost the challenge\nSorry, you have lost this Challenge",
				CHALLENGE_LOOSE, 0, false, true, null);
	}

	/**
	 * Adds a ChallengeInfoPopup straight to the scene with context CHALLENGE_PLAY; no dimming
	 * layer is built and the shared close guard is not reset here.
	 */
	public static void showChallengeInfo(Scene stage, int ChallengeNumber,
			String msg, PopupActionCallback callback) {
		stage.addActor(new ChallengeInfoPopup(ChallengeNumber, msg, callback,
				CHALLENGE_PLAY));

	}

	/**
	 * Achievement popup with 'View All' as the accept button and 'CONTINUE' as the reject button;
	 * rays are not drawn and context is passed through.
	 */
	public static void showAchievementPopup(Scene stage,
			YesNoCallback callback, String message, int context,
			int achievmentType) {

		createAchievementPopup(stage, message, "View All", "CONTINUE",
				callback, context, achievmentType, false);

	}

	/**
	 * Shows the large banner ad first, then a yes/no popup in a large dark-brown font with context
	 * -1; both buttons hide the ads again when tapped.
	 */
	public static void showQuitConfirmation(Scene stage,
			YesNoCallback callback, String message) {

		SceneManager.getInstance().showLargeBannerAds();

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		style.fontColor = new Color(0.227f, 0.156f, 0.015f, 1);

		showYesNoPopup(stage, message, "YES", "NO", callback, -1, -1, false,
				style);

	}

	/**
	 * Shows the one-time daily intro. It returns at once through callback.onAccept(-1) when the
	 * stored popup state is true or index is not 0, so only index 0 with that state false builds
	 * anything. callback must not be null on that early path, because it is called without a
	 * check.
	 */
	public static void showDailyPackInfoMsg_inPopup(int index, Scene scene,
			String message, final YesNoCallback callback) {

		if (PermanentStore.getInstance().getDailyMsgPopupState() || index != 0) {
			callback.onAccept(-1);
			return;
		}

		// Fixed 700x400 background actor; the popup size is read back from it, so any scaling done
		// inside the actor carries through to the layout.
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(700, 400, true);
		bg.setTextureRegion(TextureAssets.old_dailyScreen_dailyEnd_popup, true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		// Centres the popup; with a 1280-high scene and a 400-high popup, popY is 440.
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		// Full-screen layer that owns the dim image and the popup, so removing this one group
		// takes everything off the scene in one call.
		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		Image background = new Image(new TextureRegionDrawable(
				TextureAssets.old_gameScreen_blackBg));
		background.setSize(scene.getWidth(), scene.getHeight());
		scene2dBlack.addActor(background);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		// Popup group positioned in scene coordinates but added as a child of the full-size layer
		// at the origin, so the two coordinate spaces match.
		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);

		scene2d.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(scene2d);

		// tapping the dimmed background closes the popup and rejects
		background.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// This path skips performOkClicked, so it neither checks nor sets okClicked; it
				// removes the whole layer and calls onReject(0) directly.
				scene2dBlack.remove();
				callback.onReject(0);
			}
		});

		Label.LabelStyle styleForHeading = new Label.LabelStyle();
		styleForHeading.font = FontResources.getDailyTitleFont();
		Label lactorforHeading = new Label("DAILY HANGMAN", styleForHeading);
		lactorforHeading.setWidth(popWid);
		lactorforHeading.setAlignment(Align.center);
		// Heading sits 1.3 label heights below the top edge of the popup, spanning its full width.
		lactorforHeading.setY(popHyt - lactorforHeading.getHeight() * 1.3f);
		scene2d.addActor(lactorforHeading);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.get_theme_decsFont();
		Label lactor = new Label(
				">  Get to play new words daily.\n>  Find your Score.\n>  See how others are doing!",
				style);
		lactor.setLayoutEnabled(true);
		// Bullet text occupies a band 78% of the popup high starting at 23% of its height; the
		// button is later centred in the space that band leaves below.
		lactor.setHeight(0.78f * popHyt);
		lactor.setPosition(0.1f * popWid, 0.23f * popHyt);
		scene2d.addActor(lactor);

		// Checkbox starts from the stored state so the user sees the current choice; its value is
		// written back only when the button is released.
		final CheckListItem msgState = new CheckListItem("Don't show again.",
				null, popWid, 0.2f * popHyt);
		msgState.setChecked(PermanentStore.getInstance()
				.isDailyMsgPopupState_ON());
		// Centred horizontally, with its bottom 1.15 of its own height above the popup bottom.
		msgState.setPosition((popWid - msgState.getWidth()) / 2,
				msgState.getHeight() * 1.15f);
		scene2d.addActor(msgState);

		TextureRegion textureOk = TextureAssets.old_dailyScreen_playButton;

		final HomeScreenButton ok = new HomeScreenButton("TRY NOW",
				textureOk, textureOk.getRegionWidth(),
				textureOk.getRegionHeight(), true, null);
		// y = (popHyt - textHeight - buttonHeight) / 2 centres the button in the strip under the
		// text; with popHyt 400, text 312 and button 60 that gives 14.
		ok.setPosition((popWid - ok.getWidth()) / 2, (popHyt - lactor
				.getHeight() - ok.getHeight()) / 2);
		ok.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Pressed texture on touch down; touch up restores the normal one before doing
				// anything else, so the button never stays highlighted.
				ok.button_bg
						.setTextureRegion(
								TextureAssets.old_dailyScreen_playButton_focus,
								true);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ok.button_bg
						.setTextureRegion(
								TextureAssets.old_dailyScreen_playButton,
								true);

				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// Persists the checkbox before closing, so the next call's early-return test
				// already sees the new choice.
				PermanentStore.getInstance().setDailyMsgPopupState(
						msgState.isChecked());
				// Displacement 0 and context -1: performOkClicked detaches the popup and calls
				// onAgree(-1). The layer then fades for one second, and only after that fade is
				// the layer removed and callback.onAccept(-1) called.
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2d.addAction(Actions.moveTo(scene2d.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onAccept(context);
										}
										return true;
									}

								}));
					}

				}, 0, -1);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		scene2d.addActor(ok);

		// A zero move plus a zero-distance moveBy leave the popup where it was placed; with the
		// layer's delayed fade-in the popup appears after half a second.
		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut))));
	}

	/**
	 * Daily pack finished message with one CONTINUE button. The large banner ad shows while the
	 * popup is open and is hidden in the close step, just before the layer is removed and
	 * callback.onAccept(-1) runs.
	 */
	public static void showDailyPackCompleteMsg(Scene scene, String message,
			final YesNoCallback callback) {

		SceneManager.getInstance().showLargeBannerAds();

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(700, 400, true);
		bg.setTextureRegion(TextureAssets.old_gameScreen_popup, true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		// Placed 30 world units, scaled by the world size ratio, below the top edge instead of
		// centred.
		float popY = scene.getHeight() - popHyt - 30
				* AppSettings.getWorldSizeRatio();

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getMessageBoxFont();
		Label lactor = new Label(message, style);
		lactor.setWrap(true);
		lactor.setLayoutEnabled(true);
		// The message wraps inside 90% of the popup width and is centred both ways within its
		// 78%-high box.
		lactor.setWidth((0.9f) * popWid);
		lactor.setHeight((0.78f) * popHyt);
		lactor.setPosition((popWid - lactor.getWidth()) / 2, 0.3f * popHyt);
		lactor.setAlignment(Align.center);
		scene2d.addActor(lactor);

		TextureRegion textureOk = TextureAssets.old_dailyScreen_continueButton;
		final HomeScreenButton ok = new HomeScreenButton(
				"CONTINUE",
				textureOk, textureOk.getRegionWidth(),
				textureOk.getRegionHeight(), true, null);
		ok.setPosition((popWid - ok.getWidth()) / 2, (popHyt - lactor
				.getHeight() - ok.getHeight()) / 2);
		ok.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ok.button_bg
						.setTextureRegion(
								TextureAssets.old_dailyScreen_continueButton_Focus,
								true);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ok.button_bg.setTextureRegion(
						TextureAssets.old_dailyScreen_continueButton, true);

				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// Closing order: the popup is detached by performOkClicked, the layer fades for
				// one second, then ads are hidden, the layer is removed and the callback accepts.
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2d.addAction(Actions.moveTo(scene2d.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										SceneManager.getInstance().hideAds();
										scene2dBlack.remove();
										if (callback != null) {
											callback.onAccept(context);
										}
										return true;
									}

								}));
					}

				}, 0, -1);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		scene2d.addActor(ok);

		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut))));
	}

	/**
	 * Shows a challenge progress card with a score badge, a streak line and a grid of faces, one
	 * per word. It closes itself 1.5 s after opening or on any touch of the dim layer. Both paths
	 * go through performOkClicked and call callback.onReject(context), so callers hear a reject
	 * either way, and okClicked lets only the first of the two act.
	 */
	public static void showChallenge_StatusPopup(Scene scene,
			String message1, String message2, final int score,
			final int totalWins, final int currentWins,
			final boolean result, String yes, String no,
			final YesNoCallback callback, final int context, String streakStatus) {

		// The WORD_WIN sound plays only on a win.
		if (result)
			AudioResources.getInstance().play(HangmanSound.WORD_WIN);

		final boolean stateWin = result;
		final int totalFace = totalWins;
		final int wintotal = currentWins;
		final String upperText = message1;
		final String lowerText = message2;
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popup_Status
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popup_Status
						.getRegionHeight(), true);
		bg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_popup_Status, true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d popupGp = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		popupGp.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(popupGp);

		// The listener is on the whole layer, and the popup is its child, so touches on the card
		// also bubble up here and close it.
		scene2dBlack.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// Reject is reported before the slide-out and fade are queued, unlike flows that
				// report after the fade.
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onReject(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultExtraLargeFont();
		SmartLabel upperLabel = new SmartLabel(upperText.toUpperCase(), style);
		upperLabel.setWidth(popWid);
		upperLabel.setAlignment(Align.center);
		popupGp.addActor(upperLabel);
		// Upper text is placed above the card: its y is popHyt plus its own height, outside the
		// background.
		upperLabel.setPosition(0, upperLabel.getHeight() + popHyt);

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.whiteFont();
		SmartLabel lowerLabel = new SmartLabel(lowerText, style2);
		lowerLabel.setWidth(popWid);
		lowerLabel.setAlignment(Align.center);
		popupGp.addActor(lowerLabel);
		// Lower text sits below the card, at minus half the card height.
		lowerLabel.setPosition(0, -popHyt * 0.5f);

		// A second copy of the status background is added as a child on top of the group
		// background.
		EmptyAbstractActorLight popupBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popup_Status
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popup_Status
						.getRegionHeight(), true);
		popupBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_popup_Status, true);
		popupGp.addActor(popupBg);

		final HomeScreenButton coinButton = new HomeScreenButton("score\n"
				+ score, TextureAssets.old_homeScreen_coinBg,
				TextureAssets.old_homeScreen_coinBg.getRegionWidth(),
				TextureAssets.old_homeScreen_coinBg.getRegionHeight(), true);
		popupGp.addActor(coinButton);
		// Score badge is centred horizontally and straddles the top edge, half above and half
		// below.
		coinButton.setPosition(
				(popupGp.getWidth() - coinButton.getWidth()) / 2, popupGp
						.getHeight()
						- (coinButton.getHeight() / 2));

		Label.LabelStyle style3 = new Label.LabelStyle();
		style3.font = FontResources.getChallengeTake();
		SmartLabel msgText = new SmartLabel(streakStatus, style3);
		msgText.setWidth(popWid);
		msgText.setAlignment(Align.center);
		popupGp.addActor(msgText);
		// Streak line goes 1.5 badge heights below the top edge of the card.
		msgText.setPosition(0, popupGp.getHeight() - coinButton.getHeight()
				* 1.5f);

		// faces are laid out in rows of four, up to three rows
		Group faceGroup = new Group();
		// Face height in world units; width below uses the world ratio but not the row-fit ratio,
		// so only height shrinks.
		float height = TextureAssets.old_gameScreen_default_face
				.getRegionHeight() * AppSettings.getWorldSizeRatio();
		float ratio = 1;
		// Above 8 faces a third row is needed, so face height is scaled to fit three rows in a
		// 260-unit band. With world ratio 1 and 100-high faces, ratio = 260 / 300 ≈ 0.87 and each
		// face becomes about 87 high.
		if (totalFace > 8) {
			ratio = (260 * AppSettings.getWorldSizeRatio()) / (3 * height);

		}
		float width = TextureAssets.old_gameScreen_default_face
				.getRegionWidth() * AppSettings.getWorldSizeRatio();
		height = height * ratio;

		// Group height holds one, two or three rows: 1 to 4 faces need one, 5 to 8 two, more than
		// 8 three. Width stays 560 scaled units.
		if (totalFace > 8) {
			faceGroup.setSize(560 * AppSettings.getWorldSizeRatio(),
					(3) * height);
		} else if (totalFace > 4) {
			faceGroup.setSize(560 * AppSettings.getWorldSizeRatio(),
					(2) * height);
		} else
			faceGroup.setSize(560 * AppSettings.getWorldSizeRatio(), height);

		float gap = 2 * AppSettings.getWorldSizeRatio();
		// Fewer than 4 faces are spread evenly across the row. For 2 faces 100 wide in a 560 row,
		// gap = (560 - 200) / 3 ≈ 120, so faces start at 120 and 340; from 4 faces on the fixed
		// 2-unit gap is used.
		if (totalFace < 4) {
			gap = (faceGroup.getWidth() - (totalFace * width))
					/ (totalFace + 1);
		}
		System.out.println("challengeStatus " + stateWin + "   " + wintotal);

		for (int i = 0; i < totalFace; i++) {
			EmptyAbstractActorLight face = new EmptyAbstractActorLight(width,
					height, false);
			// Indexes below currentWins get happy faces. On a loss the face at index currentWins
			// is sad, and the rest are default. For 5 faces, 2 wins and a loss: happy, happy, sad,
			// default, default.
			if (i < wintotal) {
				face.setTextureRegion(
						TextureAssets.old_gameScreen_happy_face, true);

			} else if (i == wintotal && stateWin != true) {
				face.setTextureRegion(TextureAssets.old_gameScreen_sad_face,
						true);
			} else {
				face.setTextureRegion(
						TextureAssets.old_gameScreen_default_face, true);

			}

			faceGroup.addActor(face);

			// Indexes 8 and up go to the third row, 4 to 7 to the second, 0 to 3 to the top.
			// Within a row num counts from 0, so x = num * width + (num + 1) * gap, and row r sits
			// at groupHeight - r * height, measured down from the top.
			if (i >= 8) {
				int num = i - 8;
				face.setX(face.getWidth() * num + (num + 1) * gap);
				face.setY(faceGroup.getHeight() - (3) * height);

			} else if (i >= 4) {
				int num = i - 4;
				face.setX(face.getWidth() * num + (num + 1) * gap);
				face.setY(faceGroup.getHeight() - (2) * height);

			} else {
				face.setX(face.getWidth() * i + (i + 1) * gap);
				face.setY(faceGroup.getHeight() - height);
			}

		}
		// x is 4% of the card width; y centres the face group inside a 260-unit band that starts
		// 30 units above the card bottom.
		faceGroup.setPosition(
				popupGp.getWidth() * .04f,
				30
						* AppSettings.getWorldSizeRatio()
						+ (260 * AppSettings.getWorldSizeRatio() - faceGroup
								.getHeight()) / 2);

		popupGp.addActor(faceGroup);
		popupGp.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		popupGp.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut))));

		// closes itself automatically after a short delay
		popupGp.addAction(Actions.sequence(Actions.delay(1.5f, new Action() {

			@Override
			public boolean act(float delta) {

				// If the user already closed the card, okClicked is true and this timed close does
				// nothing.
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onReject(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);

				return true;
			}

		})));

	}

	/**
	 * Shows the end card of a challenge. On a win only the next-challenge button is active and it
	 * reports accept. On a loss that button is made untouchable, and back (reject) and replay
	 * (accept) buttons are added. The card grows from scale 0 and shows a face that changes frame
	 * every second.
	 */
	public static void showChallenge_Win_and_loose_Popup(Scene scene,
			String message, String yes, String no,
			final YesNoCallback callback, final int context, int score,
			final boolean result, String header) {

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		// Placed at 30% of the free vertical space rather than centred: with a 1280 scene and an
		// 800-high card, popY = 144.
		float popY = (scene.getHeight() - popHyt) * .3f;

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d popupGp = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		popupGp.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(popupGp);

		EmptyAbstractActorLight congratsStar = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_Conrates_star.getRegionWidth(),
				TextureAssets.old_gameScreen_Conrates_star.getRegionHeight(),
				true);
		congratsStar.setTextureRegion(
				TextureAssets.old_gameScreen_Conrates_star, true);
		congratsStar.setPosition(
				(popupGp.getWidth() - congratsStar.getWidth()) / 2,
				popupGp.getHeight() * .91f);
		popupGp.addActor(congratsStar);

		EmptyAbstractActorLight popupBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		popupBg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);
		popupGp.addActor(popupBg);

		final HomeScreenButton coinButton = new HomeScreenButton("score\n"
				+ score, TextureAssets.old_homeScreen_coinBg,
				TextureAssets.old_homeScreen_coinBg.getRegionWidth(),
				TextureAssets.old_homeScreen_coinBg.getRegionHeight(), true);
		// A score of -1 hides the badge; the button is still built and positioned but never added
		// to the card.
		if (score != -1) {
			popupGp.addActor(coinButton);
		}
		coinButton.setPosition((popWid - coinButton.getWidth()) / 2,
				popupGp.getHeight() * .65f);

		// On a loss the inner actor never gets a texture, so the group's scaled size alone defines
		// the button area, and touches on it are disabled further down.
		Group nextChallengeBtnGroup = new Group();
		nextChallengeBtnGroup.setSize(
				TextureAssets.old_gameScreen_challengeWin_PlayBtn
						.getRegionWidth()
						* AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challengeWin_PlayBtn
						.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight nextChallengeBtn = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challengeWin_PlayBtn
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challengeWin_PlayBtn
						.getRegionHeight(), true);
		nextChallengeBtnGroup.addActor(nextChallengeBtn);
		nextChallengeBtnGroup.setPosition(
				(popupGp.getWidth() - nextChallengeBtnGroup.getWidth()) / 2,
				-nextChallengeBtnGroup.getHeight() / 2);
		popupGp.addActor(nextChallengeBtnGroup);

		nextChallengeBtnGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Accept is reported first, then the slide-out and fade run; the layer is removed
				// at the end of the fade.
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAccept(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		Group backGroup = new Group();

		EmptyAbstractActorLight buttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		buttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		backGroup.addActor(buttonBg);

		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionHeight(), true);
		backBtn.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Back, true);
		// Back sits half a button width in from the left and a third of its height below the card;
		// replay mirrors it, 1.5 widths in from the right edge.
		backGroup.setPosition(buttonBg.getWidth() * .5f, -backBtn.getHeight()
				* .33f);
		backGroup.addActor(backBtn);

		backGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onReject(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		Group replayGroup = new Group();

		EmptyAbstractActorLight buttonBg1 = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		buttonBg1.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		replayGroup.addActor(buttonBg1);

		EmptyAbstractActorLight replayButton = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Replay
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Replay
						.getRegionHeight(), true);

		replayButton.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Replay, true);

		replayGroup.setPosition(popWid - buttonBg1.getWidth() * 1.5f,
				-replayButton.getHeight() * .33f);
		replayGroup.addActor(replayButton);

		replayGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAccept(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		if (result) {
			nextChallengeBtn.setTextureRegion(
					TextureAssets.old_gameScreen_challengeWin_PlayBtn, true);

		} else {
			nextChallengeBtnGroup.setTouchable(Touchable.disabled);
			popupGp.addActor(backGroup);
			popupGp.addActor(replayGroup);
		}

		popupGp.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		// Scale 0 first so scaleTo grows the card from nothing in 0.2 s; the origin is left at its
		// default, so growth starts from the bottom-left corner.
		popupGp.setScale(0f);
		popupGp.addAction(Actions.scaleTo(1f, 1f, 0.2f));

		final EmptyAbstractActorLight face = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_hangmanSmile1.getRegionWidth(),
				TextureAssets.old_gameScreen_hangmanSmile1.getRegionHeight(),
				true);

		// the face alternates between two frames every second
		if (result) {
			face.setTextureRegion(
					TextureAssets.old_gameScreen_hangmanSmile1, true);
			face.addAction(Actions.forever(Actions.sequence(
					Actions.delay(1, new Action() {
						@Override
						public boolean act(float arg0) {
							face.setTextureRegion(
									TextureAssets.old_gameScreen_hangmanSmile1,
									true);
							return true;
						}

					}),
					Actions.delay(1, new Action() {
						@Override
						public boolean act(float arg0) {
							face.setTextureRegion(
									TextureAssets.old_gameScreen_hangmanSmile2,
									true);
							return true;
						}

					}))));

		} else {
			face.setTextureRegion(
					TextureAssets.old_gameScreen_hangmanSad, true);
			face.addAction(Actions.forever(Actions.sequence(
					Actions.delay(1, new Action() {
						@Override
						public boolean act(float arg0) {
							face.setTextureRegion(
									TextureAssets.old_gameScreen_hangmanSad,
									true);
							return true;
						}

					}),
					Actions.delay(1, new Action() {
						@Override
						public boolean act(float arg0) {
							face.setTextureRegion(
									TextureAssets.old_gameScreen_hangmanSad2,
									true);
							return true;
						}

					}))));
		}

		// Face bottom sits at 55% of card height minus the face height, centred horizontally.
		face.setPosition((popWid - face.getWidth()) / 2, .55f * popHyt
				- face.getHeight());
		popupGp.addActor(face);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getChallengeTitleFont();
		SmartLabel challenge_no_label = new SmartLabel(header, style);
		challenge_no_label.setWidth(popWid);
		challenge_no_label.setAlignment(Align.center);
		// Header label spans the card width with its top at the card's top edge.
		challenge_no_label.setPosition(0, popupGp.getHeight()
				- challenge_no_label.getHeight());
		popupGp.addActor(challenge_no_label);

	}

	/**
	 * Shows the challenge briefing with a play button (accept) and a back button (reject), both
	 * reporting before the slide-out. mode must not be null, since equals is called on it. When it
	 * is "Ultra" a question mark opens the Ultra help page, which requires scene to be a
	 * ClassicGameScene.
	 */
	public static void showChallenge_Info_Popup(final Scene scene,
			final YesNoCallback callback, final int context, final int challengeNo,
			final int solveWords, int wordsTowin, int totalWords, String mode,
			String message) {

		String challengenumber = "CHALLENGE " + challengeNo;
		// Example: message "Go", 5 wins, 8 words and mode Ultra give "Go", two blank lines, then
		// "Target : 5 wins", "Constraint : 8 words" and "Mode : Ultra" on separate lines.
		String txt = message + "\n\n\nTarget : " + wordsTowin
				+ " wins\nConstraint : " + totalWords + " words\nMode : "
				+ mode;

		// helpText is a static reset on each call; only "Ultra" sets it, and the other known modes
		// leave it empty, so they show no help icon.
		helpText = "";
		if (mode.equals("Ultra")) {
			helpText = "Ultra mode";
		} else if (mode.equals("Blind")) {
		} else if (mode.equals("No Mistake")) {
		} else if (mode.equals("Streak")) {
		}

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d popupGp = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		popupGp.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(popupGp);

		EmptyAbstractActorLight popupBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		popupBg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);
		popupGp.addActor(popupBg);

		Group backButtonGroup = new Group();
		backButtonGroup.setSize(TextureAssets.old_gameScreen_challenge_button
				.getRegionWidth() * AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challenge_button.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight buttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		buttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		backButtonGroup.addActor(buttonBg);

		EmptyAbstractActorLight buttonState = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionHeight(), true);
		buttonState.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Back, true);
		// Icon centred on the button base.
		buttonState.setPosition(
				(buttonBg.getWidth() - buttonState.getWidth()) / 2,
				(buttonBg.getHeight() - buttonState.getHeight()) / 2);
		backButtonGroup.addActor(buttonState);

		// Back button: half its width in from the left, a third of its height below the card.
		backButtonGroup.setPosition(
				backButtonGroup.getWidth() * .5f,
				-backButtonGroup.getHeight()
						* .33f);
		popupGp.addActor(backButtonGroup);

		Group playButtonGroup = new Group();
		playButtonGroup.setSize(TextureAssets.old_gameScreen_challenge_button
				.getRegionWidth() * AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challenge_button.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight playbuttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		playbuttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		playButtonGroup.addActor(playbuttonBg);

		EmptyAbstractActorLight playbuttonState = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionHeight(), true);
		playbuttonState.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Play, true);
		playbuttonState.setPosition(
				(playbuttonBg.getWidth() - playbuttonState.getWidth()) / 2,
				(playbuttonBg.getHeight() - playbuttonState.getHeight()) / 2);
		playButtonGroup.addActor(playbuttonState);

		// Play button: 1.3 widths in from the right edge, with the same downward offset as back.
		playButtonGroup.setPosition(
				popupGp.getWidth() - playButtonGroup.getWidth() * 1.3f,
				-playButtonGroup.getHeight() * 0.33f);
		popupGp.addActor(playButtonGroup);

		playButtonGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAccept(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		backButtonGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onReject(context);
						}
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));
			
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		popupGp.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		popupGp.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut))));

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getChallengeTitleFont();
		SmartLabel challenge_no_label = new SmartLabel(challengenumber, style);
		challenge_no_label.setWidth(popWid);
		challenge_no_label.setAlignment(Align.center);
		challenge_no_label.setPosition(0, popupGp.getHeight()
				- challenge_no_label.getHeight());
		popupGp.addActor(challenge_no_label);

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getChallengeMsg();
		SmartLabel challenge_msg = new SmartLabel(txt, style2);
		challenge_msg.setWidth(0.66f * popWid);
		challenge_msg.setWrap(true);
		challenge_msg.setAlignment(Align.center);
		challenge_msg.setPosition(0.17f * popWid, 0.2f * popHyt);
		popupGp.addActor(challenge_msg);

		// a question mark opens the mode help when there is one
        if (!helpText.equals("")) {
            EmptyAbstractActorLight mark = new EmptyAbstractActorLight(
                    TextureAssets.old_gameScreen_quesMark.getRegionWidth(),
                    TextureAssets.old_gameScreen_quesMark.getRegionHeight(),
                    true);
            mark.setTextureRegion(TextureAssets.old_gameScreen_quesMark, true);
            // Question mark aligns with the message's right edge and sits half its height below
            // the message's bottom.
            mark.setPosition(
                    challenge_msg.getX() + challenge_msg.getWidth()
                            - mark.getWidth(),
                    challenge_msg.getY() - mark.getHeight() * .5f);
            popupGp.addActor(mark);

            mark.addListener(new ActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y,
                        int pointer, int button) {
                    showUltraHelp(scene);

                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

	}

	/**
	 * Written by showChallenge_Info_Popup and checked in the same call; empty means no help icon.
	 */
	static String helpText = "";

	/**
	 * Full-screen help page for Ultra mode: splash background, header bar with title, a scrolling
	 * body and one button that removes the page without reporting anything. scene is cast to
	 * ClassicGameScene, so any other scene type throws ClassCastException; the page is then
	 * registered there with setUltraPopupView.
	 */
	protected static void showUltraHelp(Scene scene) {
		final Group group = new Group();
		group.setSize(scene.getWidth(), scene.getHeight());

		Drawable d = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setWidth(group.getWidth());
		imgbg.setHeight(group.getHeight());
		group.addActor(imgbg);

		// Header bar width is the full configured screen width; its height is the header texture
		// height scaled by the world ratio.
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				AppSettings.SCREEN_W, TextureAssets.old_headerBg
						.getRegionHeight()
						* AppSettings.getWorldSizeRatio(), false);
		bg.setTextureRegion(TextureAssets.old_headerBg, true);
		group.addActor(bg);
		bg.setPosition(0, group.getHeight() - bg.getHeight());
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDailyTitleFont();
		SmartLabel label = new SmartLabel("ULTRA MODE", style);
		label.setWidth(group.getWidth());
		label.setHeight(bg.getHeight());
		label.setAlignment(Align.center);
		group.addActor(label);
		label.setPosition(0, group.getHeight() - bg.getHeight());

		Group bodyGroup = getUltraPopupBody(group.getWidth(),
				group.getHeight() * .8f);
		ScrollPane pane = new ScrollPane(bodyGroup);
		// Pane height is the body height capped at 80% of the page, with its top kept at 90%. With
		// a 1280 page and a 700 body, h = 700 and the pane starts at y = 452; a taller body
		// scrolls inside 1024.
		float h = Math.min(group.getHeight() * .8f, bodyGroup.getHeight());
		pane.setBounds(0, group.getHeight() * .9f - h, group.getWidth(), h);
		group.addActor(pane);

		Group playButtonGroup = new Group();

		playButtonGroup.setSize(TextureAssets.old_gameScreen_challenge_button
				.getRegionWidth() * AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challenge_button.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight playbuttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		playbuttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		playButtonGroup.addActor(playbuttonBg);

		EmptyAbstractActorLight playbuttonState = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionHeight(), true);
		// The visible icon is the back texture, on an actor sized from the play texture's region.
		playbuttonState.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Back, true);
		playbuttonState.setPosition(
				(playbuttonBg.getWidth() - playbuttonState.getWidth()) / 2,
				(playbuttonBg.getHeight() - playbuttonState.getHeight()) / 2);
		playButtonGroup.addActor(playbuttonState);

		// Button sits 10% in from the left, centred vertically in the bottom 10% band below the
		// pane.
		playButtonGroup
				.setPosition(
						group.getWidth() * .1f,
						(group.getHeight() * .1f - playButtonGroup.getHeight())
								/ 2);

		playButtonGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				group.remove();
			}

		});
		group.addActor(playButtonGroup);

		scene.addActor(group);

		ClassicGameScene gameSclass = (ClassicGameScene) scene;
		gameSclass.setUltraPopupView(group);
	}

	/**
	 * Builds the help text as seven wrapped, centred labels of the given width in one group. The
	 * group's height ends as the sum of the label heights, which the caller uses to size and place
	 * the scroll pane.
	 */
	private static Group getUltraPopupBody(float width, float height) {

		Group group = new Group();

		Label.LabelStyle normalStyle = new Label.LabelStyle();
		normalStyle.font = FontResources.getChallengeMsg();

		Label.LabelStyle specialStyle = new Label.LabelStyle();
		specialStyle.font = FontResources.getChallengeTake();

		String txt1 = "Now guess not only the letters in a word but also guess the number of times that letter appears.\n\nIn Ultra Mode - to guess\n\n";
		String sTxt1 = "\n'HANGMAN'\n";

		String txt2 = "\nwhen you press 'a' only the first A will show up\n";
		String sTxt2 = "\n\n_ A _ _ _ _ _\n";

		String txt3 = "\nYou'll need to press 'a' again to show the next A\n";
		String sTxt3 = "\n\n_ A _ _ _ A _\n";

		String txt4 = "\nBe careful! If you press 'a' the third time you'll lose a point. Similarly press 'g', 'h' and 'm' once and 'n' twice to complete the word.\n\n";

		Label l1 = new Label(txt1, normalStyle);
		l1.setWrap(true);
		l1.setWidth(width);
		l1.setAlignment(Align.center);
		Label l2 = new Label(sTxt1, specialStyle);
		l2.setWrap(true);
		l2.setWidth(width);
		l2.setAlignment(Align.center);

		Label l3 = new Label(txt2, normalStyle);
		l3.setWrap(true);
		l3.setWidth(width);
		l3.setAlignment(Align.center);
		Label l4 = new Label(sTxt2, specialStyle);
		l4.setWrap(true);
		l4.setWidth(width);
		l4.setAlignment(Align.center);

		Label l5 = new Label(txt3, normalStyle);
		l5.setWrap(true);
		l5.setWidth(width);
		l5.setAlignment(Align.center);
		Label l6 = new Label(sTxt3, specialStyle);
		l6.setWrap(true);
		l6.setWidth(width);
		l6.setAlignment(Align.center);

		Label l7 = new Label(txt4, normalStyle);
		l7.setWrap(true);
		l7.setWidth(width);
		l7.setAlignment(Align.center);

		// labels are stacked bottom-up, so the last paragraph goes first
		Label l = l7;
		// Each step puts a label at the current top and grows the group by its height, starting
		// from 0. If l7 is 100 high and l6 40, l7 sits at y 0, l6 at y 100 and the group is then
		// 140 high, so l1 ends on top.
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l6;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l5;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l4;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l3;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l2;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		l = l1;
		l.setY(group.getHeight());
		group.addActor(l);
		group.setHeight(group.getHeight() + l.getHeight());

		return group;
	}

	/**
	 * Asks whether to take a challenge: the right-mark button accepts, the wrong-mark button
	 * rejects. Unlike the briefing popup, both report only after the one-second fade, once the
	 * layer is removed. The message and the 'TAKE THE CHALLENGE!' line sit in the middle 60% of
	 * the card.
	 */
	public static void showChallenge_Popup_to_Take_Challenge(Scene scene,
			String message, String yes, String no,
			final YesNoCallback callback, final int context, int type,
			boolean rotateRay, Label.LabelStyle _style) {

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		bg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d popupGp = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		popupGp.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(popupGp);

		EmptyAbstractActorLight popupBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_popupBg.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_popupBg
						.getRegionHeight(), true);
		popupBg.setTextureRegion(TextureAssets.old_gameScreen_challenge_popupBg,
				true);
		popupGp.addActor(popupBg);

		Group backButtonGroup = new Group();
		backButtonGroup.setSize(TextureAssets.old_gameScreen_challenge_button
				.getRegionWidth() * AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challenge_button.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight buttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		buttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		backButtonGroup.addActor(buttonBg);

		EmptyAbstractActorLight buttonState = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Back
						.getRegionHeight(), true);
		// Uses the Wrong texture on an actor sized from the Back texture's region.
		buttonState.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Wrong, true);
		buttonState.setPosition(
				(buttonBg.getWidth() - buttonState.getWidth()) / 2,
				(buttonBg.getHeight() - buttonState.getHeight()) / 2);
		backButtonGroup.addActor(buttonState);

		backButtonGroup.setPosition(
				backButtonGroup.getWidth() * .5f,
				-backButtonGroup.getHeight()
						* .33f);
		popupGp.addActor(backButtonGroup);

		Group playButtonGroup = new Group();
		playButtonGroup.setSize(TextureAssets.old_gameScreen_challenge_button
				.getRegionWidth() * AppSettings.getWorldSizeRatio(),
				TextureAssets.old_gameScreen_challenge_button.getRegionHeight()
						* AppSettings.getWorldSizeRatio());

		EmptyAbstractActorLight playbuttonBg = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button
						.getRegionHeight(), true);
		playbuttonBg.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button, true);
		playButtonGroup.addActor(playbuttonBg);

		EmptyAbstractActorLight playbuttonState = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionWidth(),
				TextureAssets.old_gameScreen_challenge_button_Play
						.getRegionHeight(), true);
		// Uses the Right texture on an actor sized from the Play texture's region.
		playbuttonState.setTextureRegion(
				TextureAssets.old_gameScreen_challenge_button_Right, true);
		playbuttonState.setPosition(
				(playbuttonBg.getWidth() - playbuttonState.getWidth()) / 2,
				(playbuttonBg.getHeight() - playbuttonState.getHeight()) / 2);
		playButtonGroup.addActor(playbuttonState);

		playButtonGroup.setPosition(
				popupGp.getWidth() - playButtonGroup.getWidth() * 1.3f,
				-playButtonGroup.getHeight() * 0.33f);
		popupGp.addActor(playButtonGroup);

		playButtonGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onAccept(context);
										}
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		backButtonGroup.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				performOkClicked(popupGp, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						popupGp.addAction(Actions.moveTo(popupGp.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onReject(context);
										}
										return true;
									}

								}));
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		popupGp.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		popupGp.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut))));

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getChallengeTitleFont();
		SmartLabel challenge_no_label = new SmartLabel("CHALLENGE MODE", style);
		challenge_no_label.setWidth(popWid);
		challenge_no_label.setAlignment(Align.center);
		challenge_no_label.setPosition(0, popupGp.getHeight()
				- challenge_no_label.getHeight());
		popupGp.addActor(challenge_no_label);

		Label.LabelStyle style2 = new Label.LabelStyle();
		style2.font = FontResources.getChallengeMsg();
		SmartLabel challenge_msg = new SmartLabel(message, style2);
		challenge_msg.setWidth(0.6f * popWid);
		challenge_msg.setWrap(true);
		challenge_msg.setX(0.2f * popWid);
		// Message y is 77% of card height minus twice the label's height as read at this point.
		challenge_msg.setY(0.77f * popHyt - challenge_msg.getHeight() * 2);
		popupGp.addActor(challenge_msg);
		challenge_msg.setAlignment(Align.center);

		Label.LabelStyle style3 = new Label.LabelStyle();
		style3.font = FontResources.getChallengeTake();
		SmartLabel take_Challenge = new SmartLabel("TAKE THE CHALLENGE!", style3);
		take_Challenge.setWidth(0.6f * popWid);
		take_Challenge.setWrap(true);
		take_Challenge.setX(0.2f * popWid);
		take_Challenge.setY(0.2f * popHyt);
		popupGp.addActor(take_Challenge);
		take_Challenge.setAlignment(Align.center);

	}

	/**
	 * Generic yes/no popup near the top of the scene. Yes hides ads, removes the layer at once and
	 * calls onAccept(context). No shrinks away, hides ads and calls onReject(context) after the
	 * one-second fade. With context ACHIEVEMENT_RECIEVED a badge bounces in after the slide-in.
	 */
	public static void showYesNoPopup(Scene scene, String message, String yes,
			String no, final YesNoCallback callback, final int context,
			int type, boolean rotateRay, Label.LabelStyle _style) {

		float x1 = LayoutSettings.STANDARD_POPUP.x;
		float y1 = LayoutSettings.STANDARD_POPUP.y;

		// Fixed 700x402 background actor; popup size is read back from it.
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(700, 402, true);
		bg.setTextureRegion(TextureAssets.old_gameScreen_popup, true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = scene.getHeight() - popHyt - 30
				* AppSettings.getWorldSizeRatio();

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(
				TextureAssets.old_gameScreen_blackBg, Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		TextureRegion raysTexture = TextureAssets.img_popup_rays;
		AbstractActorLight rays = new EmptyAbstractActorLight(
				LayoutSettings.RAYS.x, LayoutSettings.RAYS.y, true);
		rays.setTextureRegion(raysTexture, true);
		// Origin at the rays' centre so rotateBy spins them in place, one full turn every 3 s
		// after a 1 s wait.
		rays.setOrigin(LayoutSettings.RAYS.x / 2, LayoutSettings.RAYS.y / 2);
		rays.setPosition((popWid - LayoutSettings.RAYS.x) / 2,
				(popHyt - LayoutSettings.RAYS.y) / 2);
		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(scene2d);

		if (rotateRay) {
			rays.addAction(Actions.sequence(
					Actions.delay(1),
					Actions.forever((Actions.rotateBy(360, 3)))));
			scene2d.addActor(rays);
		}

		// A passed style is used as given; null gets the message-box font in dark brown.
		Label.LabelStyle style = _style;
		if (style == null) {
			style = new Label.LabelStyle();
			style.font = FontResources.getMessageBoxFont();
			style.fontColor = new Color(0.227f, 0.156f, 0.015f, 1);
		}
		Label lactor = new Label(message, style);
		lactor.setWrap(true);
		lactor.setLayoutEnabled(true);
		lactor.setWidth((0.9f) * popWid);
		lactor.setHeight((0.78f) * popHyt);
		lactor.setPosition((popWid - lactor.getWidth()) / 2, 0.3f * popHyt);
		lactor.setAlignment(Align.center);
		scene2d.addActor(lactor);

		if (context == ACHIEVEMENT_RECIEVED) {
			TextureRegion region = null;
			// type must be one of the three ACHIEVEMENT_TYPE values here; otherwise region stays
			// null and reading its width throws NullPointerException.
			if (type == ACHIEVEMENT_TYPE_CROWN) {
				TextureRegion achievement_icon_crown_frame = TextureAssets.achievement_icon_crown_frame;
				region = TextureAssets.achievement_icon_crown;
			}
			if (type == ACHIEVEMENT_TYPE_MEDAL) {
				TextureRegion achievement_icon_medal_frame = TextureAssets.achievement_icon_medal_frame;
				region = TextureAssets.achievement_icon_medal;
			}
			if (type == ACHIEVEMENT_TYPE_TROPHY) {
				TextureRegion achievement_icon_trophy_frame = TextureAssets.achievement_icon_trophy_frame;
				region = TextureAssets.achievement_icon_trophy;
			}
			// Badge overlaps the top-left corner: 20% of its width left of the popup and centred
			// on the top edge.
			icon = new EmptyAbstractActorLight(-region.getRegionWidth() * .2f,
					popHyt - region.getRegionHeight() / 2,
					region.getRegionWidth(), region.getRegionHeight());
			icon.setTextureRegion(region, true);
			scene2d.addActor(icon);
			icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
			icon.setVisible(false);
		}

		TextureRegion textureOk = TextureAssets.old_classicScreen_focusBtn;
		// gap = (popWid - scaled button width) / 3. With popWid 700, a 200 region and ratio 1, gap
		// ≈ 166.7, so No's left edge is at 533.3 and Yes's left edge is gap minus its own width.
		float gap = (popWid - ((textureOk.getRegionWidth() * AppSettings
				.getWorldSizeRatio()))) / 3;

		final HomeScreenButton ok = new HomeScreenButton(yes, textureOk,
				textureOk.getRegionWidth(), textureOk.getRegionHeight(), true);
		ok.setPosition(gap - ok.getWidth(),
				(popHyt - lactor.getHeight() - ok.getHeight()) / 2);
		ok.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ok.button_bg
						.setTextureRegion(
								TextureAssets.old_classicScreen_focusBtn_focus,
								true);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ok.button_bg.setTextureRegion(
						TextureAssets.old_classicScreen_focusBtn, true);
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				SceneManager.getInstance().hideAds();
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2dBlack.remove();
						if (callback != null) {
							callback.onAccept(context);
						}
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		final HomeScreenButton cancel = new HomeScreenButton(no, textureOk,
				textureOk.getRegionWidth(), textureOk.getRegionHeight(), true);
		cancel.setPosition(popWid - gap, (popHyt - lactor.getHeight() - ok
				.getHeight()) / 2);
		cancel.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				cancel.button_bg
						.setTextureRegion(
								TextureAssets.old_classicScreen_focusBtn_focus,
								true);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				cancel.button_bg.setTextureRegion(
						TextureAssets.old_classicScreen_focusBtn, true);
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				// scaleTo without a duration is instant, so the button jumps to 1.1 and then to 0
				// and vanishes before closing.
				cancel.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f),
						Actions.scaleTo(0f, 0f)));
				SceneManager.getInstance().hideAds();
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2d.addAction(Actions.moveTo(scene2d.getX(),
								scene2dBlack.getHeight(), 1f, Interpolation.swingIn));
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onReject(context);
										}
										return true;
									}

								}));
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		scene2d.addActor(ok);
		scene2d.addActor(cancel);

		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		// After the half-second wait this action runs once; it animates only when an achievement
		// badge was created for this popup.
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .5f, Interpolation.swingOut)),
				new Action() {
					@Override
					public boolean act(float arg0) {
						if (context == ACHIEVEMENT_RECIEVED) {
							// scaleBy(4) lifts the badge from scale 1 to 5; after 0.3 s it turns
							// visible and bounces down to 0.8 over 0.4 s.
							icon.scaleBy(4);
							icon.addAction(Actions.delay(
									0.3f,
									Actions.sequence(
											new Action() {
												@Override
												public boolean act(float arg0) {
													icon.setVisible(true);
													return true;
												}
											},
											Actions.scaleTo(0.8f, 0.8f, .4f,
													Interpolation.bounceOut))));
						}
						return true;
					}

				}));

	}

	/**
	 * Larger achievement popup with a title, a framed message and two buttons: yes accepts and no
	 * rejects, each after a one-second fade. For context ACHIEVEMENT_RECIEVED, type must match one
	 * of the three types, or dim stays null and reading dim.x throws.
	 */
	private static void createAchievementPopup(Scene scene, String message,
			String yes, String no, final YesNoCallback callback,
			final int context, int type, boolean rotateRay) {
		float popWid = LayoutSettings.BIG_POPUP.x;
		float popHyt = LayoutSettings.BIG_POPUP.y;
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(TextureAssets.common_black_bg,
				Scaling.fill, true, true);
		scene2dBlack.setZIndex(100);
		scene.addActor(scene2dBlack);

		TextureRegion raysTexture = TextureAssets.img_popup_rays;
		AbstractActorLight rays = new EmptyAbstractActorLight(
				LayoutSettings.RAYS.x, LayoutSettings.RAYS.y, true);
		rays.setTextureRegion(raysTexture, true);
		rays.setOrigin(LayoutSettings.RAYS.x / 2, LayoutSettings.RAYS.y / 2);
		rays.setPosition((popWid - LayoutSettings.RAYS.x) / 2,
				(popHyt - LayoutSettings.RAYS.y) / 2);
		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		SmartImage imgbg = new SmartImage(popWid, popHyt,
				TextureAssets.popup_bg_top, TextureAssets.popup_bg_center,
				TextureAssets.popup_bg_bottom, false, true);

		scene2d.setBackgroundTexture(imgbg, false);
		scene2dBlack.addActor(scene2d);

		if (rotateRay) {
			rays.addAction(Actions.sequence(
					Actions.delay(1),
					Actions.forever((Actions.rotateBy(360, 3)))));
			scene2d.addActor(rays);
		}

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getMessageBoxFont();

		Label actor2 = new Label("CONGRATS !!", style);
		actor2.setWrap(true);
		actor2.setLayoutEnabled(true);
		// Title starts at 35% of the width, with its top at 85% of the height.
		actor2.setPosition(0.35f * popWid, .85f * popHyt - actor2.getHeight());
		actor2.setAlignment(Align.center);
		scene2d.addActor(actor2);

		Vector2 dim = null;
		if (context == ACHIEVEMENT_RECIEVED) {
			TextureRegion region = null;
			if (type == ACHIEVEMENT_TYPE_CROWN) {
				region = TextureAssets.achievement_icon_crown;
				dim = LayoutSettings.CROWN;
			}
			if (type == ACHIEVEMENT_TYPE_MEDAL) {
				region = TextureAssets.achievement_icon_medal;
				dim = LayoutSettings.MEDAL;
			}
			if (type == ACHIEVEMENT_TYPE_TROPHY) {
				region = TextureAssets.achievement_icon_trophy;
				dim = LayoutSettings.TROPHY;
			}
			// Badge sized from the per-type layout constant, pushed 20% of its width left, its
			// bottom at popHyt - 0.8 of its height, so a fifth of it sticks out above the top.
			icon = new EmptyAbstractActorLight(-dim.x * .2f, popHyt - dim.y
					* .8f, dim.x, dim.y);
			icon.setTextureRegion(region, true);
			scene2d.addActor(icon);
			icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
			icon.setVisible(false);
		}
		SmartImage achievement_msg_box_bg = new SmartImage(
				LayoutSettings.ACHIEVEMENT_MESSAGE_BOX.x,
				LayoutSettings.ACHIEVEMENT_MESSAGE_BOX.y,
				TextureAssets.achievement_popup_box_top,
				TextureAssets.achievement_popup_box_center,
				TextureAssets.achievement_popup_box_bottom, false, true);
		achievement_msg_box_bg.setPosition(
				(popWid - LayoutSettings.ACHIEVEMENT_MESSAGE_BOX.x) / 2,
				(popHyt - LayoutSettings.ACHIEVEMENT_MESSAGE_BOX.y) / 2);
		scene2d.addActor(achievement_msg_box_bg);

		Label msg = new Label(message, style);
		msg.setWrap(true);
		msg.setLayoutEnabled(true);
		// Message label takes the exact bounds of the box, so centring happens inside it.
		msg.setBounds(achievement_msg_box_bg.getX(),
				achievement_msg_box_bg.getY(), achievement_msg_box_bg.getWidth(),
				achievement_msg_box_bg.getHeight());
		msg.setAlignment(Align.center);
		scene2d.addActor(msg);

		TextureRegion textureOk = TextureAssets.img_home_screen_btn;
		// Two buttons and three equal gaps across: with popWid 600 and 150-wide buttons, gap =
		// 100, Yes at x 100 and No at x 350.
		float gap = (popWid - (2 * LayoutSettings.POPUP_BUTTON.x)) / 3;

		final HomeScreenButton ok = new HomeScreenButton(yes, textureOk,
				LayoutSettings.POPUP_BUTTON.x, LayoutSettings.POPUP_BUTTON.y,
				true);
		ok.setPosition(gap, gap);
		ok.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onAccept(context);
										}
										return true;
									}

								}));
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		final HomeScreenButton cancel = new HomeScreenButton(no, textureOk,
				LayoutSettings.POPUP_BUTTON.x, LayoutSettings.POPUP_BUTTON.y,
				true);
		cancel.setPosition(ok.getWidth() + ok.getX() + gap, gap);
		cancel.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										if (callback != null) {
											callback.onReject(context);
										}
										return true;
									}

								}));
					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		scene2d.addActor(ok);
		scene2d.addActor(cancel);

		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		// Entrance uses swingIn over 1 s instead of the swingOut used elsewhere; the distance is
		// zero either way.
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, 1f, Interpolation.swingIn)),
				new Action() {
					@Override
					public boolean act(float arg0) {
						if (context == ACHIEVEMENT_RECIEVED) {
							icon.scaleBy(4);
							icon.addAction(Actions.delay(
									0.3f,
									Actions.sequence(
											new Action() {
												@Override
												public boolean act(float arg0) {
													icon.setVisible(true);
													return true;
												}
											},
											Actions.scaleTo(0.8f, 0.8f, .4f,
													Interpolation.bounceOut))));
						}
						return true;
					}

				}));

	}

	/**
	 * Single-button message popup, also used for toasts and status messages. Tapping OK closes it
	 * through performOkClicked and calls callback.onAgree(context) before the fade; callback may
	 * be null.
	 */
	public static void showInfoPopup(Scene scene,
			final PopupActionCallback callback, CharSequence message,
			int context, int noOfStars, boolean showMovingRays,
			boolean showStars, Label.LabelStyle _style) {

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(700, 400, true);
		bg.setTextureRegion(TextureAssets.old_dailyScreen_dailyEnd_popup, true);

		float popWid = bg.getWidth();
		float popHyt = bg.getHeight();
		float popX = (scene.getWidth() - popWid) / 2;
		float popY = (scene.getHeight() - popHyt) / 2;

		okClicked = false;

		Random rnd = new Random();

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(TextureAssets.common_black_bg,
				Scaling.fill, true, true);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(bg, false);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		// A passed style object is reused, and its font and color are overwritten below, so the
		// caller's own style object changes too.
		if (_style != null) {
			style = _style;
		}
		style.font = FontResources.getMessageBoxFont();
		style.fontColor = Color.BLACK;
		// A trailing space is appended to every message.
		Label lactor = new Label(message + " ", style);
		lactor.setAlignment(Align.center);
		lactor.setWrap(true);
		lactor.setLayoutEnabled(true);
		// Text width comes from the banner plank texture rather than the popup; the label fills
		// the full popup height, so the text is centred vertically.
		lactor.setWidth(TextureAssets.img_daily_banner_plank.getRegionWidth() * 0.9f);
		lactor.setAlignment(Align.center);
		lactor.setHeight(popHyt);
		lactor.setPosition((popWid - lactor.getWidth()) / 2, 0);
		scene2d.addActor(lactor);
		lactor.setVisible(true);

		Group crossGp = new Group();
		TextureRegion textureOk = TextureAssets.old_classicScreen_focusBtn;
		final HomeScreenButton ok = new HomeScreenButton("OK", textureOk,
				textureOk.getRegionWidth(), textureOk.getRegionHeight(), true);
		crossGp.addActor(ok);
		// OK button group centred horizontally, a tenth of a button height above the popup bottom;
		// the listener is on the group so the whole button reacts.
		crossGp.setPosition((popWid - ok.getWidth()) / 2, ok.getHeight() * 0.1f);
		crossGp.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAgree(context);
						}
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, context);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		crossGp.setOrigin(ok.getWidth() / 2, ok.getHeight() / 2);
		scene2d.addActor(crossGp);

		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, .4f, Interpolation.swingOut))));

	}

	/**
	 * Shows a title on a banner plank that types in after the entrance. It closes through its
	 * close button or 4 s later, whichever comes first, and okClicked keeps the second trigger
	 * from acting. No result is reported to the caller.
	 */
	public static void showCoinRecievedPopup(Group scene,
			final PopupActionCallback callback, String title, String msg) {
		TextureRegion img_daily_banner_plank = TextureAssets.img_daily_banner_plank;
		float popWid = LayoutSettings.STANDARD_POPUP.x;
		float popHyt = LayoutSettings.STANDARD_POPUP.y;
		float popX = (scene.getWidth() - popWid) / 2;
		// Popup bottom at 40% of the scene height.
		float popY = (scene.getHeight() * .4f);

		okClicked = false;

		Random rnd = new Random();

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene2dBlack.setBackgroundTexture(TextureAssets.common_black_bg,
				Scaling.fill, true, true);
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(TextureAssets.img_daily_banner_plank,
				Scaling.fit, true, true);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		Label lactor = new Label(title, style);
		lactor.setWrap(true);
		lactor.setLayoutEnabled(true);
		// Title placed at 46% of the width and 70% of the height with its own preferred size;
		// hidden until the entrance ends.
		lactor.setBounds(.46f * popWid, .7f * popHyt, lactor.getWidth(),
				lactor.getHeight());
		scene2d.addActor(lactor);
		lactor.setVisible(false);

		TextureRegion img_popup_star_gray = TextureAssets.img_popup_star_gray;
		TextureRegion img_popup_star = TextureAssets.img_popup_star;

		TextureRegion img_popup_cross = TextureAssets.img_popup_cross;
		final HangmanImageButton ok = new HangmanImageButton("OK",
				LayoutSettings.POPUP_CLOSE.x, LayoutSettings.POPUP_CLOSE.y,
				rnd, false);
		ok.setTextureRegion(TextureAssets.img_popup_cross, true);
		// Close button is centred on the right edge at 80% height, so half of it lies outside the
		// popup.
		ok.setPosition(popWid - ok.getWidth() / 2f, 0.8f * popHyt);
		ok.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(1),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, 0, 0);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		ok.setOrigin(ok.getWidth() / 2, ok.getHeight() / 2);
		EffectCreator.create_SC_BTN_forever(ok, 1.1f, 1.1f, 0.2f, .8f, 1.2f,
				1.3f, null, false);
		scene2d.addActor(ok);

		scene2d.moveBy(0, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		// Order: 0.5 s wait, a zero-distance move for 1 s, title shown and typing started, then 4
		// s later an auto-close through performOkClicked.
		scene2d.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.moveBy(0, -0, 1f, Interpolation.bounce)),
				new Action() {
					@Override
					public boolean act(float delta) {

						lactor.setVisible(true);
						TypingAction action = new TypingAction(0f, .5f,
								new TypingCompleteCallback() {

									@Override
									public void onTypingFinished() {
										TypingAction action2 = new TypingAction(
												0f,
												.5f,
												new TypingCompleteCallback() {

													@Override
													public void onTypingFinished() {
														TypingAction action3 = new TypingAction(
																0f,
																.5f,
																new TypingCompleteCallback() {

																	@Override
																	public void onTypingFinished() {
																	}
																});

													}
												});

									}
								});
						lactor.addAction(action);
						return true;
					}
				}, Actions.delay(4f, new Action() {

					@Override
					public boolean act(float arg0) {
						performOkClicked(scene2d, new PopupActionCallback() {

							@Override
							public void onAgree(final int ctxt) {
								scene2dBlack.addAction(Actions.sequence(
										Actions.fadeOut(1),
										new Action() {
											@Override
											public boolean act(float arg0) {
												scene2dBlack.remove();
												return true;
											}

										}));
							}

						}, 0, 0);

						return true;
					}

				})));

	}

	/**
	 * Builds a leaderboard for the challenge and hands it to a ChallengeCompletionPopup in win
	 * mode with context CHALLENGE_WIN; only the popup is added to the scene here.
	 */
	public static void showChallengeWinPopup(ChallengeGameScene scene,
			final PopupActionCallback callback, int challengeNumber,
			int noOfStars, int score) {

		final LeaderBoard board = new LeaderBoard(0, 0,
				LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y,
				challengeNumber, scene);

		final ChallengeCompletionPopup popup = new ChallengeCompletionPopup(
				true, challengeNumber, score, noOfStars, callback,
				CHALLENGE_WIN, board, null);
		scene.addActor(popup);
	}

	/**
	 * Loss counterpart: the same board set-up, loss mode with context CHALLENGE_LOOSE and the
	 * given reason text.
	 */
	public static void showChallengeLoosePopup(Scene scene,
			final PopupActionCallback callback, int challengeNumber,
			int noOfStars, int score, String reason) {

		final LeaderBoard board = new LeaderBoard(0, 0,
				LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y,
				challengeNumber, scene);

		final ChallengeCompletionPopup popup = new ChallengeCompletionPopup(
				false, challengeNumber, score, noOfStars, callback,
				CHALLENGE_LOOSE, board, reason);
		scene.addActor(popup);
	}

	/**
	 * Builds the star-rated result card for a word. It starts one stage height above its place,
	 * waits 1 s, then slides down over 1 s, after which stars, the message and two text strips
	 * animate in. It closes by its button or 4 s after the entrance. callback.onAgree(context)
	 * runs on either path, before the fade on a tap and after it on the timer.
	 */
	private static void showOkPopup(Scene stage,
			final PopupActionCallback callback, CharSequence message,
			int context, int noOfStars, boolean isDaily, String progresText,
			boolean isMixPack, String txt1, String txt2, boolean showRays) {
		float popWid = LayoutSettings.STANDARD_POPUP.x;
		float popHyt = LayoutSettings.STANDARD_POPUP.y;
		float popX = (stage.getWidth() - popWid) / 2;
		// With a 1280-high stage, popY = 512; after the displacement below the card first sits at
		// 1792 and settles at 512.
		float popY = (stage.getHeight() * .4f);
		okClicked = false;

		Random rnd = new Random();
		final float displacement = stage.getHeight();

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, stage.getWidth(), stage.getHeight());
		scene2dBlack.setBackgroundTexture(TextureAssets.common_black_bg,
				Scaling.fill, true, true);
		stage.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);

		if (showRays) {
			TextureRegion raysTexture = TextureAssets.img_popup_rays;
			AbstractActorLight rays = new EmptyAbstractActorLight(
					LayoutSettings.RAYS.x, LayoutSettings.RAYS.y, true);
			rays.setTextureRegion(raysTexture, true);
			rays.setOrigin(LayoutSettings.RAYS.x / 2, LayoutSettings.RAYS.y / 2);
			rays.setPosition((popWid - LayoutSettings.RAYS.x) / 2,
					(popHyt - LayoutSettings.RAYS.y) / 2);
			rays.addAction(Actions.sequence(Actions.delay(1),
					Actions.forever((Actions.rotateBy(360, 3)))));
			scene2d.addActor(rays);
		}

		SmartImage _imgbg = new SmartImage(LayoutSettings.STANDARD_POPUP.x,
				LayoutSettings.STANDARD_POPUP.y, TextureAssets.popup_bg_top,
				TextureAssets.popup_bg_center, TextureAssets.popup_bg_bottom,
				false, true);
		scene2d.setBackgroundTexture(_imgbg, false);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getMessageBoxFont();

		style.fontColor = Color.BLACK;
		// Message keeps its preferred size, centred horizontally at 60% height; shown only when
		// typing starts.
		Label lactor = new Label(message + " ", style);
		lactor.setBounds((popWid - lactor.getWidth()) / 2, 0.6f * popHyt,
				lactor.getWidth(), lactor.getHeight());
		scene2d.addActor(lactor);
		lactor.setVisible(false);

		TextureRegion bgTile = TextureAssets.img_daily_banner_plank;
		AbstractActorLight strip = new EmptyAbstractActorLight(
				bgTile.getRegionWidth(), bgTile.getRegionHeight(), true);
		strip.setTextureRegion(bgTile, true);
		// Two plank strips at 40% and 20% of the height hold txt1 and txt2, each text centred
		// vertically on its strip.
		strip.setPosition((popWid - strip.getWidth()) / 2, 0.4f * popHyt);
		scene2d.addActor(strip);
		bgTile = TextureAssets.img_daily_banner_plank;
		AbstractActorLight strip2 = new EmptyAbstractActorLight(
				bgTile.getRegionWidth(), bgTile.getRegionHeight(), true);
		strip2.setTextureRegion(bgTile, true);
		strip2.setPosition((popWid - strip.getWidth()) / 2, 0.2f * popHyt);
		scene2d.addActor(strip2);

		Label.LabelStyle style1 = new Label.LabelStyle();
		style1.font = FontResources.getStreakTextFont();

		Label curStreak = new SmartLabel(txt1 + " ", style1);
		curStreak.setBounds(
				(popWid - curStreak.getWidth()) / 2,
				strip.getY()
						+ (strip.getHeight() - curStreak.getHeight()) / 2,
				curStreak.getWidth(), curStreak.getHeight());
		scene2d.addActor(curStreak);
		curStreak.setVisible(false);

		Label maxStreak = new Label(txt2 + " ", style1);
		maxStreak.setBounds(
				(popWid - maxStreak.getWidth()) / 2,
				strip2.getY()
						+ (strip2.getHeight() - maxStreak.getHeight()) / 2,
				maxStreak.getWidth(), maxStreak.getHeight());
		scene2d.addActor(maxStreak);
		maxStreak.setVisible(false);

		TextureRegion grey = TextureAssets.img_popup_star_gray;
		TextureRegion star = TextureAssets.img_popup_star;
		float starYPosCenter = 0.9f * popHyt;
		float starYPosSides = 0.85f * popHyt;

		// grey stars stay as placeholders; the gold ones are revealed per star earned
		AbstractActorLight star1_grey = new AbstractActorLight(grey, true,
				(popWid - grey.getRegionWidth()) / 2, starYPosCenter,
				grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		AbstractActorLight star1 = new AbstractActorLight(star, true,
				(popWid - grey.getRegionWidth()) / 2, starYPosCenter,
				grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		// Origins differ so growing stars anchor at bottom-left for the centre star, bottom-centre
		// for the left one and bottom-right for the right one.
		star1.setVisible(false);
		star1.setOrigin(0, 0);

		AbstractActorLight star2_grey = new AbstractActorLight(
				grey,
				true,
				(0.3f * popWid) - grey.getRegionWidth() / 2,
				starYPosSides, grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		AbstractActorLight star2 = new AbstractActorLight(
				star,
				true,
				(0.3f * popWid) - grey.getRegionWidth() / 2,
				starYPosSides, grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		star2.setVisible(false);
		star2.setOrigin(star2.getWidth() / 2, 0);

		AbstractActorLight star3_grey = new AbstractActorLight(
				grey,
				true,
				(0.7f * popWid) - grey.getRegionWidth() / 2,
				starYPosSides, grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		AbstractActorLight star3 = new AbstractActorLight(
				star,
				true,
				(0.7f * popWid) - grey.getRegionWidth() / 2,
				starYPosSides, grey.getRegionWidth(), grey.getRegionHeight()) {

		};
		star3.setVisible(false);
		star3.setOrigin(star3.getWidth(), 0);
		scene2d.addActor(star1_grey);
		scene2d.addActor(star2_grey);
		scene2d.addActor(star3_grey);
		scene2d.addActor(star1);
		scene2d.addActor(star2);
		scene2d.addActor(star3);
		final HangmanImageButton ok = new HangmanImageButton("OK",
				LayoutSettings.POPUP_CLOSE.x, LayoutSettings.POPUP_CLOSE.y,
				rnd, false);
		ok.setTextureRegion(TextureAssets.img_popup_cross, true);
		ok.setPosition(popWid - ok.getWidth() / 2f, 0.8f * popHyt);
		ok.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				AudioResources.getInstance().play(HangmanSound.BUTTON_TOUCH);
				performOkClicked(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAgree(context);
						}
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(.5f),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, displacement, context);
				super.touchUp(event, x, y, pointer, button);
			}
		});

		ok.setOrigin(ok.getWidth() / 2, ok.getHeight() / 2);
		EffectCreator.create_SC_BTN_forever(ok, 1.1f, 1.1f, 0.2f, .8f, 1.2f,
				1.3f, null, false);
		scene2d.addActor(ok);

		scene2d.moveBy(0, displacement);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		scene2d.addAction(Actions.sequence(Actions.delay(1,
				Actions.moveBy(0, -displacement, 1f, Interpolation.swingOut)),
				new Action() {
					@Override
					public boolean act(float delta) {

						// Earned stars appear left, centre, right. noOfStars 2 reveals the left
						// star after 0.3 s and the centre after 0.5 s, each shrinking from 5 back
						// to 1 over 4 s with a bounce; 0 reveals none.
						if (noOfStars >= 1) {
							star2.scaleBy(4);
							star2.addAction(Actions.delay(
									0.3f,
									Actions.sequence(
											new Action() {
												@Override
												public boolean act(float arg0) {
													star2.setVisible(true);
													return true;
												}
											},
											Actions.scaleTo(1, 1, 4f,
													Interpolation.bounceOut))));
						}
						if (noOfStars >= 2) {
							star1.scaleBy(4);
							star1.addAction(Actions.delay(
									0.5f,
									Actions.sequence(
											new Action() {
												@Override
												public boolean act(float arg0) {
													star1.setVisible(true);
													return true;
												}
											},
											Actions.scaleTo(1, 1, 4f,
													Interpolation.bounceOut))));
						}
						if (noOfStars >= 3) {
							star3.scaleBy(4);
							star3.addAction(Actions.delay(
									0.7f,
									Actions.sequence(
											new Action() {
												@Override
												public boolean act(float arg0) {
													star3.setVisible(true);
													return true;
												}
											},
											Actions.parallel(Actions.scaleTo(1,
													1, 4f,
													Interpolation.bounceOut)))));
						}

						// the three texts are typed out one after another
						lactor.setVisible(true);
						lactor.addAction(new TypingAction(0f, .5f,
								new TypingCompleteCallback() {
									@Override
									public void onTypingFinished() {
										curStreak.setVisible(true);
										curStreak
												.addAction(new TypingAction(
														0f,
														.5f,
														new TypingCompleteCallback() {
															@Override
															public void onTypingFinished() {
																maxStreak
																		.setVisible(true);
																maxStreak
																		.addAction(new TypingAction(
																				0f,
																				.5f,
																				new TypingCompleteCallback() {
																					@Override
																					public void onTypingFinished() {

																					}
																				}));
															}
														}));
									}
								}));

						return true;
					}
				}, Actions.delay(4f, new Action() {

					@Override
					public boolean act(float arg0) {
						// Auto-close 4 s after the entrance; if a tap already closed the card,
						// okClicked is set and this does nothing.
						performOkClicked(scene2d, new PopupActionCallback() {

							@Override
							public void onAgree(final int ctxt) {
								scene2dBlack.addAction(Actions.sequence(
										Actions.fadeOut(1),
										new Action() {
											@Override
											public boolean act(float arg0) {
												scene2dBlack.remove();
												if (callback != null) {
													callback.onAgree(ctxt);
												}
												return true;
											}

										}));
							}

						}, displacement, context);

						return true;
					}

				})));

	}

	/** Closes a popup only once, however many triggers fire. */
	private static void performOkClicked(final Actor scene2d,
			final PopupActionCallback callback, final float displacement,
			final int context) {
		// Inside the parallel, the removal action finishes on its first act. That detaches the
		// actor and calls onAgree(context) right after the zero delay, not after the one-second
		// move.
		if (!okClicked) {
			okClicked = true;
			scene2d.addAction(Actions.delay(0, Actions.parallel(Actions
					.moveBy(0, displacement, 1f, Interpolation.swingOut),
					new Action() {
						@Override
						public boolean act(float delta) {
							scene2d.remove();
							if (callback != null) {
								callback.onAgree(context);
							}
							return true;
						}
					})));
		}
	}

	/**
	 * Ribbon form of the once-only close: a sequence, so the actor first moves sideways by
	 * displacement over 1 s and only then is removed and onAgree(context) called.
	 */
	protected static void performOkClickedRibbon(
			final AbstractWorldScene2d scene2d,
			final PopupActionCallback callback, final float displacement,
			final int context) {
		if (!okClicked) {
			okClicked = true;
			scene2d.addAction(Actions.delay(0, Actions.sequence(Actions
					.moveBy(displacement, 0, 1f, Interpolation.swingIn),
					new Action() {
						@Override
						public boolean act(float delta) {
							scene2d.remove();
							if (callback != null) {
								callback.onAgree(context);
							}
							return true;
						}
					})));
		}

	}

	/**
	 * Shows a challenge info card above its leaderboard on a dark backdrop. The backdrop fades in
	 * over 0.2 s, then the board rises from below and the card drops from above, both over 0.5 s.
	 * On agree, scene listeners are cleared, the board slides off, the backdrop fades for 1 s,
	 * board and backdrop are removed and callback.onAgree runs.
	 */
	public static void showChallengeInfoWithLeaderBoard(Scene scene,
			int challengeNumber, String msg, final PopupActionCallback callback,
			int score) {

		Drawable d = new TextureRegionDrawable(TextureAssets.common_black_bg);
		final Image img = new Image(d, Scaling.stretch);
		img.setWidth(scene.getWidth());
		img.setHeight(scene.getHeight());

		final LeaderBoard board = new LeaderBoard(0, 0,
				LayoutSettings.LEADERBOARD.x, LayoutSettings.LEADERBOARD.y,
				challengeNumber, scene);

		ChallengeInfoPopup popup = new ChallengeInfoPopup(challengeNumber, msg,
				new PopupActionCallback() {
					@Override
					public void onAgree(final int context) {

						SceneManager.getInstance().removeAllListeners();
						board.addAction(Actions.sequence(Actions.moveTo(
								board.getX(), -board.getHeight(), .5f,
								Interpolation.swingIn), new Action() {
							@Override
							public boolean act(float delta) {
								img.addAction(Actions.sequence(Actions
										.fadeOut(1f), new Action() {

									@Override
									public boolean act(float arg0) {
										scene.removeActor(board);
										scene.removeActor(img);
										if (callback != null) {
											callback.onAgree(context);
										}
										return true;
									}

								}));
								return true;
							}

						}));
					}
				}, CHALLENGE_PLAY, score);
		board.setPosition((scene.getWidth() - board.getWidth()) / 2,
				-board.getHeight());
		popup.setPosition((scene.getWidth() - popup.getWidth()) / 2,
				scene.getHeight());
		// fadeOut(0) makes the backdrop start transparent so the 0.2 s fade-in is visible.
		img.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(.2f),
				new Action() {

					@Override
					public boolean act(float arg0) {
						// Card rests 6% of the scene height above the board: with a 1280 scene and
						// a 600-high board, board y = 38.4 and card y = 38.4 + 600 + 76.8 = 715.2.
						popup.addAction(Actions.moveTo((scene.getWidth() - popup
								.getWidth()) / 2, 0.03f * scene.getHeight()
								+ board.getHeight() + 0.06f * scene.getHeight(), 0.5f,
								Interpolation.swingOut));
						board.addAction(Actions.moveTo(
								(scene.getWidth() - board.getWidth()) / 2,
								0.03f * scene.getHeight(), 0.5f,
								Interpolation.swingOut));
						return true;
					}
				}));

		scene.addActor(img);
		scene.addActor(board);
		scene.addActor(popup);

	}

	/**
	 * Full-screen leaderboard with challenge number -1 and a back button. scene is cast to
	 * HomeScene, so other scene types throw. The board is returned so the caller can keep or
	 * remove it.
	 */
	public static LeaderBoard showGlobalLeaderBoard(Scene scene,
			final PopupActionCallback callback) {

		final LeaderBoard board = new LeaderBoard(0, 0, AppSettings.SCREEN_W,
				AppSettings.SCREEN_H, -1, scene);
		board.addBackButton((HomeScene) scene);

		scene.addActor(board);

		return board;

	}

	public static void askForLives(final Scene scene,
			final YesNoCallback callback) {
		// Yes/no prompt with rotating rays, the default message style and context -1.
		showYesNoPopup(scene, "Ask your friends for lives", "YES", "NO",
				callback, -1, -1, true, null);
	}

	public static void showToast(final Scene scene, String string) {
		// Message with no callback and context -1; it stays until OK is tapped.
		showInfoPopup(scene, null, string, -1, 0, false, false, null);
	}

	/**
	 * Same style and context as the quit confirmation, but the banner ad is not shown first.
	 */
	public static void showAppExitPopup(final Scene scene,
			final YesNoCallback callback) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		style.fontColor = new Color(0.227f, 0.156f, 0.015f, 1);

		showYesNoPopup(scene, "Do you really want to exit app?", "YES", "NO",
				callback, -1, -1, false, style);
	}

	/**
	 * Shows a score-beaten card with both players' pictures, names and ranks over a dark backdrop,
	 * all in one group. The card drops from the top edge to the centre in 0.5 s. On agree the
	 * backdrop fades for 0.5 s, the whole group is removed and callback.onAgree runs.
	 */
	public static void showChallengeBeatenPopup(Scene scene,
			TextureRegion winnerPic, String winnerName, int winnerRank,
			TextureRegion loserPic, String loserName, int loserRank,
			final PopupActionCallback callback) {
		final Group g = new Group();
		g.setSize(scene.getWidth(), scene.getHeight());

		Drawable d = new TextureRegionDrawable(TextureAssets.common_black_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setSize(g.getWidth(), g.getHeight());
		g.addActor(imgbg);

		final ScoreBeatenPopup popup = new ScoreBeatenPopup(winnerPic,
				winnerName, winnerRank, loserPic, loserName, loserRank,
				"CONGRATS!".toUpperCase(), "You have beaten " + loserName
						+ "'s Score", new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						imgbg.addAction(Actions.sequence(Actions.fadeOut(.5f),
								new Action() {

									@Override
									public boolean act(float arg0) {
										g.remove();
										if (callback != null) {
											callback.onAgree(context);
										}
										return true;
									}
								}));
					}
				});
		popup.setPosition((scene.getWidth() - popup.getWidth()) / 2,
				scene.getHeight());
		imgbg.addAction(Actions.fadeIn(.3f));
		popup.addAction(Actions.moveTo((scene.getWidth() - popup.getWidth()) / 2,
				(scene.getHeight() - popup.getHeight()) / 2, .5f,	Interpolation.swingOut));
		g.addActor(popup);

		scene.addActor(g);

	}

	/**
	 * Same flow as showChallengeBeatenPopup, for one player's high score on challengeNumber.
	 */
	public static void showChallengeHighScorePopup(Scene scene,
			TextureRegion winnerPic, String winnerName, int winnerRank,
			int challengeNumber, final PopupActionCallback callback) {
		final Group g = new Group();
		g.setSize(scene.getWidth(), scene.getHeight());

		Drawable d = new TextureRegionDrawable(TextureAssets.common_black_bg);
		Image imgbg = new Image(d, Scaling.stretch);
		imgbg.setSize(g.getWidth(), g.getHeight());
		g.addActor(imgbg);

		final ChallengeHighScorePopup popup = new ChallengeHighScorePopup(winnerPic,
				winnerName, winnerRank, "CONGRATS!".toUpperCase(),
				"You have made high score on Challenge : "
						+ challengeNumber, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						imgbg.addAction(Actions.sequence(Actions.fadeOut(.5f),
								new Action() {

									@Override
									public boolean act(float arg0) {
										g.remove();
										if (callback != null) {
											callback.onAgree(context);
										}
										return true;
									}
								}));

					}

				});
		popup.setPosition((scene.getWidth() - popup.getWidth()) / 2,
				scene.getHeight());
		imgbg.addAction(Actions.fadeIn(.3f));
		popup.addAction(Actions.moveTo((scene.getWidth() - popup.getWidth()) / 2,
				(scene.getHeight() - popup.getHeight()) / 2, .5f,	Interpolation.swingOut));

		g.addActor(popup);

		scene.addActor(g);
	}

	/**
	 * Shows a blocking 'Please Wait...' banner and returns its full-screen layer. Nothing here
	 * removes it, so the caller must remove the returned group when loading ends.
	 */
	public static Group showLoadingPopup(Group worldScene) {
		TextureRegion img_daily_banner_plank = TextureAssets.img_daily_banner_plank;
		float popWid = (AppSettings.SCREEN_W * 0.85f);
		float popHyt = (AppSettings.SCREEN_H * 0.2f);
		float popX = (worldScene.getWidth() - popWid) / 2;
		// Banner is 85% by 20% of the configured screen size, with its bottom at 40% of the scene
		// height.
		float popY = (worldScene.getHeight() * .4f);

		okClicked = false;

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, worldScene.getWidth(), worldScene.getHeight());
		scene2dBlack.setBackgroundTexture(TextureAssets.common_black_bg,
				Scaling.fill, true, true);
		worldScene.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(TextureAssets.img_daily_banner_plank,
				Scaling.fit, true, true);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getDefaultLargeFont();
		style.fontColor = Color.BLACK;
		SmartLabel lactor = new SmartLabel("Please Wait... ", style);
		lactor.setSize(popWid, popHyt);
		lactor.setAlignment(Align.center);
		scene2d.addActor(lactor);

		// keep the loading overlay above anything added meanwhile
		scene2dBlack.addAction(Actions.delay(0.8f, new Action() {
			@Override
			public boolean act(float arg0) {
				scene2dBlack.toFront();
				return true;
			}
		}));

		return scene2dBlack;

	}

	public static void showFBConnectedPopup(Scene scene,
			PopupActionCallback callback) {
		// Login success message through showInfoPopup with context -1.
		showInfoPopup(scene, callback, "Facebook Logged in Successfully", -1, 0,
				false, false, null);

	}

	public static void showFBConnectionFailedPopup(Scene scene,
			PopupActionCallback callback) {
		// Connection failure message, in the same form with context -1.
		showInfoPopup(scene, callback,
				"Connection Failed. Try again later.", -1, 0, false, false,
				null);

	}

	public static void showFBLoggedOutPopup(Scene worldScene,
			PopupActionCallback callback) {

		// Logout message, in the same form with context -1.
		showInfoPopup(worldScene, callback, "Facebook Logged out Successfully",
				-1, 0, false, false, null);
	}

	public static void showTuteMsg(Scene scene, String msg,
			PopupActionCallback callback) {
		// Tutorial hint shown as a ribbon with context -1.
		showRibbonMsg(scene, msg, callback, -1);
	}

	/**
	 * Ribbon message low on the scene, with no dimming texture. It slides in from the left after 1
	 * s and stays 4 s; a tap ends it earlier. A tap reports callback.onAgree before the layer
	 * fades, the timer only after the fade.
	 */
	private static void showRibbonMsg(Scene scene, String msg,
			final PopupActionCallback callback, final int context) {
		TextureRegion bg = TextureAssets.tute_pop_bg;
		float popWid = LayoutSettings.TUTORIAL_STRIP.x;
		float popHyt = LayoutSettings.TUTORIAL_STRIP.y;
		float popX = (scene.getWidth() - popWid) / 2;
		// Ribbon bottom at 17% of the scene height.
		float popY = (scene.getHeight() * .17f);

		okClicked = false;

		Random rnd = new Random();
		// Negative texture width: with a 600-wide texture the ribbon starts at popX - 600, returns
		// to popX and leaves to popX + 600 on close.
		final float displacement = -bg.getRegionWidth();

		final AbstractWorldScene2d scene2dBlack = new AbstractWorldScene2d(0,
				0, scene.getWidth(), scene.getHeight());
		scene.addActor(scene2dBlack);

		final AbstractWorldScene2d scene2d = new AbstractWorldScene2d(popX,
				popY, popWid, popHyt);
		scene2d.setBackgroundTexture(bg, Scaling.fit, true, true);
		scene2dBlack.addActor(scene2d);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = FontResources.getMessageBoxFont();
		style.fontColor = Color.BLACK;
		Label lactor = new Label(msg + " ", style);
		lactor.setWrap(true);
		lactor.setAlignment(Align.center);
		// Text uses the middle 80% of the width and is centred vertically using its height as
		// measured before wrapping to that width.
		lactor.setBounds(0.1f * popWid, (popHyt - lactor.getHeight()) / 2,
				0.8f * popWid, lactor.getHeight());
		scene2d.addActor(lactor);

		scene2d.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Closing moves right by -displacement, the same distance it slid in, before
				// onAgree runs.
				performOkClickedRibbon(scene2d, new PopupActionCallback() {

					@Override
					public void onAgree(final int context) {
						if (callback != null) {
							callback.onAgree(context);
						}
						scene2dBlack.addAction(Actions.sequence(
								Actions.fadeOut(.5f),
								new Action() {
									@Override
									public boolean act(float arg0) {
										scene2dBlack.remove();
										return true;
									}

								}));

					}

				}, -displacement, context);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// the ribbon slides in from the left and leaves to the right
		scene2d.moveBy(displacement, 0);
		scene2dBlack.addAction(Actions.sequence(Actions.delay(.5f,
				Actions.fadeIn(1))));
		scene2d.addAction(Actions.sequence(Actions.delay(1,
				Actions.moveBy(-displacement, 0, 1f, Interpolation.swingOut)),
				Actions.delay(4f, new Action() {

					@Override
					public boolean act(float arg0) {
						// If a tap already closed the ribbon, okClicked is true and this timed
						// close does nothing.
						performOkClickedRibbon(scene2d,
								new PopupActionCallback() {

									@Override
									public void onAgree(final int ctxt) {
										scene2dBlack.addAction(Actions
												.sequence(Actions.fadeOut(1),
														new Action() {
															@Override
															public boolean act(
																	float arg0) {
																scene2dBlack
																		.remove();
																if (callback != null) {
																	callback.onAgree(ctxt);
																}
																return true;
															}

														}));
									}

								}, -displacement, context);

						return true;
					}

				})));

	}

}
