/*
 * Process-wide mutable settings held in static fields, which other code reads and writes directly
 * without synchronization. The grid classes rely on this state: SimpleGrid parses levelText and
 * sizes its cells from boardWidth and boardHeight. The only method, applyTypeface, applies one
 * font across a whole view tree.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppConfig {
    public static boolean isChangingScreen = false;
    public static int lastTrack = 0;
    public static String language = "";
    public static int tutorialIndex = 0;
    public static int blinkOrder = 0;
    public static int sdkVersion = 0;
    public static long blinkDelay = 0;
    public static boolean reviewPending = true;

    public static float displayWidth = 0;
    public static float displayHeight = 0;
    public static float aspectRatio = 0;
    public static float wideAspectRatio = 2.0f;
    public static boolean isScreenOffPaused = false;
    public static boolean isUserLeaving = false;
    public static boolean isWideScreen = false;
    public static float wideMarginScale = 1.19f;
    public static float density = 1.0f;

    public static int boardWidth = 0;
    public static int boardHeight = 0;

    /**
     * dayNames, dayKeys, dayMaxCounts and dayGroupSizes are parallel arrays, so one index selects
     * matching entries, e.g. index 1 gives "GradeDay", "gradeday", 300 and 3.
     */
    public static final String[] dayNames = new String[]{"RadicalDay", "GradeDay", "IdiomDay"};
    public static final String[] dayKeys = new String[]{"radicalday", "gradeday", "idiomday"};
    public static final int[] dayMaxCounts = new int[]{214, 300, 100};
    public static final int[] dayGroupSizes = new int[]{2, 3, 1};
    public static int stage = 0;
    public static String levelText = null;
    public static int blinkBook = 0;
    public static int retryCount = 0;
	public static int levelSize = 25;
	public static int brushSampleSize = 1;
	public static int brushColor = 0;
	
	/**
	 * Walks the view tree depth-first, setting the typeface on every TextView and recursing into
	 * nested ViewGroups; a TextView's own children are not visited because the TextView branch is
	 * checked first.
	 */
	public static void applyTypeface(Typeface typeface, ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTypeface(typeface, Typeface.NORMAL);
			} else if (view instanceof ViewGroup) {
				applyTypeface(typeface, (ViewGroup) view); 
			}
		}
	}
}
