package com.ralbeno.android.mine.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mmkv.MMKV
import com.ralbeno.android.R
import com.ralbeno.android.databinding.PopupPlaySettingBinding
import com.ralbeno.common.constant.MMKVKeyConstant

class PlaySettingDialog(context: Context, var isLand: Boolean, val onClick: (isLand: Boolean)->Unit): BottomPopupView(context) {

    private lateinit var binding: PopupPlaySettingBinding

    override fun onCreate() {
        super.onCreate()
        // The binding must be set before initView(), which reads the lateinit binding.
        binding = PopupPlaySettingBinding.bind(popupImplView)
        initView()
        binding.apply {
            // The chosen play mode is persisted immediately on selection
            l1.setOnClickListener {
                isLand = false
                MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_PLAY_MODE_LAND, isLand)
                initView()
            }

            l2.setOnClickListener {
                isLand = true
                MMKV.defaultMMKV().encode(MMKVKeyConstant.KEY_PLAY_MODE_LAND, isLand)
                initView()
            }

            // Cancel skips onClick but does not undo a mode already saved to MMKV by a row tap.
            rtvCancel.setOnClickListener {
                this@PlaySettingDialog.dismiss()
            }

            rtvConfirm.setOnClickListener {
                onClick(isLand)
                this@PlaySettingDialog.dismiss()
            }
        }
    }

    /**
     * Exactly one of iv1 or iv2 gets ic_s_p_y, chosen by isLand. Call this only after onCreate has
     * assigned the binding.
     */
    fun initView() {
        binding.apply {
            if (isLand) {
                iv1.setImageResource(R.mipmap.ic_s_p_n)
                iv2.setImageResource(R.mipmap.ic_s_p_y)
            } else {
                iv2.setImageResource(R.mipmap.ic_s_p_n)
                iv1.setImageResource(R.mipmap.ic_s_p_y)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_play_setting
    }
}
