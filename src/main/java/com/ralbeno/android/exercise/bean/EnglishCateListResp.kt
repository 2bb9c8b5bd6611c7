/*
 * Holds a category's id, list order and name as nullable strings that default to empty.
 */
package com.ralbeno.android.exercise.bean

data class EnglishCateListResp(
	var cate_id: String? = "",
	var list_order: String? = "",
	var name: String? = ""
)
