/*
 * Opens a local file in another app by building an ACTION_VIEW intent from the file's Uri and a
 * MIME type guessed from its extension. openFile checks the path, asks getMimeType for the type,
 * and, when the package name matches one of three constants, points the intent at that app; for
 * one of those apps the activity is chosen by MIME type. If starting the activity throws, the
 * target is cleared and a system chooser opens instead.
 */
package com.ralbeno.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class DocumentHelper {

    // QQ 浏览器包名
    private static final String PACKAGE_QQ = "com.tencent.mtt";
    // 夸克浏览器包名
    private static final String PACKAGE_QUARK = "com.quark.browser";
    // WPS 办公包名
    private static final String PACKAGE_WPS = "cn.wps.moffice_eng";
    // 活动 word
    private static final String ACTIVITY_QUARK_WORD = "com.ucpro.word_reader";
    // 活动 excel
    private static final String ACTIVITY_QUARK_EXCEL = "com.ucpro.excel_reader";
    // 活动 ppt
    private static final String ACTIVITY_QUARK_PPT = "com.ucpro.ppt_reader";
    // 活动 pdf
    private static final String ACTIVITY_QUARK_PDF = "com.ucpro.pdf_reader";
    // 活动 wps
    private static final String ACTIVITY_WPS = "cn.wps.moffice.documentmanager.PreStartActivity2";
    // word 的 MIME 类型值
    private static final String MIMETYPE_WORD = "application/msword";
    // excel 的 MIME 类型值
    private static final String MIMETYPE_EXCEL = "application/vnd.ms-excel";
    // ppt 的 MIME 类型值
    private static final String MIMETYPE_PPT = "application/vnd.ms-powerpoint";
    // pdf 的 MIME 类型值
    private static final String MIMETYPE_PDF = "application/pdf";



    /**
     * 使用指定的应用打开指定的文件
     *
     * @param context 上下文
     * @param filePath 文件路径
     * @param appPkgName 应用程序包名
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static void openFile(Context context, String filePath, String appPkgName) {
        // A null path returns with no message, while a missing or unreadable file shows a toast.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // 如果文件不存在或不可读
        if (!file.exists() || !file.canRead()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri uri = UriUtils.file2Uri(file);
        String mimeType = getMimeType(file);

        // 打开指定类型
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed when context is not an Activity, and the read grant lets the
        // receiving app open the Uri.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);


        // 指定了应用程序包名
        if (appPkgName != null) {
            // A package name matching none of the cases leaves the intent untargeted, so the
            // system resolves it like a plain view request.
            switch (appPkgName) {
                case PACKAGE_QUARK:// 选择打开指定位置
                    switch (mimeType) {
                        // pdf
                        case MIMETYPE_PDF:
                            intent.setClassName(appPkgName, ACTIVITY_QUARK_PDF);
                            break;
                        // ppt
                        case MIMETYPE_PPT:
                            intent.setClassName(appPkgName, ACTIVITY_QUARK_PPT);
                            break;
                        // excel
                        case MIMETYPE_EXCEL:
                            intent.setClassName(appPkgName, ACTIVITY_QUARK_EXCEL);
                            break;
                        // word
                        case MIMETYPE_WORD:
                            intent.setClassName(appPkgName, ACTIVITY_QUARK_WORD);
                            break;
                    }
                    break;
                case PACKAGE_QQ:
                    intent.setPackage(appPkgName);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    break;
                case PACKAGE_WPS:
                    intent.setClassName(appPkgName, ACTIVITY_WPS);
                    break;
            }
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 如果没有合适的activity可以打开文件，则弹出"选择一个应用程序打开"的对话框
            intent.setComponent(null);
            intent.setPackage(null);
            Intent chooser = Intent.createChooser(intent,"选择一个应用程序打开");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    /**
     * 获取文件类型
     * @param file 文件
     * @return 文件类型
     */
    private static String getMimeType(File file){
        // 获取 MIME 文件类型
        String end = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());

        // A type known to MimeTypeMap is used as is; the fallbacks below apply only to extensions
        // it does not know, for example xlsx mapping to the excel constant.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        if (type == null) {
            if (end.equalsIgnoreCase("doc") || end.equalsIgnoreCase("docx")) {
                type = MIMETYPE_WORD;
            } else if (end.equalsIgnoreCase("ppt") || end.equalsIgnoreCase("pptx")) {
                type = MIMETYPE_PPT;
            } else if (end.equalsIgnoreCase("pdf")) {
                type = MIMETYPE_PDF;
            } else if (end.equalsIgnoreCase("xls") || end.equalsIgnoreCase("xlsx")) {
                type = MIMETYPE_EXCEL;
            } else {
                type = "*/*";
            }
        }

        return type;
    }
}
