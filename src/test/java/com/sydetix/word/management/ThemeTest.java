/*
 * Builds the expected N_KIDS words and hints from the theme's record object, a vector of buckets
 * that each hold word/hint vectors. It then asks the Theme for exactly as many words as that map
 * holds. The served map must equal the bundled one, and one more call must still return a bundled
 * word.
 */
package com.sydetix.word.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.hangman.ReferenceWrapper;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.MyThemeStruct;
import com.sydetix.themes.management.ThemeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Words of a classic theme come from its bundled word file, each once until the file is used up.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Test
	public void servesEveryWordOfTheThemeOnceThenStartsAgain() {
		Context app = RuntimeEnvironment.getApplication();
		// Drops any wrapper kept from an earlier test, so getRef builds one for this context.
		ReferenceWrapper.setRef(null);
		ReferenceWrapper ref = ReferenceWrapper.getRef(app);
		ThemeHandler th = ref.getThemeHandler();
		int kids = th.getCurrentThemeIndexByName("N_KIDS");
		// Set to N_KIDS so each served word's theme can be compared with its name.
		th.currentTheme = (MyThemeStruct) th.themes.elementAt(kids);

		Map<String, String> bundled = new HashMap<String, String>();
		MitrVector buckets = (MitrVector) ref.getOs().getRecordObject("N_KIDS.txt");
		for (int b = 0; b < buckets.size(); b++) {
			MitrVector bucket = (MitrVector) buckets.elementAt(b);
			for (int w = 0; w < bucket.size(); w++) {
				MitrVector word = (MitrVector) bucket.elementAt(w);
				// Element 0 is the word and element 1 its hint; a word that appears twice
				// collapses into one entry.
				bundled.put(word.elementAt(0).toString(), word.elementAt(1).toString());
			}
		}

		Map<String, String> served = new HashMap<String, String>();
		// Exactly bundled.size() calls are made: any repeat among them leaves served with fewer
		// entries, and the equality fails.
		for (int i = 0; i < bundled.size(); i++) {
			HangManWord hm = ref.getTheme().getWord(kids, "N_KIDS", th, th.themes, app);
			assertEquals("N_KIDS", hm.tag);
			assertEquals(th.currentTheme.getName(), hm.theme);
			served.put(hm.word, hm.hint);
		}
		assertEquals(bundled, served);
		// The call after the word file is used up still returns one of the bundled words.
		assertTrue(bundled.containsKey(ref.getTheme().getWord(kids, "N_KIDS", th, th.themes, app).word));
	}
}
