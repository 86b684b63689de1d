/*
 * Starts PolicyActivity under Robolectric and checks that the WebView it puts first in its content
 * view loaded a page from the app's assets, and that this asset's text contains "Privacy Policy".
 */
package in.veltafen.privacypolicylib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

	@Test
	public void showsThePolicyPageBundledInTheAssets() throws Exception {
		PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();
		WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		String assetRoot = "file:///android_asset/";
		assertTrue(url, url.startsWith(assetRoot));
		try (InputStream in = activity.getAssets().open(url.substring(assetRoot.length()))) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Privacy Policy"));
		}
	}
}
