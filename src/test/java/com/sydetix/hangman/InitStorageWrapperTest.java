/*
 * Exercises InitStorageWrapper on a Robolectric app: typed Mitr values written under String keys
 * come back with the same types after a new wrapper opens the same store, including nulls,
 * resources and nested structs. Writes replace, deletes persist, lookups are case-sensitive, and
 * keys ending in .txt read the bundled theme and word data instead of anything written.
 */
package com.sydetix.hangman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrResource;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.sydetix.listener.StructListener;
import com.sydetix.struct.FBAchievementStruct;
import com.sydetix.struct.FBNextGoalStruct;
import com.sydetix.struct.HangManWord;
import com.sydetix.struct.ScoreDetailStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The record store as the old screens use it: typed values under String keys, kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class InitStorageWrapperTest {

	/**
	 * Each call opens a new wrapper on the same "TestStore", so reading through a second one shows
	 * what was kept on the device.
	 */
	private static InitStorageWrapper open() {
		return new InitStorageWrapper(RuntimeEnvironment.getApplication(), "TestStore", new StructListener(),
				"com.sydetix.hangman");
	}

	/**
	 * Wraps String and Integer arguments in MitrString and MitrInteger and passes anything else
	 * through as a MitrObject, so nulls and nested vectors or structs stay as given.
	 */
	private static MitrVector vec(Object... items) {
		MitrVector v = new MitrVector();
		for (Object o : items)
			v.addElement(o instanceof String ? new MitrString((String) o)
					: o instanceof Integer ? new MitrInteger((Integer) o) : (com.mobisoc.mitr.framework.ds.MitrObject) o);
		return v;
	}

	@Test
	public void valuesComeBackTypedWithNullsAndInnerStructsAfterARestart() {
		InitStorageWrapper os = open();
		// Nulls in the middle and at the end keep their places: the vector still reads six
		// elements after reopening.
		os.addRecords("DAILY_STATE", vec(1, null, "AB", 3, 40, null));
		MitrHashtable res = new MitrHashtable();
		// A resource keeps its file name and bytes inside a vector inside a hashtable.
		res.put("Sea Life", vec(new MitrResource("Sea_Life.jpg", new byte[] { 1, 2, 3 })));
		os.addRecords("RES_HASH", res);
		FBAchievementStruct fb = new FBAchievementStruct();
		fb.star = 2;
		// A struct nested in a vector in another struct in a vector, to check that deep nesting
		// round-trips.
		fb.nextGoalScoreStruct = vec(new FBNextGoalStruct(vec(300, "Reach", "points", 1)));
		fb.user_type = "NEW";
		os.addRecords("RS_FB", vec(vec("DP 7 Mixed", fb)));
		// TopWord and topHeader are left unset; after reopening TopWord reads null but topHeader
		// reads an empty string.
		ScoreDetailStruct sc = new ScoreDetailStruct();
		sc.Score = 55;
		sc.Word = vec(10, 0);
		sc.dailypack = vec(vec("PLANET", "It circles a star", "Mixed"));
		os.addRecords("DP_7_Mixed", sc);
		HangManWord hw = new HangManWord();
		hw.word = "PLANET";
		hw.theme = "Space";
		hw.level = "2";
		os.addRecords("WORD", hw);

		os = open();
		MitrVector state = (MitrVector) os.getRecordObject("DAILY_STATE");
		assertEquals(6, state.size());
		assertEquals(1, ((MitrInteger) state.elementAt(0)).intValue());
		assertNull(state.elementAt(1));
		assertEquals("AB", state.elementAt(2).toString());
		assertNull(state.elementAt(5));
		MitrResource img = (MitrResource) ((MitrVector) ((MitrHashtable) os.getRecordObject("RES_HASH")).get("Sea Life")).elementAt(0);
		assertEquals("Sea_Life.jpg", img.getName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, img.getData());
		MitrVector nested = (MitrVector) ((MitrVector) os.getRecordObject("RS_FB")).elementAt(0);
		assertEquals("DP 7 Mixed", nested.elementAt(0).toString());
		FBAchievementStruct back = (FBAchievementStruct) nested.elementAt(1);
		assertEquals(2, back.star);
		assertEquals("NEW", back.user_type);
		FBNextGoalStruct goal = (FBNextGoalStruct) back.nextGoalScoreStruct.elementAt(0);
		assertEquals(300, goal.nextGoalScore);
		assertEquals("points", goal.nextScorepostText);
		ScoreDetailStruct scBack = (ScoreDetailStruct) os.getRecordObject("DP_7_Mixed");
		assertEquals(55, scBack.Score);
		assertNull(scBack.TopWord);
		assertEquals("", scBack.topHeader);
		assertEquals(2, scBack.Word.size());
		assertEquals("PLANET", ((MitrVector) scBack.dailypack.elementAt(0)).elementAt(0).toString());
		HangManWord wordBack = (HangManWord) os.getRecordObject("WORD");
		assertEquals("PLANET", wordBack.word);
		assertEquals("Space", wordBack.theme);
		assertEquals("2", wordBack.level);
	}

	@Test
	public void missingKeysReadNullAndRecordsAreReplacedAndDeleted() {
		InitStorageWrapper os = open();
		assertNull(os.getRecordObject("HomeScreenTheme"));
		os.addRecords("DAILY_CHECK_BOX", new MitrString("click"));
		// The second write under the key replaces the first even though its type differs.
		os.addRecords("DAILY_CHECK_BOX", new MitrInteger(0));
		assertEquals(0, ((MitrInteger) os.getRecordObject("DAILY_CHECK_BOX")).intValue());
		// Keys are case-sensitive: the lower-case spelling finds nothing.
		assertNull(os.getRecordObject("daily_check_box"));
		// A resource stored with addDataRecords is read back through getRecordObject like any
		// record.
		os.addDataRecords("Animals-icon.png", new MitrResource("Animals-icon.png", new byte[] { 9 }));
		assertEquals(9, ((MitrResource) os.getRecordObject("Animals-icon.png")).getData()[0]);
		os.deleteRecordObject("DAILY_CHECK_BOX");
		// Deleting a key that was never written does not throw.
		os.deleteRecordObject("NEVER_WRITTEN");
		// The deletion holds for a newly opened wrapper too.
		assertNull(open().getRecordObject("DAILY_CHECK_BOX"));
	}

	@Test
	public void txtKeysAreReadFromTheBundledData() {
		InitStorageWrapper os = open();
		// Nothing was written under this key; it reads the bundled N_KIDS data, five entries whose
		// first holds a word vector starting with CAT.
		MitrVector words = (MitrVector) os.getRecordObject("N_KIDS.txt");
		assertEquals(5, words.size());
		MitrVector word = (MitrVector) ((MitrVector) words.elementAt(0)).elementAt(0);
		assertTrue(word.elementAt(0) instanceof MitrString);
		assertEquals("CAT", word.elementAt(0).toString());
		MitrVector home = (MitrVector) os.getRecordObject("homeScreenTheme.txt");
		// Theme tags listed in homeScreenTheme.txt and names in MoreThemes.txt each lead to a .txt
		// key with five entries.
		String tag = ((MitrVector) home.elementAt(0)).elementAt(0).toString();
		assertEquals(5, ((MitrVector) os.getRecordObject(tag + ".txt")).size());
		MitrVector more = (MitrVector) os.getRecordObject("MoreThemes.txt");
		String name = ((MitrVector) more.elementAt(0)).elementAt(0).toString();
		assertEquals(5, ((MitrVector) os.getRecordObject(name + ".txt")).size());
		assertEquals(3, ((MitrVector) ((MitrVector) os.getRecordObject("DP_Dictionary.txt")).elementAt(0)).size());
		// A .txt key with no bundled data reads null.
		assertNull(os.getRecordObject("NoSuchTheme.txt"));
	}
}
