/*
 * Exercises MainActivity under Robolectric on a 480x800 mdpi screen in two ways. Launches that
 * carry notification extras check the AlertDialog the activity builds and the intent its button
 * starts. Runs through a Device on the home scene check scene changes, the intents started from
 * home, and the flags written to the app's store. Only home() starts a ContentServer, and
 * stopServer stops it after each test.
 */
package com.sydetix.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import contentserver.ContentServer;
import device.Device;

import in.veltafen.games.push.NotifClickListenerActivity;
import in.veltafen.privacypolicylib.PolicyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MainActivityTest {

	/**
	 * Set only by home(), so tests that build MainActivity directly leave it null.
	 */
	private ContentServer server;

	/**
	 * Runs after every test, including those that never started a server, hence the null check
	 * below.
	 */
	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/**
	 * The action chooses the kind of dialog, and the two extras give its title and message; either
	 * extra may be null. setup() takes the activity through create, start and resume, so any
	 * dialog is already showing when this returns.
	 */
	private static MainActivity launch(String action, String title, String message) {
		Intent intent = new Intent(action);
		intent.putExtra("NOTIF_TITLE", title);
		intent.putExtra("NOTIF_ADDITIONAL_MESSAGE", message);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** MainActivity on the device with the game on its home scene. */
	private Device home() throws Exception {
		// Kept in the field rather than a local so stopServer can reach it, even when the
		// assertion below fails.
		server = ContentServer.start();
		Device device = new Device(480, 800);
		device.start(MainActivity.class, null);
		device.settle();
		// Checked right after settle(), so every test that calls home() starts from HomeScene or
		// fails here.
		assertEquals("HomeScene", device.scene());
		return device;
	}

	/** A flag in the app's store (prefs named after the package; one store a process, as MainActivity keeps it). */
	private static boolean stored(String key, boolean otherwise) {
		Context app = RuntimeEnvironment.getApplication();
		// The otherwise value is returned when the key is absent, so callers pass the opposite of
		// what they expect: a flag that was never written then fails the assertion instead of
		// passing by default.
		return PermanentStore.getInstance(app.getSharedPreferences("com.sydetix.hangman", Context.MODE_PRIVATE), app).getBoolean(key, otherwise);
	}

	@Test
	public void updateNotificationOffersUpdateAndLaterAndUpdateOpensTheStorePage() {
		// The update action gives a two-button dialog whose title and message are copied from the
		// extras.
		MainActivity activity = launch("com.sydetix.hangman.NOTIF_UPDATE", "New version", "More themes inside");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New version", shadowOf(dialog).getTitle().toString());
		assertEquals("More themes inside", shadowOf(dialog).getMessage().toString());
		assertEquals("LATER", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("UPDATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The main looper is idled after the click so the activity started by the click handler is
		// recorded before it is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page is a market URI built from the app's own package id.
		assertEquals("market://details?id=com.sydetix.hangman", store.getDataString());
	}

	@Test
	public void infoNotificationOffersOnlyOkAndOneWithoutItsMessageShowsNothing() {
		// With a null message no dialog is shown at all; the assertion holds only because nothing
		// earlier in this test showed one.
		launch("com.sydetix.hangman.NOTIF_INFO", "Daily packs", null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		launch("com.sydetix.hangman.NOTIF_INFO", "Daily packs", "A new pack every day");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The info dialog gives its negative button no text, so Android keeps the button but sets
		// it GONE.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void tapOnAnUpdatePushOpensTheGameWithItsPopup() {
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotifClickListenerActivity.class);
		// The payload is JSON whose notif_type, notif_title and notif_msg become the update action
		// and the two extras that the direct launch above passes.
		tap.putExtra("notif_data", "{\"notif_type\":\"NOTIF_UPDATE\",\"notif_title\":\"New version\",\"notif_msg\":\"Update now\"}");
		NotifClickListenerActivity trampoline = Robolectric.buildActivity(NotifClickListenerActivity.class, tap).setup().get();
		// The trampoline finishes during its own setup. Robolectric starts nothing by itself, so
		// the forwarded intent is read back and MainActivity is built from it by hand.
		assertTrue(trampoline.isFinishing());

		Intent launch = shadowOf(trampoline).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, launch).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New version", shadowOf(dialog).getTitle().toString());
		assertEquals("Update now", shadowOf(dialog).getMessage().toString());
		assertEquals("UPDATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void gameStartsOnItsHomeSceneAndTheLikeViewShowsThereOnly() throws Exception {
		Device device = home();
		// The view is kept so the same instance can be checked again after the scene changes.
		View like = device.top().findViewById(R.id.relativeLayout1);
		assertEquals(View.VISIBLE, like.getVisibility());

		// Coordinates are in the 480x800 space the Device was created with.
		device.run("tap 290,535"); // Play, beside the ribbon
		assertEquals("ClassicScene", device.scene());
		assertEquals(View.GONE, like.getVisibility());
	}

	@Test
	public void homeLikeFollowAndShareOpenThePagesAndTheShareChooser() throws Exception {
		Device device = home();
		device.tapText("Like");
		device.tapText("Follow");
		device.tapText("Share");

		// startedOutside is read by index in tap order: the page link, the follow link, then a
		// chooser.
		assertEquals("http://www.facebook.com/pages/Hangman/149357561813434", device.startedOutside.get(0).getDataString());
		assertTrue(device.startedOutside.get(1).getDataString().startsWith("https://twitter.com/"));
		// The chooser wraps the real send intent in EXTRA_INTENT, so it is unwrapped before
		// checking the share text.
		Intent share = device.startedOutside.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.sydetix.hangman"));
	}

	@Test
	public void notificationSettingIsStoredForTheApp() throws Exception {
		Device device = home();
		// Notification starts on: true is read even though false is the fallback.
		assertTrue(stored("IS_NOTIFICATION_ON", false));

		// The gear icon's spot on the 480x800 home scene.
		device.run("tap 428,44"); // the gear
		assertEquals("SettingScreen", device.scene());
		device.tapText("Notification");
		assertFalse(stored("IS_NOTIFICATION_ON", true));
	}

	@Test
	public void adsFlagIsStoredForTheApp() {
		// Needs no Device or server; the setter's write is read back through the same store.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.setAdsEnabled(false);
		assertFalse(stored("IS_ADS_ENABLED", true));
	}

	@Test
	public void privacyPolicyOpensFromTheSettings() throws Exception {
		Device device = home();
		device.run("tap 428,44");
		device.tapText("PRIVACY POLICY");
		// The policy screen comes from the privacy policy library, so it is identified by type
		// rather than by a view.
		assertTrue(device.top() instanceof PolicyActivity);
	}
}
