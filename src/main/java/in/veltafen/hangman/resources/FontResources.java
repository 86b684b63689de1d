/*
 * Keeps every BitmapFont of the game in static fields and hands them out by UI role. The splash
 * font is read straight from disk first; loadFonts then queues nineteen font files on an
 * AssetManager, and once the manager has finished, assignFonts fetches each one, scales it by the
 * world size ratio and sets linear filtering. Until assignFonts runs, every getter except those
 * returning old_answerFont_60 returns null. Many roles share the single old_answerFont_40 object,
 * so a change to it shows on the keyboard, popups, timer and leaderboard at once.
 */
package in.veltafen.hangman.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.settings.AppSettings;

public class FontResources {

  /**
   * Null until assignFonts runs; only old_answerFont_60 may be set earlier, by loadSplashFont.
   */
  private static BitmapFont old_answerFont_40,old_sorry_You_Loose_Font_85,old_tagFont38;
  private static BitmapFont old_continue_btn_Font_32,old_buttonFont34,old_msgFont,old_challengeTitle,old_challengeTake,old_challengeMsg;
	private static BitmapFont old_win_lose_Font_50, old_theme_titleFont, old_theme_descFont;
	private static BitmapFont old_dailyReplayTitleRight_17,old_dailyReplayTitleWrong_17,old_dailyTitleFont;
	private static BitmapFont old_looseFont_60, old_answerFont_60,old_theme_desc_Font_17;
	private static BitmapFont old_try_now_Font_23;

	
	/**
	 * Builds a font outside the AssetManager, so the caller owns it and must dispose it. The false
	 * flag keeps the font unflipped for y-up drawing, the scale makes its metrics follow the world
	 * size ratio, and linear filtering on every page texture smooths the scaled glyphs.
	 */
	private static BitmapFont loadFontUsingFilter(String file){
		BitmapFont font=new BitmapFont(Gdx.files.internal(file),false);
		font.getData().setScale(AppSettings.getWorldSizeRatio());
		for(int i=0;i<font.getRegions().size;i++)
			font.getRegion(i).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		return font;
	}
	
	
	public static void loadSplashFont(){
		// The same file is also queued in loadFonts. assignFonts later points this field at the
		// manager's copy. The game and the splash both call this, so a font already held is kept
		// rather than replaced undisposed.
		if(old_answerFont_60==null)
			old_answerFont_60 =loadFontUsingFilter("fonts/answerFont_60.fnt");
	}
	/**
	 * Null before loadSplashFont; after assignFonts it is the manager's copy of the same file.
	 */
	public static BitmapFont getSplashFont(){
		return old_answerFont_60;
	}
	
	/**
	 * Queuing only records the request, and nothing is usable until the manager finishes loading.
	 * Each file name here must match one read in assignFonts, because AssetManager.get throws for
	 * an asset that was not loaded.
	 */
	public static void loadFonts(AssetManager assetsManager) {

		queueFont(assetsManager,"fonts/answerFont_40.fnt");
		queueFont(assetsManager,"fonts/answerFont_60.fnt");
		queueFont(assetsManager,"fonts/continue_Btn_32.fnt");
		queueFont(assetsManager,"fonts/dailyReplay_TitleRight_17.fnt");
		queueFont(assetsManager,"fonts/dailyReplay_TitleWrong_17.fnt");
		queueFont(assetsManager,"fonts/theme_descFont_17.fnt");
		queueFont(assetsManager,"fonts/trynow_btn_23.fnt");
		queueFont(assetsManager,"fonts/winLose_50.fnt");
		queueFont(assetsManager,"fonts/loseFont_85.fnt");
		queueFont(assetsManager,"fonts/loseFont_60.fnt");
		queueFont(assetsManager,"fonts/theme_titleFont_32.fnt");
		queueFont(assetsManager,"fonts/theme_descFont_30.fnt");
		queueFont(assetsManager,"fonts/title_50.fnt");
		queueFont(assetsManager,"fonts/tag_font38.fnt");
		queueFont(assetsManager,"fonts/button.fnt");
		queueFont(assetsManager,"fonts/msgFont.fnt");
        queueFont(assetsManager,"fonts/challengeTitle.fnt");
        queueFont(assetsManager,"fonts/takechallenge.fnt");
        queueFont(assetsManager,"fonts/challlengeMsg.fnt");
	 

	}
	
	/**
	 * Only queues the file, unlike the direct loader loadFontUsingFilter above.
	 */
	private static void queueFont(AssetManager assetsManager,String fileName){
		assetsManager.load(fileName, BitmapFont.class);
	}

	
	
	public static void assignFonts(AssetManager manager){
	
	old_answerFont_40=getFontFromManager(manager,"fonts/answerFont_40.fnt");
	// A splash copy from loadSplashFont that is a separate object is disposed and replaced by the
	// managed copy. On a second assignFonts call both references are the same object, so the check
	// skips dispose, which would otherwise destroy a font the manager still owns.
	BitmapFont managedAnswerFont_60=getFontFromManager(manager,"fonts/answerFont_60.fnt");
	if(old_answerFont_60!=null && old_answerFont_60!=managedAnswerFont_60)
		old_answerFont_60.dispose();
	old_answerFont_60=managedAnswerFont_60;
	old_continue_btn_Font_32=getFontFromManager(manager,"fonts/continue_Btn_32.fnt");
	old_dailyReplayTitleRight_17=getFontFromManager(manager,"fonts/dailyReplay_TitleRight_17.fnt");
	old_dailyReplayTitleWrong_17=getFontFromManager(manager,"fonts/dailyReplay_TitleWrong_17.fnt");
	old_theme_desc_Font_17=getFontFromManager(manager,"fonts/theme_descFont_17.fnt");
	old_try_now_Font_23=getFontFromManager(manager,"fonts/trynow_btn_23.fnt");
	old_win_lose_Font_50=getFontFromManager(manager,"fonts/winLose_50.fnt");
	old_sorry_You_Loose_Font_85=getFontFromManager(manager,"fonts/loseFont_85.fnt");
	old_looseFont_60=getFontFromManager(manager,"fonts/loseFont_60.fnt");
	old_theme_titleFont=getFontFromManager(manager,"fonts/theme_titleFont_32.fnt");
	old_theme_descFont=getFontFromManager(manager,"fonts/theme_descFont_30.fnt");
	old_dailyTitleFont=getFontFromManager(manager,"fonts/title_50.fnt");
	old_tagFont38=getFontFromManager(manager,"fonts/tag_font38.fnt");
	old_buttonFont34=getFontFromManager(manager,"fonts/button.fnt");
	old_msgFont=getFontFromManager(manager,"fonts/msgFont.fnt");
    old_challengeTitle=getFontFromManager(manager,"fonts/challengeTitle.fnt");
    old_challengeTake=getFontFromManager(manager,"fonts/takechallenge.fnt");
    old_challengeMsg=getFontFromManager(manager,"fonts/challlengeMsg.fnt");

	
	}
	
	/**
	 * The manager owns the returned font, so it is released through the manager, not disposed
	 * here. setScale sets an absolute scale, so fetching the same font again does not compound it,
	 * though it does reset any scale another caller put on that shared object.
	 */
	public static BitmapFont getFontFromManager(AssetManager manager,String fontName){
		BitmapFont font = manager.get(fontName, BitmapFont.class);
		font.getData().setScale(AppSettings.getWorldSizeRatio());
		for(int i=0;i<font.getRegions().size;i++)
			font.getRegion(i).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		return font;
	}
	

	public static BitmapFont getChallengeMsg() {
        return old_challengeMsg;
    }


    public static BitmapFont getChallengeTake() {
        return old_challengeTake;
    }

	public static BitmapFont getChallengeTitleFont() {
		return old_challengeTitle;
	}



	public static BitmapFont getDefaultSmallFont() {
		return old_continue_btn_Font_32;
	}

	/**
	 * Small-medium, medium and large all return the same old_answerFont_40 object, so their sizes
	 * do not differ.
	 */
	public static BitmapFont getDefaultSmallMediumFont() {

		return old_answerFont_40;
	}

	public static BitmapFont getDefaultMediumFont() {

		return old_answerFont_40;

	}

	public static BitmapFont getDefaultLargeFont() {

		return old_answerFont_40;

	}

	/**
	 * The only getter that returns the loseFont_85 file.
	 */
	public static BitmapFont getDefaultExtraLargeFont() {
		return old_sorry_You_Loose_Font_85;
	}

	public static BitmapFont getPopupButtonFont() {

		return old_answerFont_40;
	}

	public static BitmapFont getHomeScreenButtonFont() {
		return old_buttonFont34;
	}

	public static BitmapFont getChallengeMetricFont() {
		return old_answerFont_40;

	}

	public static BitmapFont getChallengePointIconFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getHintBoxFont() {
		return old_tagFont38;
	}

	public static BitmapFont getKeyboardFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getDailyScreenHistoryViewSubTextFont() {

		return old_theme_descFont;
	}

	public static BitmapFont getDailyPackHeadingFont() {

		return old_theme_titleFont;
	}

	public static BitmapFont getDailyPackSubtextFont() {
		return old_theme_descFont;
	}

	public static BitmapFont getDilyPackTableHeadingFont(boolean wordStatus) {
		return old_theme_titleFont;
	}


	public static BitmapFont getUserResponseBoxFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getTagFont() {
		return old_tagFont38;
	}

	public static BitmapFont getChallengeTitle() {
		return old_answerFont_40;
	}


	private static BitmapFont loadFont(String baseName) {
		Texture fontTexture = new Texture(Gdx.files.internal(baseName + ".png"),true);
		BitmapFont font = new BitmapFont(Gdx.files.internal(baseName + ".fnt"),
				new TextureRegion(fontTexture));

		return font;

	}

	public static void releaseFontResources() {
	}

	public static BitmapFont getTimerFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getLeaderboardHeadingFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getLeaderboardUserNameFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getLeaderboardUserScoreFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getMessageBoxFont() {

		return old_msgFont;
	}

	public static BitmapFont getStreakTextFont() {
		return old_answerFont_40;
	}

	/**
	 * This and getDailySceneTitleFont return old_answerFont_60, which can already draw before
	 * assignFonts if loadSplashFont ran.
	 */
	public static BitmapFont getDailyTitleFont() {
		return old_answerFont_60;
	}

	public static BitmapFont getCrossSignFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getDailySceneTitleFont() {
		return old_answerFont_60;
	}

	public static BitmapFont getThemeLabelFont() {
		return old_answerFont_40;
	}

	public static BitmapFont getPopupScoreFont() {
		return old_answerFont_40;
	}

	/**
	 * whiteFont returns this same loseFont_60 object.
	 */
	public static BitmapFont getLoose_Font60() {

		return old_looseFont_60;
	}

	public static BitmapFont get_theme_decsFont() {

		return old_theme_descFont;
	}

	public static BitmapFont get_themeTitleFont() {

		return old_theme_titleFont;
	}

	public static BitmapFont get_dailyNoFont() {

		return old_dailyTitleFont;
	}

	public static BitmapFont whiteFont() {
		return old_looseFont_60;
	}

	/**
	 * Adds up the width of each character's glyph and skips characters the font has no glyph for;
	 * advances and kerning are not counted. Any exception ends the loop and returns the width
	 * summed so far, so null text or a null font gives 0.
	 */
	public static float getBoundsWidth(BitmapFont font, String text) {

		float width = 0;
		try {

			char[] textChars = text.toCharArray();

			// Sum the glyph widths of all characters the font knows
			for (int i = 0; i < textChars.length; i++) {
				Glyph g = font.getData().getGlyph(textChars[i]);
				if (g != null) {
					width += g.width;
				}
			}

		} catch (Exception e) {
		}

		// The sum is multiplied by the world size ratio, the same factor the fonts are scaled by:
		// glyphs 20 and 22 wide for "AB" at ratio 0.5 give 21.
		return width * AppSettings.getWorldSizeRatio();
	}

	/**
	 * The text is not read; the result is the font's cap height, which already reflects the scale
	 * set when the font was fetched.
	 */
	public static float getBoundsHeight(BitmapFont font, String text) {
		return font.getCapHeight();
	}

}
