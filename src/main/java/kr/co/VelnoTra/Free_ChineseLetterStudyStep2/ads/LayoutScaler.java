/*
 * Multiplies the left margin of views that carry FrameLayout params by AppConfig.wideMarginScale.
 * It can do this for every direct child of a container, or only for children tagged with a
 * non-negative number. Each call scales the current margin, so running it twice on a view applies
 * the factor twice.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;

/**
 * Scales the left margin of child views by AppConfig.wideMarginScale.
 */
public class LayoutScaler {
    private static LayoutScaler instance;

    public static LayoutScaler getInstance() {
        if (instance == null) {
            instance = new LayoutScaler();
        }
        return instance;
    }

    public void scaleChildren(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            scaleMargins(child);
        }
    }

    /**
     * The tag must be a String that holds an integer. An untagged child is skipped, "-1" is
     * skipped, and "3" is scaled. A non-numeric string makes parseInt throw NumberFormatException,
     * and a non-String tag fails the cast.
     */
    public void scaleTaggedChildren(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            String id = (String) child.getTag();
            if (id != null && Integer.parseInt(id) >= 0) {
                scaleMargins(child);
            }
        }
    }

    /**
     * Example: leftMargin 40 with a scale of 1.25 gives 50, and 41 gives 51.25, which the cast
     * truncates to 51. The view must already hold FrameLayout.LayoutParams or the cast throws.
     * Setting the params again makes the new margin take effect.
     */
    public void scaleMargins(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int newLeft = (int) (params.leftMargin * AppConfig.wideMarginScale);
        params.setMargins(newLeft, params.topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }
}
