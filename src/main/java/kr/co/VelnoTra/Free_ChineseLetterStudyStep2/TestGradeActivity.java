package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;

/**
 * Declares no members; TutorialActivity starts it when tutorialIndex is 8.
 */
public class TestGradeActivity extends Activity {
}
