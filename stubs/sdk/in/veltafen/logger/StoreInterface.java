// Stand-in for the game SDK logger's persistent key-value store.
package in.veltafen.logger;

public interface StoreInterface {

	void setInteger(String key, int val);

	int getInteger(String key, int defVal);

	void setBoolean(String key, boolean val);

	boolean getBoolean(String key, boolean defVal);

	void setString(String key, String val);

	/** Returns null when the key is absent. */
	String getString(String key);

	String getABTag();
}
