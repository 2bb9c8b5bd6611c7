/*
 * Shows the scan-login failure screen. Its return button opens MineScanActivity for a new scan and
 * closes this screen, while the toolbar back only closes it.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.dylanc.longan.startActivity
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityMineScanFailureBinding
import com.ralbeno.common.ext.initBack

class MineScanFailureActivity : YcBaseActivity<BaseViewModel, ActivityMineScanFailureBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("扫码登录", onLeftClick = {
            finish()
        })
        mBind.tvReturn.setOnClickListener {
            // The scan screen is started before finishing so the user lands back on scanning.
            startActivity<MineScanActivity>()
            finish()
        }
    }

    companion object {
        fun start() {
            startActivity<MineScanFailureActivity>()
        }
    }
}
