/*
 * Fetches a daily pack through NetworkUtils from the local content server, with an AndroidNet
 * installed as Gdx.net and removed afterwards. Each request's listener adds data to answers or
 * counts down a latch on failure, so tests block with timeouts instead of sleeping. The server can
 * be stopped or set to answer with an error status to drive the failure path.
 */
package in.veltafen.hangman.utils.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidNet;

import contentserver.ContentServer;
import in.veltafen.hangman.utils.MyDate;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetworkUtilsTest {

	private ContentServer server;
	private final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<String>();
	private CountDownLatch failures;

	@Before
	public void startServer() throws Exception {
		server = ContentServer.start();
		// An AndroidNet built with no application serves these requests; it is reset to null
		// afterwards so no later test sees it.
		Gdx.net = new AndroidNet(null, new AndroidApplicationConfiguration());
	}

	@After
	public void stopServer() {
		server.stop();
		Gdx.net = null;
	}

	private void request(String date, int expectedFailures) {
		// The latch counts how many fetchingFailed calls the test expects; a test either awaits
		// zero or checks that the count was left untouched.
		failures = new CountDownLatch(expectedFailures);
		NetworkUtils.sendRequestForDailyPack(new MyDate(date), new NetworkUtils.FetchListener() {
			@Override
			public void dailyDataFatched(String data) {
				answers.add(data);
			}

			@Override
			public void fetchingFailed() {
				failures.countDown();
			}
		});
	}

	@Test
	public void dailyPackOfTheDateAsked() throws Exception {
		request("2026-03-07", 1);
		// Waits up to 60 seconds; poll returns null on timeout, which would make the split below
		// fail.
		String pack = answers.poll(60, TimeUnit.SECONDS);
		int regular = 0, vocab = 0;
		for (String line : pack.split("\n")) {
			// Each line has five ||-separated fields, with the theme at index 3 and the date in
			// file-name form at index 4.
			String[] fields = line.split("\\|\\|");
			assertEquals(line, 5, fields.length);
			assertEquals("20260307", fields[4]);
			regular += fields[3].equals("Mixed") ? 1 : 0;
			vocab += fields[3].equals("Dictionary") ? 1 : 0;
		}
		// The date's pack holds 20 Mixed lines and 10 Dictionary lines.
		assertEquals(20, regular);
		assertEquals(10, vocab);
		// The count is still 1, so fetchingFailed was never called.
		assertEquals(1, failures.getCount());
	}

	@Test
	public void failedFetchIsReportedAndRetriedOnTheBackupHost() throws Exception {
		server.stop();
		// With the server stopped, two failures are awaited: the first host's and the retry's on
		// the backup host.
		request("2026-03-07", 2);
		assertTrue(failures.await(60, TimeUnit.SECONDS));
		assertEquals(null, answers.poll());
	}

	@Test
	public void errorStatusOnBothHostsIsReportedAsAFailedFetch() throws Exception {
		// With both hosts answering 503, a single failure report is awaited and no data may
		// arrive.
		server.setDailyPackError(503);
		request("2026-03-07", 1);
		assertTrue("no fetchingFailed after both hosts answered 503", failures.await(60, TimeUnit.SECONDS));
		assertEquals(null, answers.poll());
	}
}
