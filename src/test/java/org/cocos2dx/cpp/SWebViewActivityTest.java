/*
 * Drives SWebViewActivity under Robolectric with intents carrying a URL, an optional POST body and
 * two option flags, then inspects the WebView through its shadow. Each test builds a fresh
 * activity with start and reaches the WebView by its layout id. No page really loads, so the tests
 * call the WebViewClient callbacks by hand. PostShadow replaces the stock WebView shadow so that
 * POST requests can be checked.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quatero.taiko.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Registering PostShadow here makes Shadow.extract return that class, so shadow() can cast without
 * a check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SWebViewActivityTest.PostShadow.class)
public class SWebViewActivityTest {

	private static final String URL = "http://localhost/a";

	/** Records postUrl, which ShadowWebView leaves out. */
	@Implements(WebView.class)
	public static class PostShadow extends ShadowWebView {
		/**
		 * These stay null until postUrl runs, which lets a test tell a GET load from a POST.
		 */
		String postedUrl;
		byte[] postedBody;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			postedUrl = url;
			postedBody = body;
		}
	}

	/**
	 * One flag feeds both use_javascript and wide_view, so a test can only switch the two options
	 * together.
	 */
	private static SWebViewActivity start(String param, boolean options) {
		Intent intent = new Intent().putExtra("put_url", URL).putExtra("put_param", param)
				.putExtra("use_javascript", options).putExtra("wide_view", options);
		return Robolectric.buildActivity(SWebViewActivity.class, intent).setup().get();
	}

	private static WebView web(Activity activity) {
		return activity.findViewById(R.id.webView1);
	}

	private static PostShadow shadow(Activity activity) {
		return Shadow.extract(web(activity));
	}

	/**
	 * The two extras map onto three settings; the wide view option is expected to turn on overview
	 * mode as well.
	 */
	private static void assertOptions(Activity activity, boolean on) {
		WebSettings settings = web(activity).getSettings();
		assertEquals(on, settings.getJavaScriptEnabled());
		assertEquals(on, settings.getUseWideViewPort());
		assertEquals(on, settings.getLoadWithOverviewMode());
	}

	@Test
	public void loadsByGetOrPostWithOptionsAndNoCache() {
		SWebViewActivity get = start(null, true);
		assertEquals(URL, shadow(get).getLastLoadedUrl());
		assertNull(shadow(get).postedUrl);
		assertTrue(shadow(get).wasClearCacheCalled() && shadow(get).didClearCacheIncludeDiskFiles());
		assertOptions(get, true);

		// A non-empty param is sent as the request body through postUrl, and no GET happens.
		SWebViewActivity post = start("a=1&b=2", false);
		assertEquals(URL, shadow(post).postedUrl);
		assertArrayEquals("a=1&b=2".getBytes(), shadow(post).postedBody);
		assertNull(shadow(post).getLastLoadedUrl());
		assertOptions(post, false);

		// An empty param is treated like null and loads by GET.
		assertEquals(URL, shadow(start("", false)).getLastLoadedUrl());
	}

	@Test
	public void spinnerShowsWhilePageLoads() {
		SWebViewActivity activity = start(null, false);
		// No page really loads, so the client callbacks are called directly to show and then
		// dismiss the spinner.
		shadow(activity).getWebViewClient().onPageStarted(web(activity), URL, null);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(activity.getString(R.string.loading_message), shadowOf(dialog).getMessage());
		shadow(activity).getWebViewClient().onPageFinished(web(activity), URL);
		assertFalse(dialog.isShowing());
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backGoesThroughHistoryThenClosesOnceLoaded() {
		SWebViewActivity activity = start(null, false);
		// With no page finished yet, back is swallowed and the activity stays open.
		back(activity);
		assertFalse(activity.isFinishing());
		shadow(activity).pushEntryToHistory(URL);
		shadow(activity).pushEntryToHistory("http://localhost/b");
		// Two history entries give the view one step back, and the finished page turns on back
		// handling.
		shadow(activity).getWebViewClient().onPageFinished(web(activity), URL);
		back(activity);
		assertEquals(1, shadow(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// After the single goBack the history has nothing left, so back finishes the activity.
		back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closeButtonCloses() {
		SWebViewActivity activity = start(null, false);
		activity.findViewById(R.id.close_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openUrlAgainLoadsNewAddressKeepingFirstOptions() {
		SWebViewActivity activity = start(null, false);
		// The option flags passed here are true, yet the settings stay as first built, so only the
		// URL changes.
		activity.openUrl(activity, "http://localhost/b", null, true, true);
		assertEquals("http://localhost/b", shadow(activity).getLastLoadedUrl());
		assertOptions(activity, false);
	}
}
