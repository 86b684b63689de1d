package in.veltafen.hangman.ui.scenes;

/**
 * resource loading listener to get notification once the resource loading is done
 */
public interface ResourceLoadingListener {
	/**
	 * No status is passed; the call only signals completion.
	 */
	public void resourceLoaded();
}
