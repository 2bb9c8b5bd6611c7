package com.ralbeno.common.ui

import androidx.databinding.BaseObservable

/**
 * 课程评价原因标签
 *
 * @property tag String 标签名
 * @property isSelected Boolean 是否被选中
 */
data class CourseRatingReasonBean(val tag: String, var isSelected: Boolean = false) : BaseObservable()
