package com.ralbeno.android.mine.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.ralbeno.android.R
import com.ralbeno.android.databinding.DialogAllReadBinding

class AllReadDialog(
        context: Context
): CenterPopupView(context) {

    /**
     * Both default to no-ops. The listeners read these properties at click time, so they can be
     * assigned any time before a tap.
     */
    var cancelMethod: () -> Unit = {}
    var agreementMethod: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        DialogAllReadBinding.bind(popupImplView).apply {
            // Neither button dismisses the dialog; the callbacks must do that if needed.
            rtvCancel.setOnClickListener { cancelMethod() }
            rtvAgreement.setOnClickListener { agreementMethod() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_all_read
    }
}
