/*
 * Checks AlertHandler.showAlert under Robolectric: the dialog shows, carries the given title,
 * message and button labels, leaves the button for a null label blank, and runs the listener when
 * its button is clicked.
 */
package com.sydetix.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertHandlerTest {

	@Test
	public void showsTitleMessageAndGivenButtonsLeavingOutANullOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] clicked = new boolean[1];
		// Records the click in an array slot, since a lambda can only capture an effectively final
		// variable.
		DialogInterface.OnClickListener update = (d, w) -> clicked[0] = true;
		AlertHandler.showAlert(activity, "New version", "Update now?", "UPDATE", "LATER", null, null,
				update, null, null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("New version", shadowOf(dialog).getTitle().toString());
		assertEquals("Update now?", shadowOf(dialog).getMessage().toString());
		assertEquals("UPDATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("LATER", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The neutral button still exists, or getText would throw here, but it has no text.
		assertEquals("", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers clicks through the main looper, so the looper is idled before the
		// flag is read.
		ShadowLooper.idleMainLooper();
		assertTrue(clicked[0]);
	}
}
