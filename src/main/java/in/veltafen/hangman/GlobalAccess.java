/*
 * Public static slots for platform-side helpers; nothing here sets them, so each stays null until
 * other code assigns it, and every reader sees the last assigned value.
 */
package in.veltafen.hangman;

import in.veltafen.hangman.feedbackHelper.FeedBackHelper;
import in.veltafen.hangman.feedbackHelper.ShareAppHelper;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.sessionmutil.GarmezaInterface;

public class GlobalAccess {
	
	public static FbLikeInterface fbLikeButtonHandler;
	
	public static ThemeIconHelperInterface themeIconHelper;
	public static GarmezaInterface sessionM;
	public static PlatformDependencies plateform;
	
	public static HangmanShareHelper watsAppInterface;
	public static FeedBackHelper feedBackHelper;
	public static ToastHandle toastHandle;
	public static ShareAppHelper shareAppHelper;
	
}
