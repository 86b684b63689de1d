/*
 * Build-time switches: as static final booleans they are constants that can be inlined into the
 * code reading them.
 */
package in.veltafen.hangman;

public class DebugConfigurations {
	
	public static final boolean isShopFeatureOn=false;



 	public static final boolean useLocalFbUserBaseForNotification = false;

	public static final boolean showInGameNotificationScreen = false;


    public static final boolean useDIPActive = true;
    public static final boolean useDIPActive1 = false;
}
