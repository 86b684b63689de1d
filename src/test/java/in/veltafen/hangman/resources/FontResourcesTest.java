/*
 * Runs FontResources.loadFonts against an AssetManager whose load only records file names, then
 * parses each queued .fnt file from src/main/assets itself. Nineteen fonts must be queued. Each
 * must have exactly one page image, which exists and shares the font's path with .png for .fnt.
 * Each must also have a glyph for every letter A to Z.
 */
package in.veltafen.hangman.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FontResourcesTest {

    @Test
    public void everyQueuedFontParsesWithItsPageAndLetters() {
        final List<String> queued = new ArrayList<String>();
        // Because load is overridden to record the name, the manager creates no texture, and the
        // font files are read only by the parse below.
        FontResources.loadFonts(new AssetManager() {
            @Override
            public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
                queued.add(fileName);
            }
        });
        assertEquals(19, queued.size());
        for (String path : queued) {
            BitmapFontData data = new BitmapFontData(new FileHandle(new File("src/main/assets", path)), false);
            assertEquals(path, 1, data.imagePaths.length);
            assertTrue(data.imagePaths[0], new File(data.imagePaths[0]).isFile());
            // For example, a font at x/y.fnt must name a page whose path ends in x/y.png.
            assertTrue(data.imagePaths[0].endsWith(path.replace(".fnt", ".png")));
            for (char c = 'A'; c <= 'Z'; c++)
                assertNotNull(path + " " + c, data.getGlyph(c));
        }
    }
}
