/*
 * Adds no members; TutorialActivity starts it when tutorialIndex is 7.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.app.Activity;

public class TestRadicalActivity extends Activity {
}
