/*
 * Sets libGDX globals for tests. Gdx.files becomes a dynamic proxy over DefaultAndroidFiles built
 * from the Robolectric application's assets, and Gdx.app a proxy that answers only getPreferences.
 * replace() registers temp files in a static map that the files proxy checks on every internal()
 * call. Because install() clears that map, replacements are made after it.
 */
package in.veltafen.hangman;

import android.app.Application;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: Gdx.files reads the app's packaged assets through Android's AssetManager, as on the
 * device, except the internal paths given to replace(); Gdx.app serves preferences and ignores logs.
 */
public final class AppFiles {
    /**
     * Maps an internal path to its temp file. The map is static, so it is shared by every test in
     * the JVM until the next install().
     */
    private static final Map<String, File> replaced = new HashMap<String, File>();

    public static void install() {
        final Application app = RuntimeEnvironment.getApplication();
        final Files files = new DefaultAndroidFiles(app.getAssets(), app, false);
        replaced.clear();
        // Only internal() with a registered path is redirected. Every other Files call, including
        // internal() for other paths, is forwarded to the Android implementation by reflection.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("internal") && replaced.containsKey(args[0])
                        ? new FileHandle(replaced.get(args[0])) : method.invoke(files, args));
        // getPreferences uses the requested name as the shared-preferences file, with mode 0.
        // Every other call returns null, so log calls do nothing.
        Gdx.app = (com.badlogic.gdx.Application) Proxy.newProxyInstance(Files.class.getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Application.class},
                (proxy, method, args) -> method.getName().equals("getPreferences")
                        ? new AndroidPreferences(app.getSharedPreferences((String) args[0], 0)) : null);
    }

    /** Serves the given text for one internal path. */
    public static void replace(String internalPath, String content) throws IOException {
        // The temp file is removed when the JVM exits, not when the test ends.
        File file = File.createTempFile("asset", ".txt");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Replacing the same path again swaps the map entry; the earlier file stays on disk until
        // exit.
        replaced.put(internalPath, file);
    }
}
