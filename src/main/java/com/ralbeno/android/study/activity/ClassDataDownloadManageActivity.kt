/*
 * Shows a list of downloaded study materials passed in as JSON, lets the user open each one, and
 * offers an edit mode for selecting and deleting them. start puts the title and JSON into intent
 * extras. initView reads them, builds a list adapter, and on refresh parses the JSON into
 * DatumDownloadBean models. The toolbar's right button switches the adapter's toggle mode, and
 * toggleView swaps the toolbar text and the bottom bar to match. Deleting an item removes its
 * local file, MMKV entry, database row and downloader task, then drops it from the adapter.
 */
package com.ralbeno.android.study.activity

import android.content.res.Resources
import android.os.Bundle
import android.text.format.Formatter
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.dylanc.longan.encryptMD5
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.ralbeno.android.R
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityClassDataDownloadManageBinding
import com.ralbeno.android.databinding.RvItemClassDataDownloadManageBinding
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import com.ralbeno.common.utils.DocumentHelper
import java.io.File

class ClassDataDownloadManageActivity : YcBaseActivity<BaseViewModel, ActivityClassDataDownloadManageBinding>() {

    /**
     * These keys must match the KEY_TITLE and KEY_JSON constants used by start; a missing extra
     * falls back to the given default.
     */
    private val title by intentExtras("KEY_TITLE", "")
    private val jsonList by intentExtras("KEY_JSON", "")

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_JSON = "KEY_JSON"

        // jsonList is expected to be a JSON array of DatumDownloadBean; it is started from
        // topActivity, so callers need no activity of their own.
        fun start(title: String, jsonList: String) {
            topActivity.startActivity<ClassDataDownloadManageActivity>(KEY_TITLE to title, KEY_JSON to jsonList)
        }
    }

    /**
     * Null until setup runs in initView; every callback below reaches the models and selection
     * state through it.
     */
    private var bindingAdapter: BindingAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The right button toggles edit mode only when there are models; with none it just resets
        // the toolbar and hides the bottom bar through toggleView(false).
        mToolbar.initBack(title, "编辑", onLeftClick = {
            finish()
        }) {
            if (!bindingAdapter?.models.isNullOrEmpty()) {
                bindingAdapter?.toggle()
            } else {
                toggleView(false)
            }
        }
        // On first load showEmpty runs before models are assigned, so models is still null and the
        // edit button is hidden.
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_learning_materials_empty)
            findViewById<TextView>(R.id.msg).text = "暂无资料"
            mToolbar.rightView.visibleOrGone(!bindingAdapter?.models.isNullOrEmpty())
        }
        // The 10dp gap uses the system display metrics, so a density of 3.0 gives a 30px divider.
        bindingAdapter = mBind.rv.linear().dividerSpace(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
        ).setup {

            addType<DatumDownloadBean>(R.layout.rv_item_class_data_download_manage)
            // The mode is stored in each model's visibility flag so that onBind can show or hide
            // the selection icon.
            onToggle { i, toggleMode, end ->
                getModel<DatumDownloadBean>(i).visibility = toggleMode
                notifyDataSetChanged()
                toggleView(toggleMode)
            }

            // isAll comes from the adapter, so selecting every item by hand also ticks the
            // select-all box.
            onChecked { i, isChecked, isAll ->
                getModel<DatumDownloadBean>(i).checked = isChecked
                notifyDataSetChanged()
                mBind.tvCount.text = "已选择${checkedCount.formatNumber()}个"
                mBind.rcbCheck.isChecked = isAll
            }

            // A null finishTime shows an empty time rather than the text "null".
            onBind {
                val bind = getBinding<RvItemClassDataDownloadManageBinding>()
                getModel<DatumDownloadBean>(layoutPosition).run {
                    bind.tvName.text = subject_file_name
                    bind.tvFileSize.text = Formatter.formatShortFileSize(context, totalSize)
                    bind.ivChoose.visibleOrGone(visibility)
                    bind.ivChoose.setImageResource(if (checked) R.mipmap.ic_course_selected else R.mipmap.ic_course_normal)
                    bind.tvTime.text = finishTime ?: ""
                }
            }

            // In toggle mode a tap only flips the selection, which is handled by onChecked.
            // Otherwise otherJson is parsed for localPath. Blank or unparseable JSON gives a null
            // bean, and openFile then receives a null path.
            onClick(R.id.root_view) {
                getModel<DatumDownloadBean>(layoutPosition).run {
                    if (this@setup.toggleMode) {
                        this@setup.setChecked(layoutPosition, !checked)
                    } else {
                        val otherBean = otherJson?.takeIf { s -> s.isNotBlank() }
                            ?.runCatching {
                                GsonFactory.getSingletonGson()
                                    .fromJson<DatumDownloadOtherBean>(
                                        this,
                                        object : TypeToken<DatumDownloadOtherBean>() {}.type
                                    )
                            }?.getOrNull()
                        DocumentHelper.openFile(this@ClassDataDownloadManageActivity, otherBean?.localPath, null)
                    }
                }
            }
        }
        // Runs when showLoading triggers a refresh. asReversed gives a reversed view of the parsed
        // list, so the last stored entry appears first.
        mBind.state.onRefresh {
            scope {
                // The stored list is shown in reverse order
                val typeList = jsonList?.takeIf { s -> s.isNotBlank() }
                    ?.runCatching {
                        GsonFactory.getSingletonGson()
                            .fromJson<MutableList<DatumDownloadBean>?>(
                                this,
                                object : TypeToken<List<DatumDownloadBean>>() {}.type
                            )
                    }?.getOrNull()?.asReversed()
                // Blank or unparseable JSON leaves typeList null. Setting an empty list still
                // gives later emptiness checks and removals a non-null list to work on.
                if (typeList.isNullOrEmpty()) {
                    mBind.state.showEmpty()
                    bindingAdapter?.models = ArrayList()
                } else {
                    bindingAdapter?.models = typeList
                }
            }
        }.showLoading()

        // Checks or clears every item according to the box's new state; each change passes through
        // onChecked.
        mBind.rcbCheck.setOnClickListener {
            bindingAdapter?.checkedAll(mBind.rcbCheck.isChecked)
        }

        mBind.rtvDelete.setOnClickListener {
            // With nothing selected, only a toast is shown and no dialog opens.
            if ((bindingAdapter?.checkedCount ?: 0) <= 0) {
                Toaster.show("请选择...")
            } else {
                val builder = XPopup.Builder(this)
                val v = CommonConfirmCancelDialogV2(this, "资料删除后无法恢复，是否继续删除？").apply {
                    confirmMethod = { scope {
                        // Checked models are handled one at a time. A failing step returns from
                        // run and skips the rest of that model's cleanup.
                        bindingAdapter?.getCheckedModels<DatumDownloadBean>()?.forEach { m ->
                            var isDeleteSuccess = true
                            run {
                                val otherBean = m.otherJson?.takeIf { s -> s.isNotBlank() }
                                    ?.runCatching {
                                        GsonFactory.getSingletonGson()
                                            .fromJson<DatumDownloadOtherBean>(
                                                this,
                                                object : TypeToken<DatumDownloadOtherBean>() {}.type
                                            )
                                    }?.getOrNull()
                                // The local file must exist and be deleted before any record is
                                // touched. If either check fails, the MMKV entry, database row and
                                // task stay in place, and the model stays in the list.
                                val file = File(otherBean?.localPath ?: "")
                                if (!FileUtils.isFileExists(file)) {
                                    isDeleteSuccess = false
                                    return@run
                                }
                                if (!FileUtils.delete(file)) {
                                    isDeleteSuccess = false
                                    return@run
                                }
                                // The MMKV key is the MD5 of file_url. It is removed together with
                                // the database row and the in-memory task, so no record outlives
                                // its file.
                                MMKV.defaultMMKV().removeValueForKey(m.file_url?.encryptMD5())
                                YcAppDatabase.getInstance().dataDownloadDao().delete(m)
                                DatumDownloader.allTask
                                    .also { list ->
                                        if (list.contains(m)) {
                                            DatumDownloader.allTask.remove(m)
                                        }
                                    }
                            }
                            // Only models whose cleanup fully succeeded leave the adapter's list;
                            // every failed model shows its own toast.
                            if (isDeleteSuccess) {
                                bindingAdapter?.mutable?.run { remove(m) }
                            } else {
                                Toaster.show("删除失败，请重试...")
                            }
                        }
                        // Clearing checkedPosition drops checkedCount to 0. The label then reads
                        // "已选择0个", and because the count is no longer positive the select-all box
                        // ends up unchecked.
                        bindingAdapter?.notifyDataSetChanged()
                        bindingAdapter?.checkedPosition?.clear()
                        mBind.tvCount.text = "已选择" + "${bindingAdapter?.checkedCount?.formatNumber()}" + "个"
                        mBind.rcbCheck.isChecked =
                            (bindingAdapter?.isCheckedAll() == true) && (bindingAdapter?.checkedCount ?: 0) > 0
                        showToastStyleToSuccess()
                        // If every item was removed, the empty state is shown and the bottom bar
                        // is hidden.
                        if (bindingAdapter?.models.isNullOrEmpty()) {
                            mBind.state.showEmpty()
                            mBind.rlBottom.gone()
                        }
                        dismiss()
                    } }

                    cancelMethod = {
                        dismiss()
                    }
                }

                builder.asCustom(v).show()
            }
        }
    }

    /**
     * true shows "取消" in grey with the bottom delete bar; false restores "编辑" in dark text and
     * hides the bar.
     */
    private fun toggleView(toggleMode: Boolean) {
        if (toggleMode) {
            mToolbar.setRightTitle("取消")
            mToolbar.setRightTitleColor(this.getCompatColor(R.color.color_9EA5BB))
            mBind.rlBottom.visible()
        } else {
            mToolbar.setRightTitle("编辑")
            mToolbar.setRightTitleColor(this.getCompatColor(R.color.color_333333))
            mBind.rlBottom.gone()
        }
    }
}
