package com.ralbeno.android.common

import android.content.Intent
import com.ralbeno.common.CommonApplication
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat: log in or bind (SendAuth, answered through WXEntryActivity by its state), open a mini
 * program, and hand WeChat's answers to WXEntryActivity.
 */
class ThirdPartyHelper private constructor() {

    private val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(CommonApplication.app, WX_APP_ID, true).also { it.registerApp(WX_APP_ID) }
    }

    fun handleMiniProgram(appId: String?, path: String?) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    fun handleWechat(intent: Intent, handler: IWXAPIEventHandler) {
        api.handleIntent(intent, handler)
    }

    fun doWechatLogin() = sendAuth("wechat_sdk_demo_test")

    fun bindWx() = sendAuth("bindWx")

    private fun sendAuth(state: String) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        api.sendReq(req)
    }

    companion object {
        /** The app's id at WeChat's open platform. */
        const val WX_APP_ID = "wx_app_id"

        val INSTANCE = ThirdPartyHelper()
    }
}
