/*
 * Frees a view tree depth-first with one static walk: it detaches each node's background and image
 * drawables, and it handles all children before the node empties itself.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Releases a destroyed screen's views: drawables let go of their callbacks and view groups drop
 * their children, so the closed screen's bitmaps can be collected.
 */
public class ViewUtil {

    public static void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }
            // Children are removed only after the loop, because removing them first would leave
            // getChildAt nothing to visit.
            group.removeAllViews();
        }
    }
}
