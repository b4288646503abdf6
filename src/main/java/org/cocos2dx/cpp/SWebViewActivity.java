/*
 * Shows a full-screen web page in an embedded WebView, using intent extras for the URL, an
 * optional POST body and the JavaScript and wide-viewport switches. onCreate builds the spinner
 * dialog before it calls openUrl. The WebViewClient installed in init shows that dialog when a
 * page starts loading, hides it when the page finishes and sets loadingFinish, which the back-key
 * handler reads. The close button ends the activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.quatero.taiko.R;

public class SWebViewActivity extends Activity {

	private WebView webView = null;
	private ProgressDialog loading = null;

	private Context mContext;
	/**
	 * Becomes true once a page finishes loading and is never reset. Until then the back key is
	 * swallowed, so the activity cannot be left in the middle of a load.
	 */
	private boolean loadingFinish = false;


	@Override
	protected void onCreate( Bundle saveInstanceState ) {
		super.onCreate( saveInstanceState );

		//フルスクリーン
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//プログレス表示
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		// The window features requested above must come before this call, because Android rejects
		// feature requests once content has been set.
		setContentView( R.layout.webview );
		
		Intent intent = getIntent();

		boolean isWideView = intent.getBooleanExtra("wide_view", false);		
		String url = intent.getStringExtra("put_url");
		String param = intent.getStringExtra("put_param");
		boolean useJavascript = intent.getBooleanExtra("use_javascript", false);

		//ローディング
		loading = new ProgressDialog(this);
		loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loading.setMessage(getString(R.string.loading_message));
		// Because it cannot be cancelled, the spinner stays up until onPageFinished dismisses it.
		loading.setCancelable(false);

		
		//WebView表示
		openUrl( this , url , param , useJavascript , isWideView );
		
		//閉じるボタンイベント
		Button button = findViewById( R.id.close_button );
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


	}
	
	/**
	 * 戻るボタン
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back first steps through the WebView history. With no history, it is swallowed until
			// the first load finishes, and after that it falls through to the default behaviour,
			// which closes the activity.
			if (webView.canGoBack() == true) {
				webView.goBack();
				return true;
			} else if (loadingFinish == false) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 展開
	 * @param context
	 * @param url
	 * @param param
	 * @param useJavascript
	 * @param isWideView
	 */
	public void openUrl( Context context , String url , String param , boolean useJavascript, boolean isWideView) {

		init( context , useJavascript , isWideView );

		// A non-empty param is sent as a POST body, encoded with the platform default charset. A
		// null or empty param means a plain GET.
		if ( null != param && 0 < param.length() ) {
			webView.postUrl( url , param.getBytes() );
		} else {
			webView.loadUrl( url );
		}
	}

	/**
	 * 初期化
	 * @param context
	 * @param useJavascript
	 * @param isWideView
	 */
	private void init( Context context , boolean useJavascript , boolean isWideView ) {

		mContext = context;

		// Settings and the client are applied only on the first call, so later calls with
		// different flags keep the first configuration.
		if ( null == webView ) {
			webView = findViewById( R.id.webView1 );

			if (isWideView) {
				webView.getSettings().setUseWideViewPort( true );
				webView.getSettings().setLoadWithOverviewMode( true );
			}

			if ( useJavascript ) {
				webView.getSettings().setJavaScriptEnabled( true );
			}

			webView.getSettings().setBuiltInZoomControls(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setLongClickable(false);

			//ローディングイベント
			webView.setWebViewClient(new WebViewClient() {

				//読み込み開始
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					if (loading != null) {
						loading.show();
					}
				}

				//読み込み終了
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if (loading != null) {
						try {
							if (loading.isShowing()) {
								loading.dismiss();
							}
						} catch (Exception e) {
						}
						// This is set only when the dialog exists, and onCreate creates the dialog
						// before any load starts.
						loadingFinish = true;
					}
				}
			});
		}

		//キャッシュを残さない
		webView.clearCache( true );
	}
}
