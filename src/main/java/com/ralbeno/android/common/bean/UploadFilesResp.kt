/*
 * Holds an upload result's path and full path, both defaulting to empty.
 */
package com.ralbeno.android.common.bean

data class UploadFilesResp(
    var full_path: String? = "",
    var path: String? = ""
)
