/*
 * Shows an installation-failure screen with a message picked from the device's default language,
 * and a button that plays a short fade-in and then closes the activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.quatero.taiko.R;

import java.util.Locale;

public class ErrorActivity extends Activity{
	
	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_activity);

		TextView tv = findViewById(R.id.textView1);
		// getLanguage gives the language code, which is checked against Japanese, Korean and
		// Chinese codes. Any other code, including an empty one, falls through to the English
		// text.
		String locale = Locale.getDefault().getLanguage();
		if(locale.contentEquals("ja") || locale.contentEquals("ja_JP")){
			//日本語
			tv.setText("容量不足のためアプリのインストールに失敗しました\nGoogle Playより再インストールをお試しください");
		}else if(locale.contentEquals("ko") || locale.contentEquals("ko_KR")){
			//韓国語
			tv.setText("앱 설치에 실패했습니다\nGoogle Play에서 재설치해 주십시오");
		}else if(locale.contentEquals("zh") || locale.contentEquals("zh_CN")){
			//中国語
			tv.setText("软件安装失败\n请尝试从Google Play重新安装");
		}else{
			tv.setText("Application installation failed.\nPlease try re-installing from Google Play.");
		}

		Button cancel = findViewById(R.id.button1);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped view fades from half to full opacity over 200 ms, while finish()
				// closes the screen.
				AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
				anim.setDuration(200);
				v.startAnimation(anim);
				finish();
			}
		});

	}
	
}
