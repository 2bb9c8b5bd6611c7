/*
 * Shows the user's certificates in a list, capped at five, with add, edit and delete actions. The
 * list is reloaded from the server on every onResume through the state layout's refresh, so
 * returning from the add or edit screen shows current data. Deleting posts the id, then drops the
 * row locally by its position instead of reloading.
 */
package com.ralbeno.android.mine.activity

import android.graphics.Color
import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.dylanc.longan.parseColor
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.bean.PersonalFileBean
import com.ralbeno.android.databinding.ActivityCertificateManagementBinding
import com.ralbeno.android.databinding.RvItemCertificateListBinding
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2

class CertificateManagementActivity :
    YcBaseActivity<BaseViewModel, ActivityCertificateManagementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setRightTitleColor("#2A76FF".parseColor())
        mToolbar.initBack(
            titleStr = "证书管理",
            rightStr = "添加证书",
            onLeftClick = { finish() },
            onRightClick = {
                if (mBind.rv.bindingAdapter.modelCount >= 5) {
                    Toaster.show("最多可以添加5个证书")
                } else {
                    AddCertificateActivity.start()
                }
            }
        )
        initRv()
    }

    private fun initRv() {
        // A transparent divider acts as spacing between rows, and also before the first and after
        // the last row.
        mBind.rv.linear().divider {
            setDivider(10, true)
            setColor(Color.TRANSPARENT)
            setStartVisible(true)
            setEndVisible(true)
        }.setup {
            addType<PersonalFileBean.Certificate>(R.layout.rv_item_certificate_list)
            onBind {
                val binding = getBinding<RvItemCertificateListBinding>()
                // The model is looked up by the holder's current layout position, so each row
                // shows the certificate at its place in the adapter's list.
                val data = getModel<PersonalFileBean.Certificate>(layoutPosition)
                binding.tvCertificate.text = data.name ?: ""
                binding.tvGrade.text = data.achievement ?: ""
                binding.tvTime.text = data.exam_day ?: ""
            }
            onClick(R.id.iv_delete) {
                val dialog = CommonConfirmCancelDialogV2(
                    this@CertificateManagementActivity,
                    "请确认是否删除证书？",
                )
                // The id and position are read when the user confirms, not when the dialog opens.
                dialog.confirmMethod = {
                    deleteCertificate(
                        getModel<PersonalFileBean.Certificate>(layoutPosition).id.toIntSafe(),
                        layoutPosition
                    )
                    dialog.dismiss()
                }
                dialog.cancelMethod = { dialog.dismiss() }
                XPopup.Builder(this@CertificateManagementActivity).asCustom(dialog).show()
            }
            onClick(R.id.iv_edit) {
                val data = getModel<PersonalFileBean.Certificate>(layoutPosition)
                // Null fields are passed as empty strings, so the edit screen always receives
                // non-null values.
                AddCertificateActivity.start(
                    data.id.toIntSafe(),
                    data.name ?: "",
                    data.achievement ?: "",
                    data.exam_day ?: ""
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initView refreshes the list after returning from
        // AddCertificateActivity.
        fetchList()
    }

    private fun fetchList() {
        mBind.state.onRefresh {
            scope {
                val result = Post<MutableList<PersonalFileBean.Certificate>?>("/api/certificate/getList").await()
                mBind.rv.bindingAdapter.models = result
            }
        }.showLoading()
    }

    fun deleteCertificate(id: Int, position: Int) {
        // If the delete request throws, the block stops at await and the row stays in the list.
        scopeDialog {
            Post<Any>("/api/certificate/delete") {
                json("id" to id)
            }.await()
            mBind.rv.mutable.removeAt(position)
            // Notifying a single removal updates that row without rebinding the others; the
            // position must still match the row that was confirmed.
            mBind.rv.bindingAdapter.notifyItemRemoved(position)
        }
    }
}
