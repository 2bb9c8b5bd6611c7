/*
 * Shows the current user's downloaded study materials grouped into one card per class and lets the
 * user open a group or delete whole groups. Each time the screen resumes, onResume reads every
 * download row from the database, parses each row's otherJson and groups the rows by class id and
 * class type into DataDownloadManageBean cards for the BRV adapter. The toolbar's right button
 * toggles edit mode, which shows the selection icons and the bottom bar. In edit mode, the
 * select-all box and the delete button act on the checked cards. Deleting removes local files,
 * MMKV entries, database rows and downloader tasks for each checked card.
 */
package com.ralbeno.android.study.activity

import android.content.res.Resources
import android.os.Bundle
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
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.tencent.mmkv.MMKV
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityDataDownloadManageBinding
import com.ralbeno.android.databinding.RvItemDataDownloadManageBinding
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.db.YcAppDatabase
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.showToastStyleToSuccess
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ext.visibleOrGone
import com.ralbeno.common.ui.CommonConfirmCancelDialogV2
import java.io.File

// 资料下载管理
class DataDownloadManageActivity : YcBaseActivity<BaseViewModel, ActivityDataDownloadManageBinding>() {

    /**
     * Null until initView runs setup, so every later use goes through a safe call.
     */
    private var bindingAdapter: BindingAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The right button switches into or out of edit mode; with no cards it only resets the bar
        // to the non-edit look.
        mToolbar.initBack(
            titleStr = "资料下载管理",
            rightStr = "编辑",
            onLeftClick = {
                finish()
            },
            onRightClick = {
                if (bindingAdapter?.models.isNullOrEmpty() != true) {
                    // BRV toggle flips edit mode, and the onToggle callback registered below
                    // updates the models and the bar.
                    bindingAdapter?.toggle()
                } else {
                    toggleView(false)
                }
            }
        )
        // Runs whenever the empty state is shown; the edit button is hidden when there are no
        // models, so edit mode cannot start on an empty list.
        mBind.state.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_learning_materials_empty)
            findViewById<TextView>(R.id.msg).text = "暂无资料"
            mToolbar.getRightView()
                .visibleOrGone(bindingAdapter?.models.isNullOrEmpty() != true)
        }

        // The 10f dip gap is converted with the system display metrics, e.g. 10 dp at density 2.0
        // becomes 20 px, and truncated by toInt.
        bindingAdapter = mBind.rv.linear().dividerSpace(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f,
                Resources.getSystem().displayMetrics
            ).toInt()
        ).setup {
            // Only one item type exists, so every getModel call below can safely cast to
            // DataDownloadManageBean.
            addType<DataDownloadManageBean>(R.layout.rv_item_data_download_manage)
            // Copies the edit-mode flag into the model at this position so onBind can show or hide
            // its selection icon.
            onToggle { position, toggleMode, _ ->
                (getModel<DataDownloadManageBean>(position)).visibility = toggleMode
                notifyDataSetChanged()
                toggleView(toggleMode)
            }
            // The checked flag is stored on the model because onBind draws the selection icon from
            // bean.checked, not from the adapter's own state.
            onChecked { position, isChecked, isAllChecked ->
                (getModel<DataDownloadManageBean>(position)).checked =
                    isChecked

                notifyDataSetChanged()
                mBind.tvCount.text = "已选择${checkedCount.formatNumber()}个"

                // Keeps the select-all box in step with single-item taps, e.g. checking the last
                // unchecked card ticks it.
                mBind.rcbCheck.isChecked = isAllChecked
            }
            // Every view is rebuilt from the model on each bind, so recycled rows never keep
            // another card's tags or texts.
            onBind {

                val itemBinding: RvItemDataDownloadManageBinding =
                    getBinding<RvItemDataDownloadManageBinding>()
                val bean = getModel<DataDownloadManageBean>()

                // tag_list is a comma-separated string, e.g. "a,b" becomes two tag views.
                val tagList = bean.tagList
                if (!tagList.isNullOrEmpty()) {

                    val adapter = TagFlowAdapter.create(tagList.split(",").toMutableList()) {
                        setView { parent, _, item ->
                            layoutInflater
                                .inflate(R.layout.rtv_tag_name, parent, false).apply {
                                    findViewById<RTextView>(R.id.tv_tag).text = item
                                }
                        }
                    }
                    itemBinding.tagClassType.adapter = adapter
                } else {
                    // An empty adapter is still set so a recycled row clears the tags of the card
                    // it showed before.
                    itemBinding.tagClassType.adapter = TagFlowAdapter.create(mutableListOf<String>()) {
                        setView { parent, _, _ ->
                            layoutInflater.inflate(R.layout.rtv_tag_name, parent, false)
                        }
                    }
                }

                itemBinding.ivChoose.visibleOrGone(bean.visibility)

                itemBinding.ivChoose.setImageResource(if (bean.checked) R.mipmap.ic_course_selected else R.mipmap.ic_course_normal)


                // Shows how many downloaded files belong to this class group.
                itemBinding.tvGoTo.text = "${bean.datumDownloadBeanMutableList?.size}份"

                // The area name, when present, is put in full-width brackets before the class
                // name, e.g. area "X" and class "Y" give "（X）Y".
                if (bean.area_name.isNullOrEmpty()) {
                    itemBinding.tvName.text = bean.className ?: ""
                } else {
                    itemBinding.tvName.text = "（${bean.area_name}）${bean.className ?: ""}"
                }
                // The second line is hidden only when both round and major are empty; with round
                // "R" and major "M" it shows "（R）M", and with only a major it shows the major
                // alone.
                if (bean.round_name.isNullOrEmpty() && bean.major_name.isNullOrEmpty()) {
                    itemBinding.tvNameMajor.gone()
                } else {
                    itemBinding.tvNameMajor.visible()
                    if (!bean.round_name.isNullOrEmpty()) {
                        itemBinding.tvNameMajor.text =
                            "（${bean.round_name}）${bean.major_name ?: ""}"
                    } else {
                        itemBinding.tvNameMajor.text = bean.major_name ?: ""
                    }
                }

            }
            // Whole-row click: selects in edit mode, otherwise opens the class detail screen with
            // the group's download rows serialized to JSON.
            onClick(R.id.root_view) {
                val bean = getModel<DataDownloadManageBean>(layoutPosition)
                // setChecked goes through the adapter so onChecked runs and the counter and
                // select-all box update.
                if (toggleMode) {
                    setChecked(layoutPosition, !bean.checked)
                } else {
                    // 班级资料下载管理
                    ClassDataDownloadManageActivity.start(
                        bean.className ?: "",
                        bean.datumDownloadBeanMutableList.toJson()
                    )
                }
            }
        }

        // The box has already changed state when the click arrives, so its new value is applied to
        // every item.
        mBind.rcbCheck.setOnClickListener {
            bindingAdapter?.checkedAll(mBind.rcbCheck.isChecked)
        }

        // Deleting nothing is refused with a toast before any dialog is built.
        mBind.rtvDelete.setOnClickListener {
            if ((bindingAdapter?.checkedCount ?: 0) <= 0) {
                Toaster.show("请选择...")
                return@setOnClickListener
            }

            val popup = XPopup.Builder(this)

            val v =
                CommonConfirmCancelDialogV2(this, "资料删除后无法恢复，是否继续删除？")

            // Deletion runs only after confirmation, inside a Net scope tied to this activity.
            v.confirmMethod = { scope {
                bindingAdapter?.getCheckedModels<DataDownloadManageBean>()?.forEach {

                    // Tracks the whole group: if any of its files fails, the card stays in the
                    // list.
                    var isDeleteSuccess = true

                    it.datumDownloadBeanMutableList?.forEach { file ->
                        run {
                            // A blank or malformed otherJson yields null here instead of throwing,
                            // so that file falls through to the existence check.
                            val data: DatumDownloadOtherBean? = runCatching {
                                file.otherJson?.takeIf { it.isNotBlank() }?.let { json ->
                                    GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                                        json, object : TypeToken<DatumDownloadOtherBean>() {}.type
                                    )
                                }
                            }.getOrNull()
                            // The local file path is read only from the parsed otherJson.
                            val localPath = data?.localPath ?: ""


                            val localFile = File(localPath)
                            // A file that cannot be found counts as a failure; return@run only
                            // skips this file, and the rest of the group is still processed.
                            if (!FileUtils.isFileExists(localFile)) {
                                isDeleteSuccess = false
                                return@run
                            }
                            // If the file delete fails, the MMKV key, database row and task stay
                            // in place for this file.
                            if (!FileUtils.delete(localFile)) {
                                isDeleteSuccess = false
                                return@run
                            }
                            // The MMKV entry for this download is keyed by the MD5 of its
                            // file_url.
                            MMKV.defaultMMKV().removeValueForKey(file.file_url.encryptMD5())
                            val dao = YcAppDatabase.getInstance().dataDownloadDao()
                            dao.delete(file)
                            // Drops the row from the downloader's in-memory task list so it is no
                            // longer tracked there.
                            if (DatumDownloader.allTask.contains(file)) {
                                DatumDownloader.allTask.remove(file)
                            }
                        }
                    }

                    // Only fully deleted groups leave the adapter's list; a group with any failure
                    // shows a toast and keeps all its rows in the card.
                    if (isDeleteSuccess) {
                        bindingAdapter?.mutable?.remove(it)
                    } else {
                        Toaster.show("删除失败，请重试...")
                    }
                }
                // One refresh after the loop, then the selection is reset so positions removed
                // above are not kept as checked.
                bindingAdapter?.notifyDataSetChanged()
                bindingAdapter?.checkedPosition?.clear()
                mBind.tvCount.text = "已选择${bindingAdapter?.checkedCount?.formatNumber()}个"
                // The select-all box is ticked only when something is still checked and everything
                // is checked.
                mBind.rcbCheck.isChecked =
                    bindingAdapter?.isCheckedAll() == true && (bindingAdapter?.checkedCount
                        ?: 0) > 0

                // This success toast is shown even when some groups reported failure above.
                showToastStyleToSuccess()
                // With no cards left, the empty state appears and the edit bar is hidden.
                if (bindingAdapter?.models.isNullOrEmpty()) {
                    mBind.state.showEmpty()
                    mBind.rlBottom.gone()
                }
                v.dismiss()
            } }

            v.cancelMethod = {
                v.dismiss()
            }

            popup.asCustom(v).show()

        }
    }

    /**
     * The handler is registered again and loading starts on every resume, so changes made in the
     * class detail screen show up on return.
     */
    override fun onResume() {
        super.onResume()
        // The load runs when showLoading is called at the end of this chain.
        mBind.state.onRefresh {

            scope {
                fun parseOtherJson(item: DatumDownloadBean): DatumDownloadOtherBean? =
                    runCatching {
                        item.otherJson?.takeIf { it.isNotBlank() }?.let { json ->
                            GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                                json, object : TypeToken<DatumDownloadOtherBean>() {}.type
                            )
                        }
                    }.getOrNull()

                val dao = YcAppDatabase.getInstance().dataDownloadDao()
                // Only rows saved for the current user's uniqueMark are read; a null result is
                // treated as empty.
                val allData = dao.getAll(UserHelper.uniqueMark) ?: emptyList()
                // An empty database clears the models so no stale cards remain, then shows the
                // empty state.
                if (allData.isEmpty()) {
                    bindingAdapter?.models = arrayListOf<Any>()
                    mBind.state.showEmpty()
                    return@scope
                }
                val resultData = arrayListOf<DataDownloadManageBean>()
                // 解析所有otherJson，使用LinkedHashMap保证顺序
                val parsedOtherJsonMap: Map<com.ralbeno.common.bean.DatumDownloadBean, DatumDownloadOtherBean?> = allData.associateWith { item ->
                    parseOtherJson(item)
                }

                // 根据class_id和class_type分组，使用LinkedHashMap保证顺序
                val groups: Map<String, List<com.ralbeno.common.bean.DatumDownloadBean>> = allData.groupBy { item ->
                    "${parseOtherJson(item)?.class_id}${parseOtherJson(item)?.class_type}"
                }

                // groupBy keeps the order in which each class first appears, e.g. class_id 5 with
                // class_type 2 gives key "52", and rows whose JSON fails to parse share one group
                // because both values are null.
                groups.values.forEach { groupData ->
                    if (groupData.isNotEmpty()) {
                        // 从组内所有项目中提取需要的数据
                        var className: String? = null
                        // Each field takes the first non-empty value found in the group, in row
                        // order, and falls back to "" if none is found.
                        var tagList: String? = null
                        var areaName: String? = null
                        var majorName: String? = null
                        var roundName: String? = null

                        // Uses the values parsed once above instead of parsing each row again.
                        groupData.forEach { item ->
                            val parsedBean = parsedOtherJsonMap[item]
                            parsedBean?.let { bean ->
                                if (className == null) className = bean.class_name?.takeIf { it.isNotEmpty() }
                                if (tagList == null) tagList = bean.tag_list?.takeIf { it.isNotEmpty() }
                                if (areaName == null) areaName = bean.area_name?.takeIf { it.isNotEmpty() }
                                if (majorName == null) majorName = bean.major_name?.takeIf { it.isNotEmpty() }
                                if (roundName == null) roundName = bean.round_name?.takeIf { it.isNotEmpty() }
                            }
                        }

                        // Each group becomes one card and keeps every row of the group for the
                        // detail screen and for deletion.
                        resultData.add(
                            DataDownloadManageBean(
                                className = className ?: "",
                                tagList = tagList ?: "",
                                area_name = areaName ?: "",
                                major_name = majorName ?: "",
                                round_name = roundName ?: "",
                                datumDownloadBeanMutableList = groupData.toMutableList()
                            )
                        )
                    }
                }

                // Setting models replaces all cards; the edit button is shown again because the
                // list is non-empty here.
                bindingAdapter?.models = resultData
                mToolbar.getRightView().visible()

            }
        }.showLoading()
    }

    /**
     * Switches the right button between its cancel and edit labels and colors, and shows the
     * bottom delete bar only in edit mode.
     */
    private fun toggleView(toggleMode: Boolean) {
        if (toggleMode) {
            mToolbar.setRightTitle("取消")
            mToolbar.setRightTitleColor(getCompatColor(R.color.color_9EA5BB))
            mBind.rlBottom.visible()
        } else {
            mToolbar.setRightTitle("编辑")
            mToolbar.setRightTitleColor(getCompatColor(R.color.color_333333))
            mBind.rlBottom.gone()
        }
    }

}
