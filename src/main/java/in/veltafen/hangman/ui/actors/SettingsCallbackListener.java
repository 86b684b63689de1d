package in.veltafen.hangman.ui.actors;

/**
 * Receives the setting chosen in the settings sidebar or popup, by its type number.
 */
public interface SettingsCallbackListener {
	public void configureSetting(int settingType);
}
