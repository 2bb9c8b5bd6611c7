/*
 * Click handler that starts WeChat login through ThirdPartyHelper's shared instance.
 */
package com.ralbeno.android.login.activity

import com.ralbeno.android.common.ThirdPartyHelper

internal object WechatLoginClick : () -> Unit {
    override fun invoke() {
        ThirdPartyHelper.INSTANCE.doWechatLogin()
    }
}
