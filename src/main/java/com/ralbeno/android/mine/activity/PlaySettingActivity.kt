/*
 * Shows and changes the video play orientation. Tapping the row opens PlaySettingDialog with the
 * stored landscape flag from MMKV and this activity as its callback, which is why the class
 * implements Function1<Boolean, Unit>. The label is drawn once in initView and again on each
 * callback.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityPlaySettingBinding
import com.ralbeno.android.mine.dialog.PlaySettingDialog
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.constant.MMKVKeyConstant

class PlaySettingActivity : YcBaseActivity<BaseViewModel, ActivityPlaySettingBinding>(),
    Function1<Boolean, Unit> {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("播放设置", onLeftClick = {
            finish()
        })

        mBind.ll.setOnClickListener {
            XPopup.Builder(it.context).asCustom(
                PlaySettingDialog(
                    it.context,
                    MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_PLAY_MODE_LAND, false),
                    this@PlaySettingActivity
                )
            ).show();
        }
        showPlayModeLabel()
    }

    private fun showPlayModeLabel() {
        // Reads MMKV each time with a default of false, so nothing stored shows the portrait
        // label.
        mBind.mode.text =
            if (MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_PLAY_MODE_LAND, false)) "横屏模式" else "竖屏模式"
    }

    /**
     * The Boolean argument is ignored; the label follows whatever MMKV holds when this is called.
     */
    override fun invoke(p1: Boolean) {
        showPlayModeLabel()
    }
}
