/*
 * A page confirming that login succeeded; the toolbar back action and the rtvBack view both just
 * finish the activity, and nothing else is set up here.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityConfirmLoginSuccessBinding
import com.ralbeno.common.ext.initBack

/**
 * 确认登录成功页
 */
class ConfirmLoginSuccessActivity :
    YcBaseActivity<BaseViewModel, ActivityConfirmLoginSuccessBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("", onLeftClick = { finish() })
        mBind.run {
            rtvBack.setOnClickListener {
                finish()
            }
        }
    }

}
