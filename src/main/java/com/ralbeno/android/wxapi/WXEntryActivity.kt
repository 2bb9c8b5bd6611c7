/*
 * Receives WeChat SDK results. onCreate and onNewIntent pass the intent, with this activity as
 * handler, to ThirdPartyHelper.handleWechat. In onResp, a successful auth forwards its code over
 * LiveEventBus to the login or bind channel chosen by the request state. A successful share shows
 * a toast, and any failure shows a mapped error toast.
 */
package com.ralbeno.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ralbeno.android.common.ThirdPartyHelper
import com.ralbeno.common.fields.UserFields

/**
 * 微信相关事件回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    //处理请求
    override fun onReq(baseReq: BaseReq) {

    }

    //处理回调 第三方应用发送到微信的请求处理后的响应结果
    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            when (resp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {//登陆回调
                    // The cast relies on the type being COMMAND_SENDAUTH, and it exposes state and
                    // code.
                    resp as SendAuth.Resp
                    // A null or unrecognised state posts nothing.
                    resp.state?.let {
                        when(it){
                            // 该字符串标记微信的请求
                            "wechat_sdk_demo_test" -> {
                                val code = resp.code;
                                Log.e("WXEntryActivity", "onResp 登录成功: $code")
                                LiveEventBus.get<String>(UserFields.ACTION_LOGIN_WX).post(code)
                            }
                            "bindWx" -> {
                                // The same auth code as login, but sent on the bind channel.
                                LiveEventBus.get<String>(UserFields.ACTION_BIND_WX).post(resp.code)
                            }
                        }

                    }
                }
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {//分享回调
                    Toaster.show("分享成功")
                }
            }
        } else {
            // Error codes other than these three show the generic message.
            val msg = when (resp.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> "请求被拒绝"
                BaseResp.ErrCode.ERR_UNSUPPORT -> "不支持的操作"
                BaseResp.ErrCode.ERR_USER_CANCEL -> "操作取消"
                else -> "未知错误"
            }
            Toaster.show(msg)
        }
        // Reached on every path, so the activity closes after any response.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThirdPartyHelper.INSTANCE.handleWechat(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent return the new one for the handler call.
        setIntent(intent);
        ThirdPartyHelper.INSTANCE.handleWechat(getIntent(), this)
    }
}
