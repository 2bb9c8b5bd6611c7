/*
 * Shows the course's file groups and the downloadable files inside them, with each file's download
 * state. initView sets up the list and rebinds every row whenever DatumDownloader.liveTask
 * changes. lazyLoadData calls fetchData, which requests the groups on page refresh, attaches
 * metadata to every file, replaces the downloader's task list with those files and shows the
 * groups. Clicking a row toggles its group, the start icon downloads the file (asking first when
 * checkDownloadDataDialog() is true), and the finished icon opens the local copy recorded in the
 * file's otherJson.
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
import com.ralbeno.android.databinding.FragmentOnlineCourseBinding
import com.ralbeno.android.databinding.RvItemDatumDownloadBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.study.bean.ModularData
import com.ralbeno.android.study.bean.OnlineCourseLV1Bean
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
 * 在线课件 —— 课件
 */
class OnlineCourseFragment: YcBaseFragment<LearningMaterialsVM, FragmentOnlineCourseBinding>() {
    /**
     * Nullable; when absent, the request sends modular_id as null passed through toIntSafe.
     */
    private val mModularData: ModularData? by arguments(KEY_MODULAR_DATA)
    /**
     * Defaults to 0 when the argument is missing; the key literal must stay equal to the one
     * written in newInstance.
     */
    private val mRoundId: Int by arguments("KEY_ROUND_ID", 0)

    companion object {
        const val KEY_MODULAR_DATA = "KEY_MODULAR_DATA"
        // The argument keys written here must match the ones the delegates above read back.
        fun newInstance(mModularData: ModularData, round_id: Int): OnlineCourseFragment {
            return OnlineCourseFragment().withArguments(
                KEY_MODULAR_DATA to mModularData,
                "KEY_ROUND_ID" to round_id
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; every emission
        // rebinds all rows, and onBind reads each model's state and progress again.
        DatumDownloader.liveTask.observe(viewLifecycleOwner) {
            mBind.rv.bindingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Loading waits for lazyLoadData rather than view creation, so the request runs only when the
     * fragment is first shown.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchData()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            setExpandAnimationEnabled(false)
            addType<OnlineCourseLV1Bean> { R.layout.rv_item_online_course_first }
            addType<DatumDownloadBean> { R.layout.rv_item_datum_download }
            onBind {
                // The binding is cached on the holder: the first bind creates it from itemView,
                // and later binds reuse it with a cast that assumes the recycled layout matches
                // the model type.
                val viewBinding = this.viewBinding
                when(val dataBean = this.getModel<Any?>()) {
                    is OnlineCourseLV1Bean -> {
                        val mViewBinding = if (viewBinding == null) {
                            val vb = RvItemOnlineCourseFirstBinding.bind(itemView)
                            this.viewBinding = vb
                            vb
                        } else viewBinding as RvItemOnlineCourseFirstBinding
                        mViewBinding.apply {
                            tvTitle.text = dataBean.name ?: ""
                            ivUpDown.setImageResource(setUnpackMipmap(dataBean.itemExpand))
                        }
                    }

                    is DatumDownloadBean -> {
                        // The serial number below is itemGroupPosition plus one, so the first file
                        // in a group shows 1 followed by a dot.
                        val model = this@setup.getModel<DatumDownloadBean>(layoutPosition)
                        val mViewBinding = if (viewBinding == null) {
                            val vb = RvItemDatumDownloadBinding.bind(itemView)
                            this.viewBinding = vb
                            vb
                        } else viewBinding as RvItemDatumDownloadBinding
                        mViewBinding.apply {
                            tvSerialNumber.text = "${(model.itemGroupPosition + 1).formatNumber()}."
                            tvContent.text = model.subject_file_name
                            // Only DOWNLOADING shows the progress bar and only COMPLETED shows the
                            // finished icon. Every other value, including unlisted ones, shows the
                            // start icon.
                            when (model.state) {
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
                                    // The model's progress is copied straight onto the bar, so its
                                    // scale must match the bar's maximum.
                                    pb.progress = model.progress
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
                }
            }
            // Toggles the group under the click; the arrow icon is refreshed from itemExpand by
            // setUnpackMipmap on the next bind.
            onClick(R.id.root_v) {
                expandOrCollapse()
            }
            // When checkDownloadDataDialog() is true, a dialog showing the file size asks first:
            // confirm downloads and then dismisses, while cancel only dismisses. Otherwise the
            // download starts at once.
            onClick(R.id.iv_start_download) {
                this@setup.getModel<DatumDownloadBean>(layoutPosition).let {
                    if (checkDownloadDataDialog())
                        XPopup.Builder(context)
                            .asCustom(CommonConfirmCancelDialog(
                                context,
                                "下载提醒",
                                "当前网络为非WI-FI状态下，下载需${it.file_size}，是否继续下载？",
                                "下载"
                            ).apply {
                                cancelMethod = {
                                    dismiss()
                                }
                                confirmMethod = {
                                    DatumDownloader.download(it)
                                    dismiss()
                                }
                            })
                            .show()
                    else DatumDownloader.download(it)
                }
            }
            onClick(R.id.iv_download_finish) {
                // A null or blank otherJson, or JSON that fails to parse, gives a null bean, so
                // openFile then receives a null path.
                val bean = this@setup.getModel<DatumDownloadBean>(layoutPosition).otherJson.takeIf { !it.isNullOrBlank() }
                    ?.let {
                        runCatching {
                            GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                                it,
                                object : TypeToken<DatumDownloadOtherBean>() {}.type
                            )
                        }.getOrNull()
                    }
                // The path read here is the one fetchData stored from
                // getDatumDownloadPath(file_url).
                DocumentHelper.openFile(requireContext(), bean?.localPath, null)
            }
        }
    }

    private fun fetchData() {
        // The request runs on every refresh of the page layout; the trailing showLoading starts
        // the first one.
        mBind.page.onRefresh {
            scope {
                // Page 1 with page_size 5000 fetches everything in one call; no later pages are
                // requested.
                val response = Post<MutableList<OnlineCourseLV1Bean>?>("/api/study/fileGetList") {
                    json(
                        "page" to 1,
                        "page_size" to 5000,
                        "type" to 1,
                        "class_id" to mViewModel.classId.toIntSafe(),
                        "class_type" to mViewModel.classType.toIntSafe(),
                        "modular_id" to mModularData?.modular_id.toIntSafe(),
                        "round_id" to mRoundId,
                    )
                }.await()
                // A null response leaves the list and the downloader tasks as they were.
                response?.let { oneBeanList ->
                    val data = mutableListOf<DatumDownloadBean>()
                    // Flattens every group's files into one list, giving each a JSON copy of the
                    // view model's class fields and its local path, plus the user's unique mark.
                    oneBeanList.forEach { oneBean ->
                        oneBean.data?.forEach { downloadBean: DatumDownloadBean ->
                            downloadBean.otherJson = DatumDownloadOtherBean(
                                mViewModel.classId,
                                mViewModel.classType,
                                mViewModel.className,
                                mViewModel.tagList,
                                localPath = getDatumDownloadPath(downloadBean.file_url),
                                area_name = mViewModel.mSystemClassParameterTransfer?.area_name,
                                major_name = mViewModel.mSystemClassParameterTransfer?.major_name,
                                round_name = mViewModel.mSystemClassParameterTransfer?.round_name,
                            ).toJson()
                            downloadBean.unique_mark = UserHelper.uniqueMark
                            data.add(downloadBean)
                        }
                    }

                    // allTask is cleared before adding, so after this the downloader holds only
                    // this response's files; it is shared downloader state, not owned by this
                    // fragment.
                    DatumDownloader.allTask.clear()
                    DatumDownloader.addTasks(data)
                    // Only the top-level groups are set as models; file rows appear when a group
                    // is expanded.
                    mBind.rv.bindingAdapter.setModels(response)
                }
            }
        }.showLoading()
    }

    /**
     * An expanded group (true) gets ic_unwind and a collapsed one gets ic_pack_up.
     */
    private fun setUnpackMipmap(itemExpand: Boolean): Int {
        return if (itemExpand)
            R.mipmap.ic_unwind else R.mipmap.ic_pack_up
    }
}
