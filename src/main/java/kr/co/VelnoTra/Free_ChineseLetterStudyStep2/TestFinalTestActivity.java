/*
 * Activity that only calls the platform onCreate and sets no layout.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;
import android.os.Bundle;

public class TestFinalTestActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
