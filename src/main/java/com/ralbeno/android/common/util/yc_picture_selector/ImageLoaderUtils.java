/*
 * Decides whether a Context still belongs to a live page: an Activity, or a ContextWrapper whose
 * base is an Activity, counts as invalid once finishing or destroyed, and any other context counts
 * as valid.
 */
package com.ralbeno.android.common.util.yc_picture_selector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 检测Context
     *
     * @param context 上下文
     * @return true（页面存活） false（页面已销毁）
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is looked through, so a wrapper around another wrapper
            // falls through to the final true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    /**
     * 检测Activity 是否销毁
     *
     * @param activity 目标Activity
     * @return true (已销毁) false (存活)
     */
    private static boolean isDestroy(Activity activity) {
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }

}
