/*
 * Scans a QR code, either live through an embedded camera view or from an image picked in the
 * gallery, and uses it to approve a login. Both paths end in the same two handlers. An empty or
 * unreadable result shows a toast and closes the screen. A decoded value is checked for a
 * "timeStamp=" marker, and the text after it is posted to the scan-login endpoint with the current
 * user's token. The server's code picks the confirm or failure screen, and this one finishes. The
 * RemoteView is built in initView and follows the activity because each lifecycle callback is
 * forwarded to it.
 */
package com.ralbeno.android.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.FrameLayout

import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.ralbeno.android.R
import com.ralbeno.android.auth.UserHelper
import com.ralbeno.android.common.base.BaseViewModel
import com.ralbeno.android.common.base.YcBaseActivity
import com.ralbeno.android.databinding.ActivityMineScanBinding
import com.ralbeno.android.mine.bean.ScanLoginResp
import com.ralbeno.common.ext.setOnclick

class MineScanActivity : YcBaseActivity<BaseViewModel, ActivityMineScanBinding>() {

    /**
     * Built in initView; being nullable, the lifecycle forwards below do nothing if it was never
     * created.
     */
    private var remoteView: RemoteView? = null
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            titleBarMarginTop(mBind.rlTitle)
            init()
        }
        val density = resources.displayMetrics.density
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        val scanFrameSize = SCAN_FRAME_SIZE
        val rect = Rect()
        // Square box centred on the screen: the frame size in dp times density gives its side in
        // pixels, split evenly around the centre. On a 1080x2340 screen at density 3.0 the side is
        // 720, so left 180, right 900, top 810, bottom 1530.
        rect.left = mScreenWidth / 2 - (scanFrameSize * density).toInt() / 2
        rect.right = mScreenWidth / 2 + (scanFrameSize * density).toInt() / 2
        rect.top = mScreenHeight / 2 - (scanFrameSize * density).toInt() / 2
        rect.bottom = mScreenHeight / 2 + (scanFrameSize * density).toInt() / 2
        //构建RemoteView
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setContinuouslyScan(false).setFormat(8191).build()
        // A null or empty array, a null first entry or a blank first value counts as a miss; only
        // the first entry is ever used.
        remoteView?.setOnResultCallback { scans ->
            if (scans == null || scans.isEmpty() || scans[0] == null || TextUtils.isEmpty(scans[0].originalValue)) {
                codeScanningFailure()
            } else {
                successfulCodeScanning(scans)
            }
        }
        //加载生命周期管理
        remoteView?.onCreate(savedInstanceState)
        //将以上创建好的View添加到布局中
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The camera view fills the whole container, while the bounding box was computed from
        // full-screen pixel sizes.
        mBind.rim.addView(remoteView, params)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // One listener serves both views and branches on the clicked view.
        setOnclick(mBind.backImg, mBind.rtvPhotoAlbum) {
            when (it) {
                mBind.backImg -> {
                    finish()
                }
                mBind.rtvPhotoAlbum -> {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    // The chosen image comes back in onActivityResult under REQUEST_CODE_PHOTO.
                    startActivityForResult(intent, REQUEST_CODE_PHOTO)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code is ignored, leaving the live scanner running.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                var bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, data?.data)
                // Photo mode makes the analyzer treat the input as a single still image rather
                // than camera frames.
                val options = HmsScanAnalyzerOptions.Creator()
                    .setPhotoMode(true)
                    .create()
                val hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options)
                if (hmsScans == null || hmsScans.isEmpty() || hmsScans[0] == null || TextUtils.isEmpty(hmsScans[0].originalValue)) {
                    codeScanningFailure()
                } else {
                    successfulCodeScanning(hmsScans)
                }
            } catch (e: Exception) {
                // Any error while loading or decoding the image is handled the same as finding no
                // code.
                e.printStackTrace()
                codeScanningFailure()
            }
        }
    }

    private fun successfulCodeScanning(hmsScans: Array<HmsScan>?) {
        // Both callers have already checked that the first entry exists and has a value.
        val result = hmsScans!![0].originalValue
        if (result.contains("timeStamp=")) {
            // Everything after the first "timeStamp=" is kept, so "…?timeStamp=42" yields "42".
            val start = result.indexOf("timeStamp=") + "timeStamp=".length
            val timeStamp = result.substring(start)
            // scopeDialog shows a loading dialog while the request runs in its coroutine.
            scopeDialog {
                val resp = Post<ScanLoginResp>("/pc/login/scanLogin") {
                    json("type" to 0, "time_stamp" to timeStamp, "token" to UserHelper.userToken)
                }.await()
                // With a null response the screen stays open and nothing is shown.
                if (resp != null) {
                    // Code "1" opens the confirm screen with the same timestamp; any other code
                    // opens the failure screen.
                    if (resp.code == "1") {
                        MineScanConfirmActivity.start(timeStamp)
                    } else {
                        MineScanFailureActivity.start()
                    }
                    finish()
                }
            }
        } else {
            // A code without the marker only shows a toast and leaves this screen open.
            Toaster.show("非本站二维码")
        }
    }

    private fun codeScanningFailure() {
        // Closing here means a failed gallery decode also ends the scan flow.
        Toaster.show("图片未识别到二维码")
        finish()
    }

    companion object {
        const val REQUEST_CODE_PHOTO = 0X1113
        const val SCAN_FRAME_SIZE = 240
    }

    /**
     * The layout's own title bar is used instead, padded below the status bar in initView.
     */
    override fun showToolBar(): Boolean = false

    /**
     * Each lifecycle forward runs after super, so the camera view starts, pauses, stops and is
     * released together with the activity.
     */
    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

}
