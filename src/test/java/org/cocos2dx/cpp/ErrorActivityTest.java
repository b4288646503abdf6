/*
 * Checks under Robolectric that ErrorActivity shows its failure message in the device language and
 * that its visible button finishes the activity, repeating the whole setup for each locale.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quatero.taiko.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

	@Test
	public void showsFailureInDeviceLanguageAndButtonCloses() {
		// Each pair is a language code and the prefix its message must start with; the French case
		// expects English text.
		String[][] cases = {{"ja", "容量不足"}, {"ko", "앱 설치"}, {"zh", "软件安装"}, {"fr", "Application installation failed."}};
		for (String[] c : cases) {
			Locale.setDefault(new Locale(c[0]));
			ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class).setup().get();
			TextView text = activity.findViewById(R.id.textView1);
			assertTrue(c[0], text.getText().toString().startsWith(c[1]));
			View button = activity.findViewById(R.id.button1);
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			assertTrue(activity.isFinishing());
		}
	}
}
