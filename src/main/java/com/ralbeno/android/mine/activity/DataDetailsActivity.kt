/*
 * Shows one class's downloadable study materials as a list of groups that expand to reveal their
 * files, and lets each file be downloaded and then opened. start() passes the class id, name, tag
 * string and cover URL as extras. initView fills the header, watches DatumDownloader.liveTask and
 * builds the adapter, then fetchList loads the groups. Each loaded file is stamped with JSON
 * metadata holding its local path and handed to DatumDownloader, and that shared downloader
 * supplies the state and progress each file row shows.
 */
package com.ralbeno.android.mine.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dylanc.longan.getDimension
import com.dylanc.longan.intentExtras
import com.dylanc.longan.startActivity
import com.dylanc.longan.topActivity
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.common.ext.getDatumDownloadPath
import com.ralbeno.android.databinding.ActivityDataDetailsBinding
import com.ralbeno.android.databinding.RvItemDataDetailsBinding
import com.ralbeno.android.databinding.RvItemOnlineCourseFirstBinding
import com.ralbeno.android.study.bean.OnlineCourseLV1Bean
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.download.FileDownloaderStatus
import com.ralbeno.common.ext.checkDownloadDataDialog
import com.ralbeno.common.ext.formatNumber
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.initBack
import com.ralbeno.common.ext.tagFlowAdapter
import com.ralbeno.common.ext.toJson
import com.ralbeno.common.ext.visible
import com.ralbeno.common.ui.CommonConfirmCancelDialog
import com.ralbeno.common.utils.DocumentHelper
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

/** 资料详情 */
class DataDetailsActivity : YcBaseActivity<BaseViewModel, ActivityDataDetailsBinding>() {

    /**
     * Defaults to 0 when the extra is absent; it is sent as class_id and also stored in each
     * file's otherJson.
     */
    private val mClassId by intentExtras(KEY_CLASS_ID, 0)
    private val mClassName by intentExtras(KEY_CLASS_NAME, "")
    /**
     * A comma-separated tag string; an empty value hides the tag view.
     */
    private val mTagList by intentExtras(KEY_TAG_LIST, "")
    private val mImageUrl by intentExtras(KEY_IMAGE, "")

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("", onLeftClick = { finish() })

        // 下载状态变化时刷新列表
        DatumDownloader.liveTask.observe(this) {
            // Rebinds every row so each file row reads its model's state and progress again.
            mBind.rv.bindingAdapter.notifyDataSetChanged()
        }
        mBind.page.onEmpty {
            findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.ic_learning_materials_empty)
            findViewById<TextView>(R.id.msg).text = "暂无资料"
        }
        mBind.tvName.text = mClassName
        // getDimension gives a pixel float, which is truncated to Int for the corner radius.
        mBind.ivCover.loadRoundCornerImage(this, mImageUrl, getDimension(R.dimen._4dp).toInt())
        if (mTagList.isEmpty()) {
            mBind.tagClassType.gone()
        } else {
            // For example "A,B" becomes ["A","B"]; an empty piece such as the one in "A," is kept
            // as its own tag.
            val split = mTagList.split(",").toMutableList()
            mBind.tagClassType.visible()
            mBind.tagClassType.adapter = tagFlowAdapter(split)
        }
        initAdapter()
        fetchList()
    }

    private fun initAdapter() {
        // Registers two row types: OnlineCourseLV1Bean group rows and DatumDownloadBean file rows.
        mBind.rv.linear().setup {
            expandAnimationEnabled = false
            addType<OnlineCourseLV1Bean>(R.layout.rv_item_online_course_first)
            addType<DatumDownloadBean>(R.layout.rv_item_data_details)
            onBind {
                when (val model = getModel<Any>()) {
                    is OnlineCourseLV1Bean -> {
                        val v = getBinding<RvItemOnlineCourseFirstBinding>()
                        v.apply {
                            tvTitle.text = model.name.orEmpty()
                            // ic_unwind is shown while the group is expanded and ic_pack_up while
                            // it is collapsed.
                            ivUpDown.setImageResource(setUnpackMipmap(model.itemExpand))
                        }
                    }
                    is DatumDownloadBean -> {
                        val v = getBinding<RvItemDataDetailsBinding>()
                        v.apply {
                            tvFileName.text = model.subject_file_name.orEmpty()
                            // itemGroupPosition is zero-based, so the first file in a group is
                            // numbered from 1.
                            tvNum.text = "${(model.itemGroupPosition + 1).formatNumber()}."
                            // Only DOWNLOADING shows the progress row and only COMPLETED shows the
                            // finished label. Every other value, listed or not, shows the start
                            // button.
                            when (model.state) {
                                FileDownloaderStatus.IDLE, FileDownloaderStatus.WAITING,
                                FileDownloaderStatus.PAUSED, FileDownloaderStatus.CANCEL -> {
                                    tvDownloadFinish.gone()
                                    ivStartDownload.visible()
                                    rlDownloading.gone()
                                }
                                FileDownloaderStatus.DOWNLOADING -> {
                                    tvDownloadFinish.gone()
                                    ivStartDownload.gone()
                                    rlDownloading.visible()
                                    pb.progress = model.progress
                                }
                                FileDownloaderStatus.COMPLETED -> {
                                    tvDownloadFinish.visible()
                                    ivStartDownload.gone()
                                    rlDownloading.gone()
                                }
                                else -> {
                                    tvDownloadFinish.gone()
                                    ivStartDownload.visible()
                                    rlDownloading.gone()
                                }
                            }
                        }
                    }
                }
            }
            // Tapping root_v toggles expansion of the tapped row's group.
            onClick(R.id.root_v) {
                expandOrCollapse()
            }
            onClick(R.id.iv_start_download) {
                val datum = getModel<DatumDownloadBean>(layoutPosition)
                // When this check returns true, a dialog quoting file_size asks for confirmation.
                // Otherwise the download starts at once.
                if (checkDownloadDataDialog()) {
                    val dialog = CommonConfirmCancelDialog(
                        context,
                        "下载提醒",
                        "当前网络为非WI-FI状态下，下载需${datum.file_size}，是否继续下载？",
                        "下载"
                    ).apply {
                        // Cancel only closes the dialog and does not start the download.
                        cancelMethod = { dismiss() }
                        confirmMethod = {
                            DatumDownloader.download(datum)
                            dismiss()
                        }
                    }
                    XPopup.Builder(context).asCustom(dialog).show()
                } else {
                    DatumDownloader.download(datum)
                }
            }
            onClick(R.id.tv_download_finish) {
                // otherJson is the metadata written in fetchList, and its localPath is the file to
                // open.
                val otherJson = getModel<DatumDownloadBean>(layoutPosition).otherJson
                // A null, blank or unparseable otherJson leaves bean null, so openFile receives a
                // null path.
                val bean = otherJson?.takeIf { it.isNotBlank() }?.let {
                    runCatching {
                        GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                            it,
                            object : TypeToken<DatumDownloadOtherBean>() {}.type
                        )
                    }.getOrNull()
                }
                DocumentHelper.openFile(this@DataDetailsActivity, bean?.localPath, null)
            }
        }
    }

    private fun fetchList() {
        // Registers the load as the page's refresh block. The showLoading() call at the end starts
        // the first load through it.
        mBind.page.onRefresh {
            scope {
                // Asks for page 1 with page_size 5000 so one request returns the whole list;
                // class_type 2 matches the "2" stored in otherJson.
                Post<MutableList<OnlineCourseLV1Bean>?>("/api/study/fileGetList") {
                    json(
                        "page" to 1,
                        "page_size" to 5000,
                        "type" to 1,
                        "class_id" to mClassId,
                        "class_type" to 2
                    )
                }.await()?.let {
                    DatumDownloader.let { manager ->
                        val allList = it.flatMap {
                            it.data.orEmpty()
                        }.map {
                            it.apply {
                                // Records the class id, class type, name, tags and a local path
                                // derived from file_url, so the open action can find the file
                                // later.
                                otherJson = DatumDownloadOtherBean(
                                    mClassId.toString(),
                                    "2",
                                    mClassName,
                                    mTagList,
                                    getDatumDownloadPath(it.file_url)
                                ).toJson()
                                // Stamps each file with the current user's uniqueMark.
                                unique_mark = UserHelper.uniqueMark
                            }
                        }
                        // Clearing before adding makes the downloader's task list hold only this
                        // class's files; reversing the two calls would leave it empty.
                        manager.allTask.clear()
                        manager.addTasks(allList)
                    }
                    // Emptiness is judged on the group list, so groups that have no files still
                    // show the content view.
                    if (it.isEmpty()) {
                        mBind.page.showEmpty()
                    } else {
                        mBind.page.showContent()
                        // Only the groups become models. File rows appear under a group when it is
                        // expanded.
                        mBind.rv.bindingAdapter.models = it
                    }
                }
            }
        }.showLoading()
    }

    private fun setUnpackMipmap(open: Boolean): Int {
        return if (open) R.mipmap.ic_unwind else R.mipmap.ic_pack_up
    }

    companion object {
        private const val KEY_CLASS_ID = "KEY_CLASS_ID"
        private const val KEY_CLASS_NAME = "KEY_CLASS_NAME"
        private const val KEY_TAG_LIST = "KEY_TAG_LIST"
        private const val KEY_IMAGE = "KEY_IMAGE"

        /**
         * Starts the screen from the current top activity. A null imageUrl is passed through as
         * the image extra.
         */
        fun start(classId: Int, className: String, tagList: String, imageUrl: String?) {
            topActivity.startActivity<DataDetailsActivity>(
                KEY_CLASS_ID to classId,
                KEY_CLASS_NAME to className,
                KEY_TAG_LIST to tagList,
                KEY_IMAGE to imageUrl
            )
        }
    }

}
