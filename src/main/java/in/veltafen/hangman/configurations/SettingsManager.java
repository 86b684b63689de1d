/*
 * Caches the sound, music and notification switches, reading them from PermanentStore once when
 * the single instance is first built. Each setter writes the store before updating its field. The
 * music and notification setters also apply the change at once, through AudioResources and the
 * native event handler. Values written to the store by other code are not picked up after
 * construction.
 */
package in.veltafen.hangman.configurations;

import in.veltafen.hangman.audio.AudioResources;
import in.veltafen.hangman.ui.scenes.SceneManager;
import in.veltafen.hangman.utils.storage.PermanentStore;

public class SettingsManager {
	
	private static SettingsManager instance;
	
	private boolean isSoundOn;
	
	private boolean isMusicOn;
	
	private boolean isNotificationOn;
	
	public static SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}
	
	/**
	 * Runs once, from the first getInstance call.
	 */
	private SettingsManager(){
		isSoundOn = PermanentStore.getInstance().isSoundOn();
		isMusicOn = PermanentStore.getInstance().isMusicOn(); 
		isNotificationOn = PermanentStore.getInstance().isNotificationOn();
		System.out.println("isNotificationOn" + isNotificationOn);
	}

	public boolean isSoundOn() {
		return isSoundOn;
	}

	public void setSoundOn(boolean isSoundOn) {
		PermanentStore.getInstance().setSoundStatus(isSoundOn);
		this.isSoundOn = isSoundOn;
	}

	public boolean isMusicOn() {
		return isMusicOn;
	}

	public void setMusicOn(boolean isMusicOn) {
		PermanentStore.getInstance().setMusicStatus(isMusicOn);
		this.isMusicOn = isMusicOn;
		// Playback follows the new value straight away, not only on the next launch.
		if (isMusicOn) {
			AudioResources.getInstance().playMusic();
		}else{
			AudioResources.getInstance().stopMusic();
		}
	}
	public boolean isNotificationOn() {
		return isNotificationOn;
	}

	public void setNotificationOn(boolean isNotificationOn) {
		PermanentStore.getInstance().setNotificationStatus(isNotificationOn);
		this.isNotificationOn = isNotificationOn;
		SceneManager.getInstance().getNativeAppEventHandler().setNotificationStatus(isNotificationOn);
	}
}
