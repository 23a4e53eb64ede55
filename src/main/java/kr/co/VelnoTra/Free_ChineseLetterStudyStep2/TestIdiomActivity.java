package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;

/**
 * Declares no members; TutorialActivity starts it when tutorialIndex is 9.
 */
public class TestIdiomActivity extends Activity {
}
