// Stand-in for the game SDK logger's view of the device and the app.
package in.veltafen.logger;

public interface PlatformDependencies {

	String appName();

	String appVersion();

	String getDeviceId();

	String getLanguage();

	String getServerUrl();

	String getDeviceModel();

	String getDeviceOS();

	String getDeviceSize();
}
