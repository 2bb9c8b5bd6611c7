/*
 * Hosts the settings screen, a list of entries that each open another screen. The click handler
 * set up in onBindViewClick decides where to go by which bound view was tapped. Four entries start
 * a native activity, and only from inside a checkLogin block. The agreement and privacy entries
 * need no such check and open a web page through jumpWebView.
 */
package com.ralbeno.android.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.checkLogin
import com.ralbeno.android.common.net.Api
import com.ralbeno.android.common.ui.YcWebViewActivity
import com.ralbeno.android.databinding.ActivitySettingBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.setOnclick

class SettingActivity : YcBaseActivity<BaseViewModel, ActivitySettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The title and back action are set on mToolbar, the toolbar supplied by the base
        // activity.
        mToolbar.initBack("设置", onLeftClick = {
            finish()
        })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            // One shared listener is attached to all six rows, so the when below must list every
            // view passed in here.
            setOnclick(
                tvAccountAndSecurity,
                tvMessageManagement,
                tvDownloadSettings,
                tvPlaySetting,
                tvUserAgreement,
                tvPrivacyPolicy
            ) {
                // The tapped view is matched against the bound views, and a view that is not
                // listed matches no branch and does nothing.
                when (it) {
                    tvAccountAndSecurity -> {
                        // The activity is started only if checkLogin runs this block, and the
                        // three branches below are gated the same way.
                        checkLogin {
                            // The empty bundleOf() adds no extras, so the target screen gets
                            // nothing from this intent.
                            startActivity(
                                Intent(
                                    this@SettingActivity,
                                    AccountAndSecurityActivity::class.java
                                ).putExtras(bundleOf())
                            )
                        }
                    }

                    tvMessageManagement -> {
                        checkLogin {
                            startActivity(
                                Intent(
                                    this@SettingActivity,
                                    MessageManagementActivity::class.java
                                ).putExtras(bundleOf())
                            )
                        }
                    }

                    tvDownloadSettings -> {
                        checkLogin {
                            startActivity(
                                Intent(
                                    this@SettingActivity,
                                    DownloadSettingsActivity::class.java
                                ).putExtras(bundleOf())
                            )
                        }
                    }

                    tvPlaySetting -> {
                        checkLogin {
                            startActivity(
                                Intent(
                                    this@SettingActivity,
                                    PlaySettingActivity::class.java
                                ).putExtras(bundleOf())
                            )
                        }
                    }

                    tvUserAgreement -> {
                        // This builds the link with id "3", so it opens Api.HOST +
                        // "/api/treaty/detail?id=3" with the user agreement title.
                        jumpWebView("3", "用户协议")
                    }

                    tvPrivacyPolicy -> {
                        jumpWebView("2", "隐私政策")
                    }
                }
            }
        }
    }

    /**
     * The id is joined into the query string as is, with no encoding, so only plain ids like "2"
     * or "3" give a valid link.
     */
    private fun jumpWebView(id: String, title: String) {
        YcWebViewActivity.start(Api.HOST + "/api/treaty/detail?id=" + id, title)
    }
}
