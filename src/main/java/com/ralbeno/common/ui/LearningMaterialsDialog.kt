/*
 * Shows a bottom popup that lists learning-material files, with a download state and action for
 * each row. onCreate binds the layout, subscribes to DatumDownloader.liveTask so any change
 * redraws every row, and configures the list with a single item type. It then refills the shared
 * DatumDownloader.allTask from the constructor list and hands it to the adapter as its models. The
 * start button either downloads at once or first asks for confirmation. The finished icon reads a
 * local path out of the item's otherJson and opens that file.
 */
package com.ralbeno.common.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ralbeno.common.R
import com.ralbeno.common.bean.DatumDownloadBean
import com.ralbeno.common.bean.DatumDownloadOtherBean
import com.ralbeno.common.databinding.DialogLearningMaterialsBinding
import com.ralbeno.common.databinding.DialogRvItemLearningMaterialsBinding
import com.ralbeno.common.download.DatumDownloader
import com.ralbeno.common.download.FileDownloaderStatus
import com.ralbeno.common.ext.checkDownloadDataDialog
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import com.ralbeno.common.utils.DocumentHelper

/**
 * 学习资料下载弹窗
 *
 * @property datumDownloadList List<DatumDownloadBean>
 */
class LearningMaterialsDialog(context: Context, private val datumDownloadList: List<DatumDownloadBean>) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_learning_materials
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLearningMaterialsBinding.bind(popupImplView)
        // Observing with the popup as lifecycle owner ties this subscription to the popup's
        // lifecycle; each emission refreshes the whole list rather than a single row.
        DatumDownloader.liveTask.observe(this) {
            binding.rv.bindingAdapter.notifyDataSetChanged()
        }
        (binding.rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Change animations are turned off first so that the frequent full refreshes during
        // progress updates do not animate. The 10dp gap is converted to pixels with the system
        // density; at density 2.75 that is 27.5, which toInt() cuts to 27.
        binding.rv.linear().dividerSpace(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
        ).setup {
            addType<DatumDownloadBean>(R.layout.dialog_rv_item_learning_materials)
            onBind {
                // The row's DatumDownloadBean is read at bind time, so a row always reflects the
                // current state and progress of its bean in allTask.
                val model = getModel<DatumDownloadBean>(layoutPosition)
                val itemBinding = getBinding<DialogRvItemLearningMaterialsBinding>()
                itemBinding.tvFileName.text = model.subject_file_name
                // Only DOWNLOADING shows the progress bar and only COMPLETED shows the finished
                // icon; every other value, including unknown ones, offers the start button.
                when (model.state) {
                    FileDownloaderStatus.IDLE, FileDownloaderStatus.WAITING,
                    FileDownloaderStatus.PAUSED, FileDownloaderStatus.CANCEL -> {
                        itemBinding.ivDownloadFinish.gone()
                        itemBinding.ivStartDownload.visible()
                        itemBinding.rlDownloading.gone()
                    }
                    FileDownloaderStatus.DOWNLOADING -> {
                        itemBinding.ivDownloadFinish.gone()
                        itemBinding.ivStartDownload.gone()
                        itemBinding.rlDownloading.visible()
                        // The bar takes the bean's progress value unchanged, with no scaling here.
                        itemBinding.pb.progress = model.progress
                    }
                    FileDownloaderStatus.COMPLETED -> {
                        itemBinding.ivDownloadFinish.visible()
                        itemBinding.ivStartDownload.gone()
                        itemBinding.rlDownloading.gone()
                    }
                    FileDownloaderStatus.FAIL -> {
                        itemBinding.ivDownloadFinish.gone()
                        itemBinding.ivStartDownload.visible()
                        itemBinding.rlDownloading.gone()
                    }
                    else -> {
                        itemBinding.ivDownloadFinish.gone()
                        itemBinding.ivStartDownload.visible()
                        itemBinding.rlDownloading.gone()
                    }
                }
            }
            onClick(R.id.iv_start_download) {
                val model = getModel<DatumDownloadBean>(layoutPosition)
                // When checkDownloadDataDialog() returns true, the user must confirm a dialog that
                // quotes model.file_size before the download starts; otherwise the download starts
                // straight away.
                if (checkDownloadDataDialog()) {
                    XPopup.Builder(context)
                        .asCustom(
                            CommonConfirmCancelDialog(
                                context, "下载提醒",
                                "当前网络为非WI-FI状态下，下载需${model.file_size}，是否继续下载？",
                                "下载"
                            ).also {
                                // Cancel only closes the dialog, so no download task is started.
                                it.cancelMethod = {
                                    it.dismiss()
                                }
                                // The download is queued before the dialog is dismissed.
                                it.confirmMethod = {
                                    DatumDownloader.download(model)
                                    it.dismiss()
                                }
                            }
                        ).show()
                } else {
                    DatumDownloader.download(model)
                }
            }

            onClick(R.id.iv_download_finish) {
                // 本地路径保存在 otherJson 中，解析失败时按无路径处理
                val otherBean = getModel<DatumDownloadBean>(layoutPosition).otherJson
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        // A null or blank otherJson skips parsing, and a parse exception becomes
                        // null. In both cases openFile is called with a null path.
                        runCatching {
                            GsonFactory.getSingletonGson().fromJson<DatumDownloadOtherBean>(
                                it, object : TypeToken<DatumDownloadOtherBean>() {}.type
                            )
                        }.getOrNull()
                    }
                DocumentHelper.openFile(context, otherBean?.localPath, null)
            }
        }
        // allTask is shared state in DatumDownloader and is cleared first. Without this, rows left
        // over from an earlier list would show beside this dialog's files.
        DatumDownloader.allTask.clear()
        DatumDownloader.addTasks(datumDownloadList)
        // The models are assigned after setup has created the adapter and after addTasks has
        // filled allTask, so the first draw already lists every task.
        binding.rv.bindingAdapter.models = DatumDownloader.allTask
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }


}
