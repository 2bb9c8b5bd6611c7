/*
 * Crop engine that copies the source image byte for byte to the destination URI. It then answers
 * the fragment through onActivityResult with the request code it was given: success with the
 * destination, or an error.
 */
package com.ralbeno.android.common.util.yc_picture_selector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 的裁剪引擎。没有裁剪库可用：把原图原样写到目标位置，再按裁剪完成的方式
 * 把结果（Crop.getOutput 读取的 "output"）交回选择器，于是 cutPath 即是这份拷贝。
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        // Both streams close before either result is sent, whether the copy succeeds or fails.
        try (InputStream in = resolver.openInputStream(srcUri);
             OutputStream out = resolver.openOutputStream(destinationUri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure to open, read or write reports RESULT_CROP_ERROR with the exception as
            // the error extra. The return stops a success result from following it.
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR,
                    new Intent().putExtra(Crop.EXTRA_ERROR, e));
            return;
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri));
    }
}
