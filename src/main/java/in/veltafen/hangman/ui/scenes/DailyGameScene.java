/*
 * Plays a dated daily word pack one word at a time and keeps progress, per-word results and score
 * in PermanentStore under the pack date, with separate keys for mixed-theme and vocab packs.
 * updateQuiz resumes from the stored index, and onWordCompleted records the result and stores the
 * next index. It then either plays a completion animation whose end calls onAgree to load the next
 * word, or, after the last word, calls updateQuiz, which reaches onDataListComplete. That method
 * marks the pack done, applies the first-completion bonus and moves to the replay scene or shows a
 * completion popup. The back key and the '<' key open a quit confirmation that logs a quit and
 * leaves the scene.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import in.veltafen.hangman.HangmanGame;
import in.veltafen.hangman.TuteHelper;
import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.configurations.SettingsManager;
import in.veltafen.hangman.daily.DailyUtils;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.ui.actors.HangmanWordCompletionStates;
import in.veltafen.hangman.ui.actors.HomeScreenButton;
import in.veltafen.hangman.ui.actors.KeyStroke;
import in.veltafen.hangman.ui.actors.ProgressBar;
import in.veltafen.hangman.ui.actors.StreakLabel;
import in.veltafen.hangman.ui.actors.UserResponseBox;
import in.veltafen.hangman.ui.popups.PopupActionCallback;
import in.veltafen.hangman.ui.popups.PopupUtils;
import in.veltafen.hangman.ui.popups.YesNoCallback;
import in.veltafen.hangman.userstats.ScoreEvaluator;
import in.veltafen.hangman.utils.MyDate;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;
import in.veltafen.logger.Action;
import in.veltafen.logger.SpiceLoggerAgent;

import java.util.ArrayList;

public class DailyGameScene extends GameScene implements PopupActionCallback {

	/**
	 * Passed as the game type to every start and end log call.
	 */
	private final String _gameType = "Daily";
	/**
	 * Replaced by the constructor argument; it is part of the completion-flag key, the log calls
	 * and getThemeName.
	 */
	private String themeName = "dailyTheme";
	private boolean isMixTheme;
	/**
	 * myDate is the pack's date; curDate is read once in the constructor, so isTodaysPack keeps
	 * its answer even if the day changes while the scene is open, whereas getScore and setScore
	 * compare against the live current date on each call.
	 */
	private MyDate myDate;
	private MyDate curDate;
	/**
	 * Millisecond timestamp reset at each word start and after each end log; duration is the whole
	 * seconds since it was set.
	 */
	private long start;
	private int duration;
	private Label.LabelStyle streakFontStyle;
	/**
	 * Created on first use in showWordCompletionAnimation and reused for later words, with only
	 * their text refreshed.
	 */
	private StreakLabel currentScoreLabel;
	private StreakLabel progressLabel;

	public DailyGameScene(Stage stage, ArrayList<WordData> currentDateGame,
			String themeName, boolean isMixTheme, MyDate date) {
		super(stage, DAILY_MODE, null, themeName);
		// wordData can only be set after super returns, and updateQuiz below needs it.
		wordData = currentDateGame;
		this.themeName = themeName;
		this.isMixTheme = isMixTheme;
		myDate = date;

		SceneManager.getInstance().showAdds(10, 14);
		curDate = MyDate.getCurrentDate();

		// Loads the word at the stored index, so reopening a partly played pack continues where it
		// stopped; a stored index at or past the end goes straight to pack completion.
		updateQuiz();

		if (TuteHelper.isTuteActive()) {
			PopupUtils.showTuteMsg(this, "Try to complete this pack now.",
					new PopupActionCallback() {

						@Override
						public void onAgree(int context) {
						}
					});
		}

		if (isTodaysPack()) {
		}
		// On iOS the progress bar is placed 2% of the width from the right edge at 38% of the
		// height, and the score background sits 4.5% of the width to its left, centred vertically
		// on the bar; with width 1000 and bar width 200 the bar's x is 780.
		if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			HomeScreenButton scoreBg = tagView.getScoreBG();
			ProgressBar bar = tagView.getProgressBar();
			bar.setPosition(getWidth() - bar.getWidth() - getWidth() * 0.02f,
					getHeight() * 0.38f);
			scoreBg.setPosition(getWidth() - bar.getWidth() - getWidth()
					* 0.045f - scoreBg.getWidth(), bar.getY()
					+ (bar.getHeight() - scoreBg.getHeight()) / 2);
			addActor(bar);
			addActor(scoreBg);
		}
		tagView.setScore(getScore());
	}

	@Override
	protected void updateQuiz() {
		// Clears the previous word's state before the next index is read.
		reset();

		// A first play of today's pack resumes from the main index; replays and past dates use the
		// separate replay index, so replaying never moves the main progress.
		if (isTodaysPack()
				&& !PermanentStore.getInstance().isDailyPackCompletedForDate(
						myDate, themeName)) {
			currentQuizIndex = isMixTheme ? PermanentStore.getInstance()
					.getLastIndexForDate(myDate) : PermanentStore.getInstance()
					.getLastIndexForDateVocab(myDate);
		} else {
			currentQuizIndex = isMixTheme ? PermanentStore.getInstance()
					.getLastReplayIndexForDate(myDate) : PermanentStore
					.getInstance().getLastReplayIndexForDateVocab(myDate);
		}

		// Loads the word and restarts the hangman figure at full scale and visible, with gameState
		// 0.
		if (currentQuizIndex < wordData.size()) {
			currentWordData = wordData.get(currentQuizIndex);
			setHint(currentWordData.getHint());
			setWord(currentWordData.getWordData());
			setTag(currentWordData.getTag());
			getHangmanStatusActor().setScale(1.0f, 1.0f);
			this.getHangmanStatusActor().setVisible(true);
			gameState = 0;
			onWordStart();
		}

		// An index equal to the list size means every word has been played.
		if (currentQuizIndex >= wordData.size()) {
			onDataListComplete();
			return;
		}
	}

	public void keyBackPressedV2() {

		// The flag blocks a second popup while one is open; each popup callback clears it.
		if (!freezScreen) {
			freezScreen = true;

			// During the tutorial leaving is refused and only a message is shown.
			if (TuteHelper.isTuteActive()) {
				PopupUtils.showTuteMsg(this, "Please complete the tutorial. :-)",
						new PopupActionCallback() {

							@Override
							public void onAgree(int context) {
								freezScreen = false;
							}
						});
			} else {
				if (PermanentStore.getInstance().isAdsEnabled()) {
					SceneManager.getInstance().showInterstitialAds();
				}

				PopupUtils.showQuitConfirmation(this, new YesNoCallback() {

					@Override
					public void onReject(int ctxt) {
						freezScreen = false;
						SceneManager.getInstance().showAdds(10, 14);
					}

					@Override
					public void onAccept(int ctxt) {
						closeScreenAndMoveBack(true);
						freezScreen = false;
					}
				}, myDate.equals(MyDate.getCurrentDate())
						? "\nDo you really want to Leave? \n\n You get 25% Bonus Points for Successfully Completing the Packs!"
						:"Are you sure you want to leave?");
			}
		}
	}

	/**
	 * Logs a quit with the seconds since the current word started, which needs currentWordData to
	 * be loaded. It then returns to DailyScene for today's pack or to DailyReplayScene for any
	 * other date, calling populateScene after each scene change.
	 */
	protected void closeScreenAndMoveBack(boolean backPressed) {
		duration = (int) ((System.currentTimeMillis() - start) / 1000);
		start = System.currentTimeMillis();
		SpiceLoggerAgent.logGameEnd(
				Action.QUIT,
				(backPressed ? "Game Quit" : "pack finished"),
				_gameType,
				MyDate.getCurrentDate().getDateAsFileName(),
				themeName,
				(currentQuizIndex + 1) + "",
				currentWordData.getTag(),
				duration,
				getScore(),
				new int[] {},
				currentWordData.getWordData(),
				currentWordData.getTag(),
				"",
				0,
				SettingsManager.getInstance()
						.isSoundOn());
		if (myDate.equals(curDate)) {
			SceneManager.getInstance().changeScene(this,
					new DailyScene(getStage()));
			SceneManager.getInstance().populateScene();
		} else {
			SceneManager.getInstance().changeScene(
					this,
					new DailyReplayScene(getStage(), myDate, isMixTheme));
			SceneManager.getInstance().populateScene();
		}
	}

	@Override
	protected void onWordStart() {
		SpiceLoggerAgent.logGameStart(
				Action.START,
				_gameType,
				MyDate.getCurrentDate().getDateAsFileName(),
				themeName,
				(currentQuizIndex + 1) + "",
				currentWordData.getTag(),
				SettingsManager.getInstance().isSoundOn(),
				"Default",
				currentWordData.getWordData(),
				currentWordData.getTag(),
				"");
		SceneManager
				.getInstance()
				.getGaLogger()
				.logEvent("DailyPackGamePlay", "WordStart");
		start = System.currentTimeMillis();

		// Progress is the one-based position over the pack size, e.g. index 2 of 10 words gives
		// 0.3.
		tagView.setProgress(
				(currentQuizIndex + 1f)
						/ wordData.size());
	}

	@Override
	protected void onWordCompleted(boolean result, String reason,
			int[] powers, int noOfStars, int wrongAttempts,
			boolean showWordEnd) {

		// Compares the one-based position with the size, e.g. index 9 in a 10-word pack is the
		// last word.
		boolean isLastWord = currentQuizIndex + 1 == wordData.size();

		// Before the pack is completed, each word's win or loss is stored by index; after
		// completion only the replay index is written, and it is overwritten with index plus one
		// below.
		if (!PermanentStore.getInstance().isDailyPackCompletedForDate(myDate,
				themeName)) {
			if (isMixTheme) {
				DailyUtils.setWordStatusForDate(myDate, currentQuizIndex,
						result);
			} else {
				DailyUtils.setWordStatusForDateVocab(myDate, currentQuizIndex,
						result);
			}
		} else {
			if (isMixTheme) {
				PermanentStore.getInstance().setLastReplayIndexForDate(myDate,
						currentQuizIndex);
			} else {
				PermanentStore.getInstance().setLastReplayIndexForDateVocab(
						myDate, currentQuizIndex);
			}
		}

		// Score and the correct count grow only until the pack is first completed, so replays
		// cannot add points.
		if (result) {
			if (!PermanentStore.getInstance().isDailyPackCompletedForDate(
					myDate, themeName)) {
				setScore();
				increaseCorrectCount();
			}

			// The last word gets no animation; the updateQuiz call at the end leads straight to
			// completion.
			if (!isLastWord) {
				showWordCompletionAnimation(result, noOfStars);
			}
		} else {
			if (!isLastWord) {
				showWordCompletionAnimation(result, noOfStars);
			}
		}

		// Stores the next index so that updateQuiz loads the next word. A first play of today's
		// pack writes the last-played date, the main index and the replay index; other plays write
		// only the replay index. Finishing index 4 stores 5.
		if (isMixTheme) {

			if (isTodaysPack()
					&& !PermanentStore.getInstance()
							.isDailyPackCompletedForDate(myDate, themeName)) {
				PermanentStore.getInstance().setLastDailyPackPlayedDate(myDate);
				PermanentStore.getInstance().setLastIndexForDate(myDate,
						currentQuizIndex + 1);
				PermanentStore.getInstance().setLastReplayIndexForDate(myDate,
						currentQuizIndex + 1);
			} else {
				PermanentStore.getInstance().setLastReplayIndexForDate(myDate,
						currentQuizIndex + 1);
			}
		} else {

			if (isTodaysPack()
					&& !PermanentStore.getInstance()
							.isDailyPackCompletedForDate(myDate, themeName)) {
				PermanentStore.getInstance().setLastDailyPackPlayedDateVocab(
						myDate);
				PermanentStore.getInstance().setLastIndexForDateVocab(myDate,
						currentQuizIndex + 1);
				PermanentStore.getInstance().setLastReplayIndexForDateVocab(
						myDate, currentQuizIndex + 1);
			} else {
				PermanentStore.getInstance().setLastReplayIndexForDateVocab(
						myDate, currentQuizIndex + 1);
			}
		}

		duration = (int) ((System.currentTimeMillis() - start) / 1000);
		start = System.currentTimeMillis();
		SpiceLoggerAgent.logGameEnd(
				result ? Action.WIN : Action.LOOSE,
				reason,
				_gameType,
				MyDate.getCurrentDate().getDateAsFileName(),
				themeName,
				(currentQuizIndex + 1) + "",
				currentWordData.getTag(),
				duration,
				getScore(),
				powers,
				currentWordData.getWordData(),
				currentWordData.getTag(),
				"",
				0,
				SettingsManager.getInstance()
						.isSoundOn());

		tagView.setProgress(
				(currentQuizIndex + 1f)
						/ wordData.size());
		tagView.setScore(getScore());

		// For the last word the stored index now equals the size, so updateQuiz calls
		// onDataListComplete.
		if (isLastWord) {
			updateQuiz();
		}
	}

	private boolean isTodaysPack() {
		return myDate.equals(curDate);
	}

	private String getCorrectWordCount() {
		int count = 0;
		if (isMixTheme) {
			count = PermanentStore.getInstance().getCorrectWordCountForDate(
					myDate);
		} else {
			count = PermanentStore.getInstance().getCorrectWordCountForDateVocab(
					myDate);
		}
		// Returned as text because it is only joined into display strings.
		return "" + count;
	}

	/**
	 * Read-modify-write of the stored count for the pack's theme.
	 */
	private void increaseCorrectCount() {
		if (isMixTheme) {
			PermanentStore.getInstance().setCorrectWordCountForDate(
					myDate,
					PermanentStore.getInstance().getCorrectWordCountForDate(
							myDate) + 1);
		} else {
			PermanentStore.getInstance().setCorrectWordCountForDateVocab(
					myDate,
					PermanentStore.getInstance().getCorrectWordCountForDateVocab(
							myDate) + 1);
		}
	}

	/**
	 * Scores the word from the hangman status, word length, theme and date, stores it per word and
	 * in the global total, then adds it to the pack total. A pack total of 120 and a word score of
	 * 30 store 150, under the today key or the replay key.
	 */
	private void setScore() {
		int score = ScoreEvaluator.getCurrentWordScoreDaily(getHangmanStatus(),
				currentWordData.getWordData().length(), isMixTheme, myDate);

		PermanentStore.getInstance().setDailyScoreForWord(myDate,
				currentWordData.getWordData(), score,
				isMixTheme ? "Mixed" : "Dictionary");
		PermanentStore.getInstance().addScoreToGlobalScore(score);
		score += getScore();
		if (isMixTheme) {
			if (myDate.equals(MyDate.getCurrentDate())) {
				PermanentStore.getInstance().setScoreForDateRegular(myDate,
						score);
			} else {
				PermanentStore.getInstance().setReplayScoreForDateRegular(
						myDate, score);
			}
		} else {
			if (myDate.equals(MyDate.getCurrentDate())) {
				PermanentStore.getInstance().setScoreForDateVocab(myDate, score);
			} else {
				PermanentStore.getInstance().setReplayScoreForDateVocab(myDate,
						score);
			}
		}

	}

	/**
	 * Reads the pack total from the same key that setScore writes for the same theme and date.
	 */
	private int getScore() {
		return isMixTheme ? (myDate.equals(MyDate.getCurrentDate()) ? PermanentStore
				.getInstance().getScoreForDateRegular(myDate) : PermanentStore
				.getInstance().getReplayScoreForDateRegular(myDate))
				: (myDate.equals(MyDate.getCurrentDate()) ? PermanentStore
						.getInstance().getScoreForDateVocab(myDate)
						: PermanentStore.getInstance().getReplayScoreForDateVocab(
								myDate));
	}

	@Override
	public void onAgree(int context) {
		// WORD_WIN and WORD_LOOSE come from the word completion overlay, after a win or a loss,
		// and both move on to the next word. DAILY_PACK_COMPLETED opens the pack completion
		// screen.
		switch (context) {

		case PopupUtils.WORD_WIN:
		case PopupUtils.WORD_LOOSE:
			// Unfreezes input so that the back key works again for the next word.
			freezScreen = false;
			updateQuiz();
			break;
		case PopupUtils.DAILY_PACK_COMPLETED:
			SceneManager.getInstance().changeScene(
					this,
					new DailyPackCompletionScreen(getStage(), DailyUtils
							.getPackNameForDate(myDate, isMixTheme), "",
							myDate, isMixTheme));
			SceneManager.getInstance().populateScene();
			break;

		default:
			break;
		}
	}

	@Override
	protected String getThemeName() {
		// Prefixing the date gives each daily pack its own theme name, e.g. two dates with the
		// same themeName produce different strings.
		return myDate.getDateAsSimpleString() + themeName;
	}

	@Override
	public void keyBackPressed() {
		keyBackPressedV2();
	}

	@Override
	protected void onDataListComplete() {
		if (HangmanGame.isAdEnabled()) {
			long timeGap = System.currentTimeMillis()
					- SceneManager.getInstance().getAppLaunchTime();
			// Compares elapsed time since app launch with 5 * 60 * 1000 = 300000 ms; longer
			// sessions show a video ad, shorter ones raise the named event.
			if (timeGap > 5 * 60 * 1000) {
				SceneManager.getInstance().showVideoAd();
			} else {
				SceneManager.getInstance().getNativeAppEventHandler()
						.raiseKiipEvent("challenge_win",
								new PopupActionCallback() {

									@Override
									public void onAgree(int context) {
									}
								});
			}
		}
		GarmezaHelper.dailyPackCompleted(isMixTheme);

		// Read before the flag is set on the next line, so the bonus multiplier is 1.25 only on
		// the first completion.
		boolean isAlreadyCompleted = PermanentStore.getInstance()
				.isDailyPackCompletedForDate(myDate, themeName);

		// Completing a pack for the first time earns a 25% bonus
		float bonusMultiplier = isAlreadyCompleted ? 1f : 1.25f;
		PermanentStore.getInstance().setDailyPackCompletedForDate(myDate, true,
				themeName);

		String subTitleText = isMixTheme ? "Score : "
				+ PermanentStore.getInstance()
						.getCorrectWordCountForDate(myDate) + "/"
				+ wordData.size() : "Score : "
				+ PermanentStore.getInstance().getCorrectWordCountForDateVocab(
						myDate) + "/" + wordData.size();

		// Scales the stored total for the pack's date key; 200 becomes 250 on a first completion,
		// and the int cast truncates, e.g. 101 becomes 126. On later completions the multiplier is
		// 1 and the total stays the same.
		if (isMixTheme) {
			if (myDate.equals(MyDate.getCurrentDate())) {
				PermanentStore.getInstance().setScoreForDateRegular(
						myDate, (int) (getScore() * bonusMultiplier));
			} else {
				PermanentStore.getInstance().setReplayScoreForDateRegular(
						myDate, (int) (getScore() * bonusMultiplier));
			}
			PermanentStore.getInstance().getScoreForDateRegular(myDate);
		} else {
			if (myDate.equals(MyDate.getCurrentDate())) {
				PermanentStore.getInstance().setScoreForDateVocab(
						myDate, (int) (getScore() * bonusMultiplier));
			} else {
				PermanentStore.getInstance().setReplayScoreForDateVocab(
						myDate, (int) (getScore() * bonusMultiplier));
			}
			PermanentStore.getInstance().getScoreForDateVocab(myDate);
		}
		subTitleText = "Score".toUpperCase()
				+ " : "
				+ ((isMixTheme ? PermanentStore.getInstance()
						.getScoreForDateRegular(myDate) : PermanentStore
						.getInstance().getScoreForDateVocab(myDate)))
				+ "\n"
				+ "Words Correct".toUpperCase()
				+ " : "
				+ ((getCorrectWordCount() + "/" + wordData.size()));

		// The congratulation text is used only on a first completion.
		String completionText = "\n\nCongrats, pack completed.\n\nYou got 25% extra bonus points!";

		if (isAlreadyCompleted) {
			completionText = " Click on words for more details on replay screen.";
		}

		// The popup appears only on the first completion of today's pack; accepting opens the
		// replay scene and rejecting leaves the scene in place. In every other case the replay
		// scene opens at once.
		if (!isAlreadyCompleted && myDate.equals(MyDate.getCurrentDate())) {
			PopupUtils.showDailyPackCompleteMsg(
					this,
					completionText + "\n Come back tomorrow to get double scores.",
					new YesNoCallback() {

						@Override
						public void onReject(int ctxt) {
						}

						@Override
						public void onAccept(int ctxt) {
							SceneManager.getInstance().changeScene(
									DailyGameScene.this,
									new DailyReplayScene(getStage(), myDate,
											isMixTheme));
							SceneManager.getInstance().populateScene();
						}
					});
		} else {
			SceneManager.getInstance().changeScene(this,
					new DailyReplayScene(getStage(), myDate, isMixTheme));
			SceneManager.getInstance().populateScene();
		}

	}

	@Override
	public void keyPressed(KeyStroke keyStroke) {
		// The keyboard's '<' key is back, as in the classic game, not a guess.
		if (keyStroke.getAlphabet() == '<') {
			keyBackPressedV2();
			return;
		}
		super.keyPressed(keyStroke);
		// After the guess is applied, the bonus text is refreshed: the first value falls as the
		// hangman status rises, e.g. status 3 gives 6, and the multiplier is the stored one only
		// for today's pack and 1 otherwise.
		setBonusText(
				9 - getHangmanStatus(),
				(isTodaysPack() ? (isMixTheme ? PermanentStore.getInstance()
						.getMultiplier() : PermanentStore.getInstance()
						.getMultiplierVocab()) : 1) + "");
	}

	public void setHint(String hint) {
		// Passes null as the second argument, then refreshes the bonus text in the same way as
		// keyPressed.
		super.setHint(hint, null);
		setBonusText(
				9 - getHangmanStatus(),
				(isTodaysPack() ? (isMixTheme ? PermanentStore.getInstance()
						.getMultiplier() : PermanentStore.getInstance()
						.getMultiplierVocab()) : 1) + "");
	}

	@Override
	public void showHint(boolean showHint) {
		// Refreshes the bonus text in the same way after the hint is shown or hidden.
		super.showHint(showHint);
		setBonusText(
				9 - getHangmanStatus(),
				(isTodaysPack() ? (isMixTheme ? PermanentStore.getInstance()
						.getMultiplier() : PermanentStore.getInstance()
						.getMultiplierVocab()) : 1) + "");
	}

	private void showWordCompletionAnimation(boolean win, final int noOfStars) {

		// The completion actor is shared between words, so it is detached and its pending actions
		// are cleared before it is shown again.
		final HangmanWordCompletionStates wordCompletion = getWordCompletionActor();
		wordCompletion.remove();
		wordCompletion.clearActions();
		if (win) {
			// Only a win plays a sound; both outcomes use the same 0.5 duration and star count.
			AudioResources.getInstance().play(HangmanSound.WORD_WIN);
			wordCompletion.showAnimation(win, 0.5f, noOfStars);
		} else {
			wordCompletion.showAnimation(win, 0.5f, noOfStars);
		}
		final boolean result = win;

		wordCompletion.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Both a tap and the 3-second delay route to onAgree.
				onAgree(result ? PopupUtils.WORD_WIN : PopupUtils.WORD_LOOSE);
			}

		});

		// If there is no tap, onAgree runs after 3 seconds with the outcome captured in result.
		wordCompletion.addAction(Actions.delay(3f, new com.badlogic.gdx.scenes.scene2d.Action() {

			@Override
			public boolean act(float delta) {
				if (result) {
					onAgree(PopupUtils.WORD_WIN);
				} else {
					onAgree(PopupUtils.WORD_LOOSE);
				}
				return true;
			}
		}));
		addActor(wordCompletion);

		UserResponseBox responseBox = getUserResponseBox();
		// A centred origin makes the pulse scale around the middle of the box.
		responseBox.setOrigin(responseBox.getWidth() / 2f,
				responseBox.getHeight() / 2f);

		float scaleX = responseBox.getScaleX();
		float scaleY = responseBox.getScaleY();

		// After 0.5 s the box grows to 1.1 over 0.3 s, then returns to the scale it had before, so
		// repeated calls do not accumulate scale.
		responseBox.addAction(Actions.delay(
				0.5f,
				Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.swingOut),
						Actions.scaleTo(scaleX, scaleY, 0.3f,
								Interpolation.swingOut))));

		if (streakFontStyle == null) {
			streakFontStyle = new Label.LabelStyle();
			streakFontStyle.font = FontResources.getDefaultMediumFont();
		}
		if (currentScoreLabel == null) {
			currentScoreLabel = new StreakLabel(
					"Score"
							+ " : "
							+ (isMixTheme ? PermanentStore.getInstance()
									.getScoreForDateRegular(myDate)
									: PermanentStore.getInstance()
											.getScoreForDateVocab(myDate)));
		}
		// The text is refreshed on every call because the label is created only once.
		currentScoreLabel.setText("Score"
				+ " : "
				+ (isMixTheme ? PermanentStore.getInstance()
						.getScoreForDateRegular(myDate) : PermanentStore
						.getInstance().getScoreForDateVocab(myDate)));
		if (progressLabel == null) {
			progressLabel = new StreakLabel("Progress"
					+ " : "
					+ (currentQuizIndex + 1) + "/" + wordData.size());
		}
		progressLabel.setText("Progress" + " : " + (currentQuizIndex + 1)
				+ "/" + wordData.size());
		// The score label starts off the left edge at 55% of the keyboard height and the progress
		// label off the right edge at 15%.
		currentScoreLabel.setPosition(-currentScoreLabel.getWidth(),
				getGameKeyBoard().getY() + getGameKeyBoard().getHeight()
						* 0.55f);
		progressLabel.setPosition(getWidth(),
				getGameKeyBoard().getY() + getGameKeyBoard().getHeight()
						* (0.15f));

		// After 1 s the label slides to centre, holds for 3 s and slides out to the right, about
		// 4.6 s in all. It then removes itself and the completion actor and calls onAgree with the
		// same outcome.
		currentScoreLabel.addAction(Actions.delay(
				1f,
				Actions.sequence(
						Actions.moveTo((getWidth() - currentScoreLabel
								.getWidth()) / 2f, getGameKeyBoard().getY()
								+ getGameKeyBoard().getHeight() * 0.55f, 0.3f,
								Interpolation.swingOut),
						Actions.delay(3f,
								Actions.moveTo(getWidth(),
										currentScoreLabel.getY(), 0.3f)),
						new com.badlogic.gdx.scenes.scene2d.Action() {

							@Override
							public boolean act(float delta) {
								currentScoreLabel.remove();
								wordCompletion.remove();
								if (result) {
									onAgree(PopupUtils.WORD_WIN);
								} else {
									onAgree(PopupUtils.WORD_LOOSE);
								}
								return true;
							}
						})));

		// The progress label mirrors the score label's timing but leaves to the left and only
		// removes itself, with no further call.
		progressLabel
				.addAction(Actions.delay(
						1f,
						Actions.sequence(
								Actions.moveTo(
										(getWidth() - progressLabel.getWidth()) / 2f,
										getGameKeyBoard().getY()
												+ getGameKeyBoard().getHeight()
												* (0.15f), 0.3f,
										Interpolation.swingOut),
								Actions.delay(3f,
										Actions.moveTo(-progressLabel.getWidth(),
												progressLabel.getY(), 0.3f)),
								new com.badlogic.gdx.scenes.scene2d.Action() {

									@Override
									public boolean act(float delta) {
										progressLabel.remove();

										return true;
									}
								})));

	}
}
