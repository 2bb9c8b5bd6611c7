/*
 * Shows a customer-service screen: the toolbar's back action closes it, and tapping the phone row
 * passes a fixed number to dial.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import com.dylanc.longan.dial
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityContactCustomerServiceBinding
import com.ralbeno.common.ext.initBack

class ContactCustomerServiceActivity :
    YcBaseActivity<BaseViewModel, ActivityContactCustomerServiceBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("联系客服", onLeftClick = { finish() })
    }

    /**
     * Calls the base implementation first so its click bindings are kept before the phone row gets
     * its listener.
     */
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.apply {
            rrlPhone.setOnClickListener {
                dial("555-0100")
            }
        }
    }
}
