/*
 * Shows study materials as an expandable three-level list: first-level categories, second-level
 * categories, and downloadable file rows. On refresh it posts one request for the whole tree and
 * stamps every file leaf with serialized context and the user's unique mark. It then replaces the
 * downloader's task set with those leaves and hands the tree to the adapter. Each downloader
 * LiveData emission redraws every row, so file rows show start, progress or finished views from
 * their bean state. Tapping start may first ask for confirmation, and tapping finished opens the
 * local file path stored in the stamped JSON.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import com.drake.brv.item.ItemExpand
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.withArguments
import com.lxj.xpopup.XPopup
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.databinding.FragmentKnowledgeVideoBinding
import com.ralbeno.android.databinding.RvItemDatumDownloadBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseSecondBinding
import com.ralbeno.android.R
import com.ralbeno.android.study.bean.KnowledgeVideoLV1Bean
import com.ralbeno.android.study.bean.KnowledgeVideoLV2Bean
import com.ralbeno.android.study.bean.ModularData
import com.ralbeno.android.study.vm.LearningMaterialsVM
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.download.FileDownloaderStatus
import com.ralbeno.common.ext.checkDownloadDataDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.fromJson
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toIntSafe
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.utils.DocumentHelper
import java.util.ArrayList

/**
 * 知识视频
 */
class KnowledgeVideoFragment : YcBaseFragment<LearningMaterialsVM, FragmentKnowledgeVideoBinding>() {
    companion object {
        const val KEY_MODULAR_DATA = "KEY_MODULAR_DATA"

        /**
         * Stores the modular data under KEY_MODULAR_DATA and the round id under the literal key
         * "KEY_ROUND_ID", which the delegate below must read with the same spelling.
         */
        fun newInstance(mModularData: ModularData, round_id: Int): KnowledgeVideoFragment {
            val fragment = KnowledgeVideoFragment().withArguments(
                KEY_MODULAR_DATA to mModularData,
                "KEY_ROUND_ID" to round_id,
            )

            return fragment
        }
    }

    private val mModularData by arguments<ModularData?>(KEY_MODULAR_DATA)
    /**
     * Falls back to 0 when the argument is absent, and that value is sent as round_id in the
     * request.
     */
    private val mRoundId by arguments("KEY_ROUND_ID", 0)

    override fun initView(savedInstanceState: Bundle?) {
        initRv()

        // Bound to viewLifecycleOwner, so updates stop with the view. Every emission rebinds all
        // rows rather than finding the one whose task changed.
        DatumDownloader.liveTask.observe(viewLifecycleOwner) {
            mBind.rv.bindingAdapter.notifyDataSetChanged()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()

        // fetchData only registers the refresh handler and calls showLoading, which triggers the
        // first request.
        fetchData()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            expandAnimationEnabled = false

            addType<KnowledgeVideoLV1Bean>(R.layout.rv_item_online_course_first)
            addType<KnowledgeVideoLV2Bean>(R.layout.rv_item_online_course_second)
            addType<DatumDownloadBean>(R.layout.rv_item_datum_download)

            // Dispatches on the model's runtime type, then fetches it again at layoutPosition with
            // the concrete type to fill that layout's binding.
            onBind {
                val model = getModel<Any>()
                if (model is KnowledgeVideoLV1Bean) {
                    val mModel = getModel<KnowledgeVideoLV1Bean>(layoutPosition)
                    val binding = getBinding<RvItemOnlineCourseFirstBinding>()
                    binding.apply {
                        tvTitle.text = mModel.cate_name.orEmpty()
                        // The arrow reflects itemExpand at bind time, so a rebind after a toggle
                        // shows the current state.
                        ivUpDown.setImageResource(setUnpackMipmapLv1(model.itemExpand))
                    }
                } else if (model is KnowledgeVideoLV2Bean) {
                    val mModel = getModel<KnowledgeVideoLV2Bean>(layoutPosition)
                    val binding = getBinding<RvItemOnlineCourseSecondBinding>()
                    binding.apply {
                        tvTitle.text = mModel.cate_name.orEmpty()
                        ivUpDown.setImageResource(setUnpackMipmapLv2(model.itemExpand))
                    }
                } else if (model is DatumDownloadBean) {
                    val mModel = getModel<DatumDownloadBean>(layoutPosition)
                    val binding = getBinding<RvItemDatumDownloadBinding>()
                    binding.apply {
                        // itemGroupPosition counts from 0 within the parent group, so adding 1
                        // numbers the first file of each group as 1.
                        tvSerialNumber.text = "${(mModel.itemGroupPosition + 1).formatNumber()}."
                        tvContent.text = mModel.subject_file_name.orEmpty()

                        // Only DOWNLOADING shows the progress bar and only COMPLETED shows the
                        // finished icon; every other value, known or not, shows the start button.
                        when (mModel.state) {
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
                                // The bar mirrors the bean's progress value, which is refreshed
                                // through the LiveData observer above.
                                pb.progress = mModel.progress
                            }

                            FileDownloaderStatus.COMPLETED -> {
                                ivDownloadFinish.visible()
                                ivStartDownload.gone()
                                rlDownloading.gone()
                            }

                            // A failed download shows the start button again, so tapping it calls
                            // download for the same item.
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
            }

            // BRV uses the layout id as the view type, so the layout constants route clicks on
            // root_v to the matching row kind.
            onClick(R.id.root_v) {
                when (itemViewType) {
                    R.layout.rv_item_online_course_first -> {
                        // No icon is set here. The first-level arrow is updated only when onBind
                        // runs for this row.
                        expandOrCollapse()
                    }

                    R.layout.rv_item_online_course_second -> {
                        // The expand flag is read after expandOrCollapse() toggles it, so the
                        // arrow icon is chosen from the state the row has after the click.
                        expandOrCollapse()
                        val isExpanded = getModel<ItemExpand>().itemExpand

                        val binding = getBinding<RvItemOnlineCourseSecondBinding>()
                        binding.apply {
                            ivUpDown.setImageResource(setUnpackMipmapLv2(isExpanded))
                        }
                    }
                }
            }

            // When checkDownloadDataDialog() returns true, the download waits for the user to
            // confirm in a dialog showing the file_size. Otherwise it starts at once.
            onClick(R.id.iv_start_download) {
                val item = getModel<DatumDownloadBean>(layoutPosition)
                if (checkDownloadDataDialog()) {
                    val mDialog = XPopup.Builder(context).asCustom(
                        CommonConfirmCancelDialog(
                            context,
                            "下载提醒",
                            "当前网络为非WI-FI状态下，下载需${item.file_size}，是否继续下载？",
                            "下载"
                        ).also {
                            // Cancelling only closes the dialog, and no task is started.
                            it.cancelMethod = {
                                it.dismiss()
                            }

                            // Download is requested before dismiss, so the task starts even as the
                            // dialog closes.
                            it.confirmMethod = {
                                DatumDownloader.download(item)
                                it.dismiss()
                            }
                        }
                    )

                    mDialog.show()
                } else {
                    DatumDownloader.download(item)
                }
            }

            onClick(R.id.iv_download_finish) {
                val item = getModel<DatumDownloadBean>(layoutPosition)
                // A null, blank or unparsable otherJson yields null without throwing, and openFile
                // then receives a null path.
                val otherBean = item.otherJson?.takeIf { it.isNotBlank() }?.let {
                    runCatching {
                        it.fromJson<DatumDownloadOtherBean>()
                    }.getOrNull()
                }
                DocumentHelper.openFile(requireContext(), otherBean?.localPath, null)
            }
        }
    }

    private fun fetchData() {
        mBind.page.apply {
            onRefresh {
                scope {
                    // Page 1 with page_size 5000 asks for the whole tree in one call. The ids
                    // stored as text in the view model are converted with toIntSafe.
                    Post<MutableList<KnowledgeVideoLV1Bean>?>("/api/study/fileGetList") {
                        json(
                            "page" to 1,
                            "page_size" to 5000,
                            "type" to 2,
                            "class_id" to mViewModel.classId.toIntSafe(),
                            "class_type" to mViewModel.classType.toIntSafe(),
                            "modular_id" to mModularData?.modular_id.toIntSafe(),
                            "round_id" to mRoundId,
                        )
                    }.await().also { list ->
                        list ?: return@also

                        // Reaching this line means the response was non-null. A null response
                        // returns early and leaves the downloader tasks and adapter models
                        // unchanged.
                        val tasks = ArrayList<DatumDownloadBean>()

                        // Walks the first-level list, then each second-level list, then each file.
                        // A null child list at any level is skipped.
                        list.forEach { bean ->
                            bean.data?.forEach { data1 ->
                                data1.data?.forEach { data2 ->
                                    DatumDownloadOtherBean(
                                        mViewModel.classId,
                                        mViewModel.classType,
                                        mViewModel.className,
                                        mViewModel.tagList,
                                        getDatumDownloadPath(data2.file_url),
                                        mViewModel.mSystemClassParameterTransfer?.area_name,
                                        mViewModel.mSystemClassParameterTransfer?.major_name,
                                        mViewModel.mSystemClassParameterTransfer?.round_name,
                                    ).also {
                                        // This JSON holds the localPath that the finished-icon
                                        // click parses back to open the file.
                                        data2.otherJson = it.toJson()
                                        // Each file is tagged with the current user's unique mark
                                        // before it is handed to the downloader.
                                        data2.unique_mark = UserHelper.uniqueMark
                                        tasks.add(data2)
                                    }
                                }
                            }
                        }

                        // Clearing first removes the previous refresh's tasks, so only the newly
                        // fetched files stay registered. Adding the tasks before clearing would
                        // drop them all.
                        DatumDownloader.allTask.clear()
                        DatumDownloader.addTasks(tasks)

                        // The first-level beans become the adapter models only after the
                        // downloader holds the leaf tasks, so rows bind against the newly
                        // registered files.
                        mBind.rv.bindingAdapter.models = list
                    }
                }
            }.showLoading()
        }
    }

    /** 一级分类展开/收起状态对应的图标 */
    private fun setUnpackMipmapLv1(isExpand: Boolean) = if (isExpand) R.mipmap.ic_unfold_lv1 else R.mipmap.ic_pack_up_lv1

    /** 二级分类展开/收起状态对应的图标 */
    private fun setUnpackMipmapLv2(isExpand: Boolean) = if (isExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
}
