package in.veltafen.hangman.utils.gamecontrolpanel;

/**
 * this interface will be used to get command from the control input panel
 * i.e it will be used to give command to the screen itself. 
 *
 */
public interface GameControllerCommand {

	/**
	 * Home screen commands use 0x000 to 0x005, the theme screen 0x01x and the game screen 0x02x;
	 * keep every value distinct.
	 */
	public static final int HOMESCREEN_HELP				= 0X001;
	public static final int HOMESCREEN_ACHIEVEMENT 		= 0X002;
	public static final int HOMESCREEN_CLASSIC 			= 0X000;
	
	public static final int HOMESCREEN_FACEBOOK_LIKE 	= 0X005;
	public static final int HOMESCREEN_CHALLENGE 		= 0X003;
	public static final int HOMESCREEN_SESSION_M 		= 0X004;
	public static final int KEYPRESSED_BACK = 0XFF;
	
	public static final int THEMESCREEN_THEME_SELECT = 0X010;
	
	public static final int GAMESCREEN_GAME_KEYBOARD_KEY_PRESSED = 0X020;
	public static final int GAMESCREEN_HINTBOX_TAP = 0X021;
}
