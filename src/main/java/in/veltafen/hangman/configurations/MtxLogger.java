package in.veltafen.hangman.configurations;

import com.badlogic.gdx.Gdx;

/**
 * This class defines logging rules for the whole game.
 * */

public class MtxLogger {
	
	// never switched on, so log() prints nothing
	private static boolean isMasterLoggerActive; 
	
	/**
	 * Empty hook run on every log call; it changes no flag.
	 */
	private static void setLogs(){
	}
	
	public static void log(boolean objectLoggerActive,boolean methodLoggerActive,String tag,String log){
		
		setLogs();
		
		// All three flags must be true for anything to print.
		if (isMasterLoggerActive && objectLoggerActive && methodLoggerActive) {
			Gdx.app.log(tag, log);
		}
	}
	
	
}
