/*
 * Stand-in for AndroidX Core, which no reachable registry serves.
 * Written from this app's calls only, doing the plain work they need; see README.md.
 */
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
