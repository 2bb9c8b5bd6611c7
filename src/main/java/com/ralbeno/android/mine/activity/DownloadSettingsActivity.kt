/*
 * Lets the user turn three download-related options on or off, each stored as a boolean in the
 * default MMKV instance. Each switch is first set from its stored value, which is false when the
 * key is missing. Only then does it get a listener that writes every change back under the same
 * key. No separate save step is needed, and the switches and storage stay in step.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.tencent.mmkv.MMKV
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityDownloadSettingsBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.constant.MMKVKeyConstant

class DownloadSettingsActivity :
    YcBaseActivity<BaseViewModel, ActivityDownloadSettingsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("下载设置", onLeftClick = {
            finish()
        })

        mBind.run {
            switchButton1.isChecked =
                MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOPLAY_COURSE, false)
            switchButton2.isChecked =
                MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOMATIC_COURSE_DOWNLOAD, false)
            switchButton3.isChecked =
                MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOMATIC_DATA_DOWNLOAD, false)

            // Listeners are attached after the initial isChecked assignments, so restoring stored
            // values triggers no write.
            switchButton1.setOnCheckedChangeListener { _, isChecked ->
                MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_AUTOPLAY_COURSE, isChecked)
            }
            switchButton2.setOnCheckedChangeListener { _, isChecked ->
                MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_AUTOMATIC_COURSE_DOWNLOAD, isChecked)
            }
            switchButton3.setOnCheckedChangeListener { _, isChecked ->
                MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_AUTOMATIC_DATA_DOWNLOAD, isChecked)
            }
        }
    }
}
