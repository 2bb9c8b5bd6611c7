/*
 * A centered XPopup dialog that shows the learning-data layout at a fixed 285dp width and closes
 * when either the close icon or the OK text is tapped.
 */
package com.ralbeno.android.exercise.dialog

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogLearningDataBinding

class LearningDataDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        DialogLearningDataBinding.bind(popupImplView).apply {
            ivClose.setOnClickListener { dismiss() }
            tvOk.setOnClickListener { dismiss() }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_learning_data

    /**
     * Converts 285dp to pixels with the system display density; at density 3.0 this gives 855, and
     * toInt drops any fraction.
     */
    override fun getPopupWidth(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 285f, Resources.getSystem().displayMetrics
        ).toInt()
    }
}
