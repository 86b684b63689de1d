/*
 * Checks the classic word loader against the files that AppFiles installs before each test.
 * loadAll reads the theme list, loadCSVFile reads one theme's file into ThemeData, and a replaced
 * file shows which lines are skipped.
 */
package in.veltafen.hangman.utils.contentresource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.veltafen.hangman.AppFiles;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicDataLoaderTest {

    @Before
    public void setUp() {
        AppFiles.install();
    }

    @Test
    public void firstRunReadsTheBundledThemeListAndEachThemesWords() {
        assertTrue(ClassicDataLoader.loadAll());
        String[] themes = ThemeData.getThemesId();
        assertArrayEquals(new String[] {"Kids", "Hollywood", "Dictionary", "Just Fun"}, themes);
        for (String theme : themes) {
            // A theme's file name is its id with spaces replaced by underscores, so Just Fun reads
            // Just_Fun.csv.
            ClassicDataLoader.loadCSVFile(theme, theme.replaceAll(" ", "_") + ".csv");
            ArrayList<WordData> words = ThemeData.getWords(theme);
            assertTrue(theme, words.size() >= 10);
            for (WordData word : words) {
                // Every word is made of upper-case letters with single spaces only between words,
                // and has a non-empty hint and tag.
                assertTrue(word.toString(), word.getWordData().matches("[A-Z]+( [A-Z]+)*"));
                assertTrue(word.toString(), word.getHint().length() > 0 && word.getTag().length() > 0);
            }
        }
        assertEquals("APPLE", ThemeData.getWords("Kids").get(0).getWordData());
    }

    @Test
    public void aThemeFileSkipsItsHeaderAndLinesWithoutThreeFields() throws Exception {
        AppFiles.replace("content/oldHangman/classic/ENGLISH/Short.csv",
                "WORD||HINT||TAG\nCAT||A pet||Animals\nDOG||A pet\n\nCOW||A farm animal||Animals||extra\n");
        ClassicDataLoader.loadCSVFile("Short", "Short.csv");
        ArrayList<WordData> words = ThemeData.getWords("Short");
        assertEquals(2, words.size());
        assertEquals("CAT", words.get(0).getWordData());
        assertEquals("Animals", words.get(1).getTag());
    }
}
