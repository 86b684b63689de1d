package in.veltafen.utils;

/**
 * Opens the privacy policy on the platform; the settings screen's "PRIVACY POLICY" label calls it.
 */
public interface PolicyCaller {
	public void showPolicy();
}
