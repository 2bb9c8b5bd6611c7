// Stand-in for the Baijiayun video SDK (com.baijiayun.*), not served by the registry: only the members this app calls.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ThemeDataUtil {
    /**
     * White panel background with 16 dp corners on the side facing the screen: the left corners
     * for a landscape side panel, the top corners for a portrait bottom sheet.
     */
    public static Drawable getBiggerHalfCornerWindowBg(Context context, boolean isLandscape) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        float r = 16 * res.getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadii(isLandscape
                ? new float[]{r, r, 0, 0, 0, 0, r, r}
                : new float[]{r, r, r, r, 0, 0, 0, 0});
        return drawable;
    }
}
