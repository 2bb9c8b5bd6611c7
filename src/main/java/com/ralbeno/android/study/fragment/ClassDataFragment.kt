/*
 * Shows one module's course documents and lets the user download each file or open a finished one.
 * lazyLoadData runs fetchData, which posts one list request and adds a JSON extras string and a
 * unique mark to each returned item. It then refills the shared DatumDownloader.allTask list and
 * gives that list to the adapter. Each emission of DatumDownloader.liveTask redraws every row, so
 * each row follows its item's state and progress. A row's start button begins a download, possibly
 * after a dialog, and its finished icon opens the local path stored in the item's extras.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.databinding.FragmentClassDataBinding
import com.ralbeno.android.databinding.RvItemDatumDownloadBinding
import com.ralbeno.android.study.bean.ModularData
import com.ralbeno.android.study.vm.LearningMaterialsVM
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.download.FileDownloaderStatus
import com.ralbeno.common.ext.checkDownloadDataDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.utils.DocumentHelper

/**
 * 课程资料
 */
class ClassDataFragment : YcBaseFragment<LearningMaterialsVM, FragmentClassDataBinding>() {

    companion object {
        /**
         * Key for the module argument; the round id uses its own literal key, "KEY_ROUND_ID",
         * which the delegate below must match exactly.
         */
        const val KEY_MODULAR_DATA = "KEY_MODULAR_DATA"
        /**
         * Both values are stored in the fragment arguments and read back through the two arguments
         * delegates below.
         */
        fun newInstance(mModularData: ModularData?, round_id: Int) =
            ClassDataFragment().withArguments(KEY_MODULAR_DATA to mModularData, "KEY_ROUND_ID" to round_id)
    }

    private val mModularData: ModularData? by arguments(KEY_MODULAR_DATA)
    /**
     * Falls back to 0 when the argument is missing, and that 0 is then sent as round_id in the
     * request.
     */
    private val mRoundId: Int by arguments("KEY_ROUND_ID", 0)

    override fun initView(savedInstanceState: Bundle?) {
        //监听下载数据，刷新列表
        DatumDownloader.liveTask.observe(viewLifecycleOwner) {
            // Redraws every row, not only the changed one, so any change to a task's state or
            // progress shows up on the next emission.
            mBind.rv.bindingAdapter.notifyDataSetChanged()
        }

        mBind.rv.linear().setup {
            addType<DatumDownloadBean>(R.layout.rv_item_datum_download)
            onBind {
                val itemData = getModel<DatumDownloadBean>()
                with(getBinding<RvItemDatumDownloadBinding>()) {
                    // itemGroupPosition starts at zero, so the first row passes 1 to formatNumber
                    // and a trailing dot is added.
                    tvSerialNumber.text = "${itemData.itemGroupPosition.plus(1).formatNumber()}."
                    tvContent.text = itemData.subject_file_name
                    // DOWNLOADING shows the progress bar and COMPLETED shows the finished icon;
                    // every other value shows the start button.
                    when (itemData.state) {
                        FileDownloaderStatus.IDLE, FileDownloaderStatus.WAITING,
                        FileDownloaderStatus.PAUSED, FileDownloaderStatus.CANCEL -> {
                            ivDownloadFinish.gone()
                            ivStartDownload.visible()
                            rlDownloading.gone()
                        }
                        FileDownloaderStatus.DOWNLOADING -> {
                            ivDownloadFinish.gone()
                            ivStartDownload.gone()
                            rlDownloading.visible()
                            pb.progress = itemData.progress
                        }
                        FileDownloaderStatus.COMPLETED -> {
                            ivDownloadFinish.visible()
                            ivStartDownload.gone()
                            rlDownloading.gone()
                        }
                        FileDownloaderStatus.FAIL -> {
                            ivDownloadFinish.gone()
                            ivStartDownload.visible()
                            rlDownloading.gone()
                        }
                        else -> {
                            ivDownloadFinish.gone()
                            ivStartDownload.visible()
                            rlDownloading.gone()
                        }
                    }
                }
            }
            onClick(R.id.iv_start_download) {
                // layoutPosition selects the model of the row that was tapped.
                val itemData = getModel<DatumDownloadBean>(layoutPosition)

                // When checkDownloadDataDialog returns true, the user must confirm a dialog that
                // shows file_size before the download starts. When it returns false, the download
                // starts at once.
                if (checkDownloadDataDialog()) {
                    val builder = XPopup.Builder(context)
                    val tipDialog = CommonConfirmCancelDialog(
                        context,
                        "下载提醒",
                        "当前网络为非WI-FI状态下，下载需${itemData.file_size}，是否继续下载？",
                        "下载"
                    )
                    // Cancel only closes the dialog, so nothing is queued.
                    tipDialog.cancelMethod = { tipDialog.dismiss() }
                    // Confirm queues the download first and then closes the dialog.
                    tipDialog.confirmMethod = {
                        DatumDownloader.download(itemData)
                        tipDialog.dismiss()
                    }
                    builder.asCustom(tipDialog).show()
                } else {
                    DatumDownloader.download(itemData)
                }
            }
            onClick(R.id.iv_download_finish) {
                val itemData = getModel<DatumDownloadBean>(layoutPosition)
                // A null or blank otherJson gives a null extra. runCatching turns a parse error
                // into null as well, so openFile then gets a null path.
                val extra = itemData.otherJson?.takeIf { it.isNotBlank() }?.let { json ->
                    runCatching {
                        GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                            json,
                            object : TypeToken<DatumDownloadOtherBean>() {}.type
                        )
                    }.getOrNull()
                }
                // The path is the one fetchData saved in otherJson through getDatumDownloadPath.
                DocumentHelper.openFile(requireContext(), extra?.localPath, null)
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Loading waits for lazyLoadData, so the request is sent only when this hook runs.
        fetchData()
    }

    private fun fetchData() {
        // The block is registered as the page's refresh action. The showLoading call at the end
        // shows the loading state and runs it.
        mBind.page.onRefresh {
            scope {
                // A single request with page 1 and page_size 5000 fetches the whole list at once.
                // No further pages are requested.
                val result = Post<MutableList<DatumDownloadBean>?>("/api/study/fileGetList") {
                    json(
                        "page" to 1,
                        "page_size" to 5000,
                        "type" to 3,
                        "class_id" to mViewModel.classId.toIntSafe(),
                        "class_type" to mViewModel.classType.toIntSafe(),
                        "modular_id" to mModularData?.modular_id.toIntSafe(),
                        "round_id" to mRoundId
                    )
                }.await()
                // A null result leaves the downloader's tasks and the adapter unchanged.
                result?.let {
                    //补充下载任务所需的附加信息
                    it.forEach { item ->
                        item.otherJson = DatumDownloadOtherBean(
                            class_id = mViewModel.classId,
                            class_type = mViewModel.classType,
                            class_name = mViewModel.className,
                            tag_list = mViewModel.tagList,
                            localPath = getDatumDownloadPath(item.file_url),
                            area_name = mViewModel.mSystemClassParameterTransfer?.area_name,
                            major_name = mViewModel.mSystemClassParameterTransfer?.major_name,
                            round_name = mViewModel.mSystemClassParameterTransfer?.round_name
                        ).toJson()
                        // Each item is stamped with the current user's mark from UserHelper.
                        item.unique_mark = UserHelper.uniqueMark
                    }
                    // Clearing first means allTask holds only this fetch's items. Any tasks from
                    // an earlier list are dropped before the new ones are added.
                    DatumDownloader.allTask.clear()
                    DatumDownloader.addTasks(it)
                    // The adapter is fed from allTask after it is refilled. The liveTask observer
                    // then redraws rows as the downloader updates them.
                    mBind.rv.bindingAdapter.models = DatumDownloader.allTask
                }
            }
        }.showLoading()
    }
}
