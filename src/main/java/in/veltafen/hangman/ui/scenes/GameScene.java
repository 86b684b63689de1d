/*
 * Runs the hangman play screen, one word at a time, and leaves scoring screens and word lists to
 * subclasses. The constructor calls initializeScene, which stacks the tag, keyboard, hangman
 * figure, hint box and letter slots from the bottom up. updateQuiz loads the word at the theme's
 * stored index and applies any active challenge's rules. keyPressed and the hint listener change
 * two pieces of shared state: the revealed-letter count and the hangman status. checkWordCompleted
 * decides win or loss and, after a short delay, calls callGameComplete. That step stores progress
 * and hands the result to onWordCompleted, while gameState keeps input and completion from running
 * twice.
 */
package in.veltafen.hangman.ui.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.audio.HangmanSound;
import in.veltafen.hangman.challenge.ChallengeImpl;
import in.veltafen.hangman.challenge.ChallengeUtils;
import in.veltafen.hangman.challenge.WordCompletionCallback;
import in.veltafen.hangman.configurations.LayoutSettings;
import in.veltafen.hangman.resources.FontResources;
import in.veltafen.hangman.resources.TextureAssets;
import in.veltafen.hangman.ui.actors.CharacterEmptyAbstractActorLight;
import in.veltafen.hangman.ui.actors.GameKeyBoard;
import in.veltafen.hangman.ui.actors.HangmanStatus;
import in.veltafen.hangman.ui.actors.HangmanTagView;
import in.veltafen.hangman.ui.actors.HangmanWordCompletionStates;
import in.veltafen.hangman.ui.actors.HintBox;
import in.veltafen.hangman.ui.actors.KeyStroke;
import in.veltafen.hangman.ui.actors.UserResponseBox;
import in.veltafen.hangman.userstats.ScoreEvaluator;
import in.veltafen.hangman.utils.contentresource.WordData;
import in.veltafen.hangman.utils.storage.PermanentStore;

import java.util.ArrayList;

public abstract class GameScene extends Scene implements GameKeyboardListener {
	/**
	 * Number of wrong steps a word allows: a status of 9 or more loses the word, and the hint and
	 * no-mistakes rules are set relative to it.
	 */
	public static final int TOTAL_NO_CHANCES_PER_WORD = 9;
	/**
	 * Count of letter slots revealed so far. A word is won once this reaches
	 * WordData.getTotalCharacter(), and reset() sets it back to 0.
	 */
	private int currentWordCharacterCount = 0;

	protected WordData currentWordData;

	protected UserResponseBox responseBox;
	private Vector2 responseBoxPosition;

	protected GameKeyBoard board;
	protected Vector2 keyboardPosition;

	protected HangmanStatus hangmanStatus;

	protected HangmanTagView tagView;

	protected HintBox hintBox;
	private Vector2 hintBoxPosition;
	protected ArrayList<WordData> wordData;

	private HangmanWordCompletionStates completionStatus;
	/**
	 * Set to true as soon as a word is won or lost.
	 */
	protected boolean freezScreen;




	String themeName;
	protected Label timeLable;
	TextureRegion themeIcon;
	private Image imgbg;
	/**
	 * Holds one of the GAME_STATE_ values. GAME_STATE_FINISHED makes keyPressed ignore keys and
	 * stops checkWordCompleted from finishing the same word twice.
	 */
	protected int gameState;
	public static final int GAME_STATE_RUNNING = 0;
	public static final int GAME_STATE_PAUSED = 1;
	public static final int GAME_STATE_FINISHED = 2;

	public static final int CHALLENGE_MODE = 0;
	public static final int DAILY_MODE = 1;
	public static final int CLASSIC_MODE = 2;
	/**
	 * Passed to the tag view, hint box and status actor. Only CLASSIC_MODE makes callGameComplete
	 * advance the stored word index.
	 */
	private int currentMode;
	/**
	 * Passed to showCharacter as alternateOpen. It also decides whether a correct key stays
	 * pressable.
	 */
	protected boolean isUltra;
	/**
	 * Read from PermanentStore for the theme in updateQuiz, and used by callGameComplete to store
	 * the next index.
	 */
	protected int currentQuizIndex;
	public void showHint(boolean showHint){
		// the hint is always shown, whatever the argument
		hintBox.showHint(true);


	}

	/**
	 * initializeScene must run before the timer label is placed, because the label's y is taken
	 * from hintBox.getY(). The label sits right-aligned with a 5% screen margin, 1.25 label
	 * heights below the hint box's bottom edge. It starts hidden and is handed to ChallengeUtils
	 * in updateQuiz.
	 */
	public GameScene(final Stage stage, int mode, TextureRegion themeIcon, String themeName) {
		super(stage);
		this.themeName=themeName;
		this.themeIcon=themeIcon;
		GarmezaHelper.gameVisited();

		currentMode = mode;
		initializeScene();
		SceneManager.getInstance().showAdds(10, 14);

		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = FontResources.get_themeTitleFont();
		timeLable = new Label("0:00", labelStyle);

		timeLable
				.setPosition(
						AppSettings.SCREEN_W - timeLable.getWidth()
								- AppSettings.SCREEN_W * 0.05F,
						hintBox.getY() - timeLable.getHeight() * 1.25F);
		timeLable.setVisible(false);
		addActor(timeLable);
	}



	@Override
	public void start() {
		enterIn();
	}

	@Override
	public void enterIn() {

	}

	@Override
	public void play() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	@Override
	public void exitOut() {
	}

	@Override
	public void stop() {

	}

	/**
	 * Actors are added bottom to top in draw order: background first, then status, keyboard,
	 * letter slots and hint box, with the tag last so it draws over the others.
	 */
	@Override
	protected void initializeScene() {
		this.clear();

		setBackgroundTexture();

		tagView = new HangmanTagView(currentMode,
				TextureAssets.old_gameScreen_tag_Bg, getStage().getWidth(),
				LayoutSettings.TAG.y, true,themeIcon);
		tagView.setTag("Temp Tag");
		tagView.setPosition((getWidth() - tagView.getWidth()) / 2, 0);

		board = new GameKeyBoard(TextureAssets.old_gameScreen_keyBoard_Bg,
				AppSettings.SCREEN_W, LayoutSettings.GAME_KEYBOARD_CONTAINER.y,
				true);
		// The keyboard sits directly on top of the tag strip, which is at y = 0. The hangman
		// figure is then placed on top of the keyboard using keyboardPosition.
		board.setPosition(board.getX(), tagView.getHeight());
		board.setGameKeyboardListener(this);
		keyboardPosition = new Vector2(board.getX(), tagView.getHeight());

		hintBox = new HintBox(currentMode, getStage().getWidth());
		// The hint is only revealed if it leaves at least one chance. At status 7 it moves to 8,
		// since 8 < 9, but at status 8 it is refused. A hint can therefore never lose the word by
		// itself, and the following checkWordCompleted only ends the word if it was already
		// complete.
		hintBox.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				Gdx.app.log("testHint",
						"Wrong method should call child method");
				if (hintBox.isTouchEnable() && !hintBox.isHintTextVisible()) {
					// revealing the hint costs one chance
					if (getHangmanStatus() + 1 < TOTAL_NO_CHANCES_PER_WORD) {
						setHangmanStatus(getHangmanStatus() + 1);
						setHint(hintBox.getHint(), null);
						showHint(true);
						checkWordCompleted(true);
					}
				}
			}


		});
		hintBox.setPosition((getWidth() - hintBox.getWidth()) / 2,
				getHeight() * .75f);
		hintBox.setTouchEnable(true);
		hintBoxPosition = new Vector2((getWidth() - hintBox.getWidth()) / 2,
				getHeight() * .75f);

		hangmanStatus = new HangmanStatus(currentMode,
				LayoutSettings.HANGMAN_STATUS.x,
				LayoutSettings.HANGMAN_STATUS.y, true);
		hangmanStatus.setPosition(0, keyboardPosition.y + board.getHeight());

		responseBox = new UserResponseBox(getStage().getWidth());
		responseBox.updateResponseBox("0");
		responseBox.setPosition(
				(getWidth() - responseBox.getWidth()) / 2,
				hintBoxPosition.y
						+ hintBox.getHeight()
						+ (20 * AppSettings.getWorldSizeRatio()));

		// Only the x of this vector is reused later, by setWord, so its y does not have to match
		// the box's actual position.
		responseBoxPosition = new Vector2((getWidth() - responseBox.getWidth())/ 2,hintBoxPosition.y
				+ hintBox.getHeight()
				+ 10);

		addActor(hangmanStatus);
		addActor(board);
		addActor(responseBox);
		addActor(hintBox);
		addActor(tagView);

		EmptyAbstractActorLight backBtn = new EmptyAbstractActorLight(
				TextureAssets.old_gameScreen_back_btn_Icon.getRegionWidth(),
				TextureAssets.old_gameScreen_back_btn_Icon.getRegionHeight(),
				true);
		backBtn.setTextureRegion(TextureAssets.old_gameScreen_back_btn_Icon,
				true);
		backBtn.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Hides the ads through dispose before handing control to keyBackPressed.
				dispose();
				keyBackPressed();
				super.touchUp(event, x, y, pointer, button);
			}

		});
		backBtn.setPosition(0, 0);
		// on-screen back button is only needed on iOS
		if (Gdx.app.getType() == Application.ApplicationType.iOS)
			addActor(backBtn);

	}

	/**
	 * The splash texture is stretched to the full scene size, so its aspect ratio is not kept.
	 */
	private void setBackgroundTexture() {
		Drawable d = new TextureRegionDrawable(TextureAssets.old_splash_bg);
		imgbg = new Image(d, Scaling.stretch);
		imgbg.setWidth(getWidth());
		imgbg.setHeight(getHeight());
		addActor(imgbg);
	}

	public void setHangmanStatus(int status) {
		hangmanStatus.setStatus(status);
	}

	public int getHangmanStatus() {
		return hangmanStatus.getStatus();
	}

	/**
	 * Calling getWordCompletionActor here removes the previous word's completion overlay, if there
	 * is one, from the scene.
	 */
	public void reset() {
		hangmanStatus.reset();
		hangmanStatus.setScale(1);
		hintBox.setTouchEnable(true);
		hangmanStatus.setStatus(0);
		currentWordCharacterCount = 0;
		board.resetKeyboard();
		getWordCompletionActor().remove();
		SceneManager.getInstance().showAdds(10, 14);

	}

	protected abstract String getThemeName();

	/**
	 * The word index is stored per theme, so play resumes where the theme was left. The two checks
	 * below cannot both pass, because currentQuizIndex does not change between them. If the index
	 * is past the list, only onDataListComplete runs.
	 */
	protected void updateQuiz(){
		reset();
		currentQuizIndex = PermanentStore.getInstance()
				.getLastIndexForTheme(getThemeName());
		System.out.println("HintBox.setHint(...).new Runnable() {...}.run()==updatinf Quiz");
		if (currentQuizIndex < wordData.size()) {
			currentWordData = wordData.get(currentQuizIndex);
			// The callback runs after the hint is set. A challenge that allows no mistakes shows
			// the hint and sets the status to 8, so one wrong letter loses. A challenge without
			// hints disables the hint box.
			setHint(currentWordData.getHint(), new Runnable() {

				@Override
				public void run() {
					System.out.println("HintBox.setHint(...).new Runnable() {...}.run()==stopped callback:"+getThemeName());
					ChallengeImpl challenge = ChallengeUtils
							.getActiveChallenge(themeName, timeLable, GameScene.this,new WordCompletionCallback() {
								@Override
								public void onWordComplete(boolean showGameOverPopup) {
								}
							});
					if (challenge != null) {
						if(!challenge.isMistakesAllowed()){
							System.out.println("HintBox.setHint(...).checkForChallenge==opening hints");
							showHint(true);
							setNoMistakes();
						}
						if(!challenge.isHintAvailable())
						{
							hintBox.desableHint();
						}
					}

				}
			});

			setWord(currentWordData.getWordData());
			setTag(currentWordData.getTag());
			getHangmanStatusActor().setScale(1);
			getHangmanStatusActor().setVisible(true);

			gameState = GAME_STATE_RUNNING;
			onWordStart();

		}
		if (currentQuizIndex >= wordData.size()) {
			onDataListComplete();

		}
	}


	protected abstract void onWordStart();

	protected abstract void onDataListComplete();

	protected void setTag(String tag) {

		tagView.setTag(tag);

	}

	@Override
	public void eventOccurred(int param, int data, Object obj1, Object obj2) {
	}

	@Override
	public void keyPressed(KeyStroke keyStroke) {

		if(gameState==GAME_STATE_FINISHED){
			return;
		}

			Array<CharacterEmptyAbstractActorLight> array = new Array<CharacterEmptyAbstractActorLight>();
			char ch = keyStroke.getAlphabet();
			// count is the number of slots the letter opened: pressing L in LEVEL opens two. A
			// count of 0 means a wrong guess, which costs one step and greys the key out as wrong.
			int count = showCharacter(ch, true, array, isUltra);
			if (count == 0) {
				setHangmanStatus(getHangmanStatus() + 1);
				System.out.println("Status:" + getHangmanStatus());
				AudioResources.getInstance().play(HangmanSound.INCORRECT_LETTER_TOUCH);
				keyStroke
						.setEnabled(false, KeyStroke.STATE_WRONG);
				checkWordCompleted(true);
			} else {
				setCurrentWordCharacterCount(getCurrentWordCharacterCount()
						+ count);
				AudioResources.getInstance().play(HangmanSound.CORRECT_LETTER_TOUCH);
				// In ultra mode a correct key is disabled only when isCharOccurOnce reports true.
				// Otherwise it stays pressable so the letter can be entered again.
				if (!isUltra || responseBox.isCharOccurOnce(ch)) {
					keyStroke
							.setEnabled(false, KeyStroke.STATE_RIGHT);
				}
				checkWordCompleted(true);
				return;
			}
	}


	public void setHintEnable(boolean enable) {
		hintBox.setTouchEnable(enable);
	}

	/**
	 * Status 8 leaves exactly one step, so the next wrong letter brings it to 9 and loses the
	 * word.
	 */
	protected void setNoMistakes() {

		setHangmanStatus(TOTAL_NO_CHANCES_PER_WORD - 1);
	}

	/**
	 * Called after every guess and hint. The win test runs first, so completing the word on the
	 * same step that uses up the chances still counts as a win.
	 */
	public void checkWordCompleted(boolean showWordEnd) {
		int totalChar = currentWordData.getTotalCharacter();
		if(getCurrentWordCharacterCount()>=currentWordData.getTotalCharacter()){
			freezScreen = true;
			// freezScreen is set first, but the early return keeps the streak increment, the
			// deferred completion and the Garmeza calls to once per word.
			if(gameState==GAME_STATE_FINISHED)
				return;
			else
			gameState = GAME_STATE_FINISHED;


			// On a win the streak grows by one before the delayed action reads it. Both the star
			// count and wrongAttempts are taken from the hangman status when the 0.4 s delay ends.
			PermanentStore.getInstance().setCurrentStreak(
					PermanentStore.getInstance().getCurrentStreak() + 1);
			hangmanStatus.addAction(Actions.sequence(Actions.delay(
					0.4f, new Action() {

						@Override
						public boolean act(float arg0) {
							callGameComplete(true, "word completed", new int[] {
									hintBox.isHintVisible ? 1 : 0,
									PermanentStore.getInstance()
											.getCurrentStreak(),
									hangmanStatus.getStatus() }, ScoreEvaluator
									.getNumStars(hangmanStatus.getStatus(),
											totalChar), hangmanStatus
									.getStatus(), showWordEnd);
							return true;
						}
					})));

			GarmezaHelper.wordPlay();
			GarmezaHelper.wordWin();
			GarmezaHelper.checkCurrentStreak();

		} else if (getHangmanStatus() >= (TOTAL_NO_CHANCES_PER_WORD)
				&& gameState != GAME_STATE_FINISHED) {

			{
				freezScreen = true;
				gameState = GAME_STATE_FINISHED;

				PermanentStore.getInstance().setCurrentStreak(0);
				showAllCharacters();
				// The status is captured before the four animation steps, so wrongAttempts reports
				// the count at the moment of losing. The third powersDS entry is read after the
				// steps.
				final int lostStatus = hangmanStatus.getStatus();
				AudioResources.getInstance().play(HangmanSound.WORD_LOOSE);
				// play the remaining fall frames before reporting the loss
				hangmanStatus
						.addAction(Actions.sequence(
								Actions.delay(0.4f,
										new Action() {

											@Override
											public boolean act(float delta) {
												increaseHangmanStatus();

												return true;
											}
										}),
								Actions.delay(0.4f,
										new Action() {

											@Override
											public boolean act(float delta) {
												increaseHangmanStatus();

												return true;
											}
										}),
								Actions.delay(0.4f,
										new Action() {

											@Override
											public boolean act(float delta) {
												increaseHangmanStatus();

												return true;
											}
										}),
								Actions.delay(0.4f,
										new Action() {

											@Override
											public boolean act(float delta) {
												increaseHangmanStatus();
												callGameComplete(
														false,
														"chances exhausted",
														new int[] {
																hintBox.isHintVisible ? 1
																		: 0,
																PermanentStore
																		.getInstance()
																		.getCurrentStreak(),
																hangmanStatus
																		.getStatus() },
														0, lostStatus,
														showWordEnd);
												return true;
											}
										})));
				GarmezaHelper.wordPlay();

			}
		}
	}


	protected void increaseHangmanStatus() {
		hangmanStatus.setStatus(hangmanStatus.getStatus() + 1);

	}

	/**
	 * A word with 0 wrong attempts earns the perfect-shot event. In classic mode the theme's
	 * stored index moves to currentQuizIndex + 1, so the next updateQuiz loads the following word.
	 * A loss also reaches this index update.
	 */
	private void callGameComplete(boolean result, String reason,
			int[] powersDS, int noOfStars, int wrongAttempts,
			boolean showWordEnd) {
		if (wrongAttempts == 0) {
			GarmezaHelper.perfectShot();
		}
		gameState = GAME_STATE_FINISHED;

		if (currentMode == CLASSIC_MODE) {
			PermanentStore.getInstance().setLastIndexForTheme(getThemeName(),
					currentQuizIndex + 1);
		}
		if(result)
		hangmanStatus.setWinState();
		onWordCompleted(result, reason, powersDS, noOfStars, wrongAttempts, showWordEnd);

	}


	protected abstract void onWordCompleted(boolean result, String reason,
			int[] powersDS, int noOfStars, int wrongAttempts, boolean showWordEnd);

	/**
	 * A win scores 9 - wrongAttempts + 10, so 3 wrong attempts give 16. A loss always scores 0.
	 */
	protected int calculateScore(boolean result, int wrongAttempts) {
		int score = (TOTAL_NO_CHANCES_PER_WORD - wrongAttempts);
		if (result) {
			score = score + 10;
		} else {
			score = 0;
		}
		return score;
	}

	private void showAllCharacters() {

		responseBox.showAllChars();
	}


	public void setHint(String hint, Runnable hintSetCallback) {
		hintBox.setHint(hint, null, null, hintSetCallback);
	}

	/**
	 * The box width depends on the word's length, so the box is re-centred horizontally while its
	 * y is kept.
	 */
	public void setWord(String word) {
		responseBox.setWord(word);
		responseBoxPosition.x = (getWidth() - responseBox.getWidth()) / 2;
		responseBox.setPosition(responseBoxPosition.x, responseBox.getY());

	}

	public int showCharacter(char ch, boolean showAll,
							 Array<CharacterEmptyAbstractActorLight> charActors,
							 boolean alternateOpen) {
		return responseBox.showCharacter(ch, showAll, charActors, alternateOpen);
	}

	public void showFirstAndLastCharacter() {

	}


	public void disableKeyStroke() {

	}

	@Override
	public void keyMenuPressed() {

	}

	@Override
	public void dispose() {
		SceneManager.getInstance().hideAds();

	}

	public int getCurrentWordCharacterCount() {
		return currentWordCharacterCount;
	}

	public void setCurrentWordCharacterCount(int currentWordCharacterCount) {
		this.currentWordCharacterCount = currentWordCharacterCount;
	}

	/**
	 * A negative status is shown as 0: status -2 with multiplier "3" displays "0" and "x3".
	 */
	protected void setBonusText(int status, String multiplier){
		hintBox.setMultiplierText((status < 0 ? 0 : status) + "", "x"+ multiplier);
	}

	public HangmanTagView getTagView() {
		return tagView;
	}

	public GameKeyBoard getGameKeyBoard() {
		return board;
	}

	public HangmanStatus getHangmanStatusActor() {
		return hangmanStatus;
	}

	public UserResponseBox getUserResponseBox() {
		return responseBox;
	}


	/**
	 * Each call removes the current overlay from its parent and returns a new one that is not yet
	 * added to the scene. Callers must add it themselves.
	 */
	public HangmanWordCompletionStates getWordCompletionActor() {
		if (completionStatus != null) {
			completionStatus.remove();
			completionStatus = null;
		}
		completionStatus = new HangmanWordCompletionStates(
				getStage().getWidth(), getStage().getHeight());
		return completionStatus;
	}

	public void updateAccordingToIosConfiguration() {

	}

}
