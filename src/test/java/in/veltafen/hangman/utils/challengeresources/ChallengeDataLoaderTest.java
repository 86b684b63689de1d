/*
 * Loads challenges from the files that AppFiles.install puts in place and checks what the loader
 * adds to ChallengeData. Counts and indexes are taken relative to the total before loading, since
 * loaded challenges are added to those already held.
 */
package in.veltafen.hangman.utils.challengeresources;

import static org.junit.Assert.assertEquals;

import in.veltafen.hangman.AppFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeDataLoaderTest {

    @Test
    public void readsOneChallengePerLineOfTheBundledFile() {
        AppFiles.install();
        int before = ChallengeData.getTotalNumberOfChallenges();
        ChallengeDataLoader.loadChallengeDataV2();
        assertEquals(6, ChallengeData.getTotalNumberOfChallenges() - before);
        // The third row loaded has challenge number 2: an ultra streak challenge whose time
        // constraint of 120 matches the two minutes in its description.
        Challenge ultra = ChallengeData.getChallenge(before + 2);
        assertEquals(2, ultra.getChallengeNumber());
        assertEquals(ChallengeMetric.ULTRA_MODE, ultra.getMetric().getCurrentMode());
        assertEquals(ChallengeMetric.TYPE_STREAK, ultra.getMetric().getType());
        assertEquals(120f, ultra.getMetric().getTimeConstraint(), 0f);
        assertEquals("Win 5 in a row in 2 minutes", ultra.getDescription());
    }

    @Test
    public void aNumberFieldThatDoesNotParseKeepsTheDefault() throws Exception {
        AppFiles.install();
        // Two pipe-separated rows: Normal's target 3 parses, but Blind's ' 4' has a leading space
        // and fails, so Blind's target stays at the default -1.
        AppFiles.replace("content/challenges/english/Challenges.csv",
                "Normal|3|Win|-1|-1|-1|-1|-1|0|0|Guess 3 words|One\nBlind| 4|Win|x|-1|-1|-1|-1|0|0|Guess 4|Two\n");
        int before = ChallengeData.getTotalNumberOfChallenges();
        ChallengeDataLoader.loadChallengeDataV2();
        ChallengeMetric normal = ChallengeData.getChallenge(before).getMetric();
        ChallengeMetric blind = ChallengeData.getChallenge(before + 1).getMetric();
        assertEquals(3, normal.getTargetNumberOfWordsToWin());
        assertEquals(ChallengeMetric.BLIND_MODE, blind.getCurrentMode());
        assertEquals(-1, blind.getTargetNumberOfWordsToWin());
    }
}
