/*
 * Checks what the first launch stores from the bundled challenge file after AppFiles.install. Five
 * challenges are listed at once, and again once the database reports itself initialised. The
 * second, third and fourth challenges keep their targets, their ultra streak mode, their hint rule
 * and their message.
 */
package in.veltafen.hangman.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.veltafen.hangman.AppFiles;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDBTest {

    @Test
    public void firstRunStoresEveryChallengeOfTheBundledFile() throws Exception {
        AppFiles.install();
        ChallengeDB db = ChallengeDB.getInstance();
        // asked at once, while the first launch's parse of the file still runs: the list is already whole
        assertEquals(5, db.getAllChallenges().size());
        // Polls every 50 ms until the database reports itself initialised or 60 seconds of
        // nanoTime pass; a timeout only ends the wait and leaves the asserts below to fail.
        for (long end = System.nanoTime() + 60_000_000_000L; !ChallengeUtils.isChallengeDBInitilized() && System.nanoTime() < end;)
            Thread.sleep(50);
        ArrayList<ChallengeImpl> challenges = db.getAllChallenges();
        assertEquals(5, challenges.size());
        ChallengeImpl untimed = challenges.get(1), ultra = challenges.get(2), blind = challenges.get(3);
        assertEquals(5, untimed.getTargetCorrectCount());
        assertEquals(8, untimed.getTargetTotalCount());
        assertTrue(ultra.isUltra() && ultra.isStreak());
        assertFalse(blind.isHintAvailable());
        assertEquals("Win 2 of 3 words without hints", blind.getMsg());
    }
}
