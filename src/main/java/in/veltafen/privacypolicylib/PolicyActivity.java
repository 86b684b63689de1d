package in.veltafen.privacypolicylib;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy: a WebView on the page bundled in the app's assets.
 */
public class PolicyActivity extends Activity {

	public static final String POLICY_PAGE = "file:///android_asset/privacypolicy/privacy_policy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(POLICY_PAGE);
	}
}
