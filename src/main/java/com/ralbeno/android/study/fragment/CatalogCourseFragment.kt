/*
 * Shows a course's learning materials as an expandable list of top-level catalog entries, each
 * holding downloadable files, and lets the user download a file or open a finished one. On each
 * refresh the list is fetched with one POST request that uses the class id and class type from the
 * shared view model. Each child file is tagged with extra JSON data and the user's mark, then
 * registered with DatumDownloader before the entries are shown. Every change of
 * DatumDownloader.liveTask redraws the whole list, and each file row chooses its start button,
 * done icon or progress bar from the bean's state.
 */
package com.ralbeno.android.study.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.arguments
import com.dylanc.longan.getDimension
import com.dylanc.longan.withArguments
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.YcBaseFragment
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.databinding.CommonPageRvBinding
import com.ralbeno.android.databinding.RvItemDatumDownloadBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.study.bean.OnlineCourseLV1Bean
import com.ralbeno.android.study.vm.DetailsLearningMaterialsVM
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.download.FileDownloaderStatus
import com.ralbeno.common.ext.checkDownloadDataDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.utils.DocumentHelper

class CatalogCourseFragment :
    YcBaseFragment<DetailsLearningMaterialsVM, CommonPageRvBinding>() {

    /**
     * Catalog type read from the arguments under KEY_TYPE, as set by newInstance; it is sent as
     * the "type" field of the list request.
     */
    private val type by arguments<Int>(KEY_TYPE)

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"

        fun newInstance(type: Int) = CatalogCourseFragment().withArguments(
            KEY_TYPE to type
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Load-more is off because fetchList asks for everything at once, as page 1 with up to
        // 5000 items.
        mBind.page.setEnableLoadMore(false)
        mBind.rv.setPadding(getDimension(R.dimen._19dp).toInt(), 0, getDimension(R.dimen._19dp).toInt(), 0)

        // Any change to the downloader's live task rebinds every row, so the state and progress
        // drawn by onBind follow download events; viewLifecycleOwner stops this once the view is
        // destroyed.
        DatumDownloader.liveTask.observe(viewLifecycleOwner) {
            mBind.rv.bindingAdapter.notifyDataSetChanged()
        }
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv)
                .setImageResource(R.mipmap.ic_learning_materials_empty)
            findViewById<TextView>(R.id.msg).text = "暂无资料"
        }
        initRv()
    }

    /**
     * The list is only requested here, so nothing is fetched before lazyLoadData runs.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        fetchList()
    }

    private fun initRv() {
        mBind.rv.linear().setup {
            addType<OnlineCourseLV1Bean>(R.layout.rv_item_online_course_first)
            addType<DatumDownloadBean>(R.layout.rv_item_datum_download)

            setExpandAnimationEnabled(false)

            // Rows are either top-level entries, which show a title and an arrow icon, or file
            // rows, which show a number, a name and download controls.
            onBind {
                when (val model = getModel<Any>()) {
                    is OnlineCourseLV1Bean -> {
                        getBinding<RvItemOnlineCourseFirstBinding>().apply {
                            tvTitle.setText(model.name ?: "")
                            ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                        }
                    }

                    is DatumDownloadBean -> {
                        // Reads the bean again by layoutPosition, typed as DatumDownloadBean, for
                        // the file-row fields below.
                        val itemModel = getModel<DatumDownloadBean>(layoutPosition)
                        getBinding<RvItemDatumDownloadBinding>().run {
                            // The number comes from the position within the group plus one, so a
                            // file with itemGroupPosition 0 shows 1 after formatNumber, followed
                            // by a dot.
                            tvSerialNumber.setText("${(itemModel.itemGroupPosition + 1).formatNumber()}.")
                            tvContent.text = itemModel.subject_file_name
                            // 按下载状态切换下载按钮、完成图标与进度条
                            when (itemModel.state) {
                                // Idle, waiting, paused and cancelled files all show only the
                                // start button, so the user can start them again.
                                FileDownloaderStatus.IDLE, FileDownloaderStatus.WAITING,
                                FileDownloaderStatus.PAUSED, FileDownloaderStatus.CANCEL -> {
                                    ivDownloadFinish.gone()
                                    ivStartDownload.visible()
                                    rlDownloading.gone()
                                }
                                // Only DOWNLOADING shows the progress bar, filled from
                                // itemModel.progress.
                                FileDownloaderStatus.DOWNLOADING -> {
                                    ivDownloadFinish.gone()
                                    ivStartDownload.gone()
                                    rlDownloading.visible()
                                    pb.setProgress(itemModel.progress)
                                }
                                FileDownloaderStatus.COMPLETED -> {
                                    ivDownloadFinish.visible()
                                    ivStartDownload.gone()
                                    rlDownloading.gone()
                                }
                                // A failed download shows the start button again so it can be
                                // retried.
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

            // Tapping root_v toggles the expanded state of the tapped row.
            onClick(R.id.root_v) {
                expandOrCollapse()
            }

            //开始下载
            onClick(R.id.iv_start_download) {
                val itemModel = getModel<DatumDownloadBean>(layoutPosition)
                // When checkDownloadDataDialog returns true, the download waits for the user to
                // confirm a dialog that quotes file_size. Cancel only closes the dialog.
                if (checkDownloadDataDialog()) {        //非wifi网络提示
                    XPopup.Builder(context).asCustom(
                        CommonConfirmCancelDialog(
                            context,
                            "下载提醒",
                            "当前网络为非WI-FI状态下，下载需${itemModel.file_size}，是否继续下载？",
                            "下载"
                        ).apply {
                            cancelMethod = {
                                dismiss()
                            }

                            confirmMethod = {
                                DatumDownloader.download(itemModel)
                                dismiss()
                            }
                        }
                    ).show()
                } else {
                    // Otherwise the download starts at once with no prompt.
                    DatumDownloader.download(itemModel)
                }
            }

            //下载完成，进入预览
            onClick(R.id.iv_download_finish) {
                val itemModel = getModel<DatumDownloadBean>(layoutPosition)
                // otherJson is the string written in fetchList. A null, blank or unparsable value
                // gives other = null, and openFile then receives a null path.
                val other = itemModel.otherJson?.let {
                    if (it.isNotBlank())
                        runCatching {
                            GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                                it,
                                object : TypeToken<DatumDownloadOtherBean?>() {}.type
                            )
                        }.getOrNull()
                    else null
                }
                // localPath is the download path that fetchList built from file_url.
                DocumentHelper.openFile(requireContext(), other?.localPath, null)
            }
        }
    }

    private fun fetchList(){
        // Registers the refresh handler; showLoading then runs it the first time behind a loading
        // view.
        mBind.page.onRefresh {
            scope {
                val response = Post<MutableList<OnlineCourseLV1Bean>?>("/api/study/fileGetList") {
                    json(
                        /**
                         * 页码
                         */
                        "page" to 1,
                        /**
                         * 每页条数
                         */
                        "page_size" to 5000,
                        /**
                         * 目录分类
                         */
                        "type" to type,
                        /**
                         * 目录分类菜单id
                         */
                        "id" to 0,
                        /**
                         * 班次id
                         */
                        "class_id" to mViewModel.mClassId,
                        /**
                         * 班型
                         */
                        "class_type" to mViewModel.mClassType
                    )
                }.await()

                // A null response leaves the list as it was.
                response?.run {
                    val downloadList = mutableListOf<DatumDownloadBean>()
                    // Every file under every top-level entry is collected into downloadList. Each
                    // gets otherJson built from the class id and class type as strings, the class
                    // name, the tag list and its local download path, plus the user's unique mark.
                    forEach { lv1 ->
                        lv1.data?.forEach { lv2 ->
                            lv2.otherJson = DatumDownloadOtherBean(
                                "${mViewModel.mClassId}", "${mViewModel.mClassType}", mViewModel.mClassName, mViewModel.mTagList, getDatumDownloadPath(lv2.file_url)
                            ).toJson()
                            lv2.unique_mark = UserHelper.uniqueMark

                            downloadList.add(lv2)
                        }
                    }

                    // All tasks are cleared before the new ones are added, so the downloader holds
                    // only the files of this list; without the clear, tasks from an earlier load
                    // would remain.
                    DatumDownloader.allTask.clear()
                    DatumDownloader.addTasks(downloadList)
                    // Only the top-level entries are set as models; their files come into view
                    // when an entry is expanded.
                    mBind.rv.bindingAdapter.setModels(this)
                }
            }
        }.showLoading()
    }

    /**
     * Returns ic_unwind for an expanded entry and ic_pack_up for a collapsed one.
     */
    @DrawableRes
    private fun setUnpackMipmap(itemExpand: Boolean) = if (itemExpand) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
}
