/*
 * Shared UI and data helpers: title bar and click wiring, toasts, tag chips and price text, plus
 * parsing and formatting of numbers, dates and passwords. The string-to-number and date helpers
 * wrap their conversion in runCatching, so bad input yields 0 or an empty string instead of an
 * exception. Price display runs through processString, and setTvPrice branches on its
 * String-or-Pair result to size the symbol, integer and fraction separately. The three dialog
 * checks read boolean flags from the default MMKV store and combine them with the mobile-data
 * state.
 */
package com.ralbeno.common.ext

import android.os.Build
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.getCompatColor
import com.dylanc.longan.getDimension
import com.dylanc.longan.isMobileData
import com.dylanc.longan.parseColor
import com.dylanc.longan.pxToDp
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.ruffian.library.widget.RTextView
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.tencent.mmkv.MMKV
import com.ralbeno.common.R
import com.ralbeno.common.constant.MMKVKeyConstant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 设置标题栏
 * 标题、右侧文字、返回图标
 * 左侧、标题、右侧的点击回调
 */
fun TitleBar.initBack(
    titleStr: String = "",
    rightStr: String? = "",
    backImg: Int = R.mipmap.ic_toolbar_back,
    onLeftClick: (TitleBar) -> Unit,
    onTitleClick: ((TitleBar) -> Unit)? = null,
    onRightClick: ((TitleBar) -> Unit)? = null
): TitleBar {
    setTitle(titleStr)
    setLeftIcon(backImg)
    setRightTitle(rightStr)
    // Only the left callback is required; title and right clicks do nothing when their lambdas are
    // null, and the bar is returned so calls can be chained.
    setOnTitleBarListener(object : OnTitleBarListener {
        override fun onLeftClick(titleBar: TitleBar) {
            onLeftClick.invoke(titleBar)
        }

        override fun onTitleClick(titleBar: TitleBar) {
            onTitleClick?.invoke(titleBar)
        }

        override fun onRightClick(titleBar: TitleBar) {
            onRightClick?.invoke(titleBar)
        }

    })

    return this
}

fun setOnclick(
    vararg views: View?,
    onClick: (View) -> Unit
) {
    // Null entries are skipped; every non-null view gets the same handler, which receives the
    // clicked view.
    views.forEach {
        it?.setOnClickListener { v ->
            onClick(v)
        }
    }
}

/**
 * 格式化个位数字 将个位数字变成两位数字返回
 */
fun Int.formatNumber(): String {
    // Values under 10 get a leading zero, so 5 gives "05" while 12 stays "12".
    return if (this < 10) "0$this" else toString()
}

/**
 * 删除toast
 */
fun showToastStyleToSuccess(text: String? = "删除成功！") {
    // The toast uses the toast_success layout; the default text shows unless the caller passes
    // another value.
    val params = ToastParams()
    params.text = text
    params.style = CustomToastStyle(R.layout.toast_success)
    Toaster.show(params)
}

fun hideToolTipText(tab: TabLayout.Tab?) {
    val tabLayout = tab?.view
    tabLayout?.isLongClickable = false
    // With long-click off and the tooltip cleared, holding a tab shows no tooltip. The tooltip
    // setter runs from API 26 on.
    if (Build.VERSION.SDK_INT >= 26) {
        tab?.view?.tooltipText = ""
    }
}

/**
 * String类型的转换到float类型
 * 转换失败 返回0
 */
fun String?.toFloatSafe(): Float {
    if (this == null) return 0.0F
    // Null input or text that fails to parse yields 0, so "abc" gives 0.0.
    return kotlin.runCatching { this.toFloat() }.getOrDefault(0f)
}

/**
 * String类型的转换到Long类型
 * 转换失败 返回0
 */
fun String?.toLongSafe(): Long {
    if (this == null) return 0L
    // toLong rejects decimals, so "1.5" returns 0 here rather than 1.
    return kotlin.runCatching { this.toLong() }.getOrDefault(0)
}

/**
 * String类型的转换到Int类型
 * 转换失败 返回0
 */
fun String?.toIntSafe(): Int {
    if (this == null) return 0
    return kotlin.runCatching { this.toInt() }.getOrDefault(0)
}

/**
 * String类型的转换到Double类型
 * 转换失败 返回0
 */
fun String?.toDoubleSafe(): Double {
    if (this == null) return 0.0
    return kotlin.runCatching { this.toDouble() }.getOrDefault(0.0)
}
/**
 * 把秒级时间戳格式化为日期字符串，失败返回空字符串
 */
fun Long.formatSubjectStartTime(): String = runCatching {
    // The receiver is in seconds and Date takes milliseconds, so 90 becomes 90000; any exception
    // while formatting ends in the empty string.
    val date = Date(this * 1000)
    val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    // 目标时间
    val calendar = Calendar.getInstance()
    // A time counts as today only when both year and day of year match the current time in the
    // default time zone, and only then is the date dropped.
    calendar.time = date

    // 当前时间
    val now = Calendar.getInstance()
    // 是今天则只显示时分
    return if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
        "今日 ${timeFormat.format(date)}"
    } else {

        // Any other day, including the same calendar day in another year, shows month, day and
        // time.
        dateFormat.format(date)

    }
}.getOrDefault("")

fun String.isPasswordValid(): Boolean {
    // 至少包含2种字符
    val hasUpperCase = "[A-Z]".toRegex().containsMatchIn(this)
    val hasLowerCase = "[a-z]".toRegex().containsMatchIn(this)
    val hasNumbers = "[0-9]".toRegex().containsMatchIn(this)
    // 包含特殊字符的正则表达式
    val specialCharacters = Regex("[!@#$%^&*()_+{}|:\"<>?~\\\\\\-\\[\\]\\\\;',./]")
    val hasSpecialCharacters = specialCharacters.containsMatchIn(this)
    // Each of the four character classes counts once however often it appears, and at least two
    // are needed, so "abcdefgh" fails while "abcdefg1" passes.
    val valid = listOf(hasUpperCase, hasLowerCase, hasNumbers, hasSpecialCharacters).count { it } >= 2
    // 最少8位最多16位
    val validLength = this.length in 8..16
    return valid && validLength
}

/**
 * 学历匹配
 * 大专 = 1
 * 本科 = 2
 * 研究生 = 3
 * 大专以下 = 4
 * 其他 = 0
 */
internal fun matchingEducationalNum(str: String): Int {
    // Unknown labels map to 0, and matchingEducationalStr maps 1 to 4 back to the same labels.
    return when(str){
        "大专" -> 1
        "本科" -> 2
        "研究生" -> 3
        "大专以下" -> 4
        else -> 0
    }
}

/**
 * 学历匹配
 * 1 = 大专
 * 2 = 本科
 * 3 = 研究生
 * 4 = 大专以下
 */
internal fun matchingEducationalStr(str: String): String {
    // Any other code, 0 included, gives an empty string.
    return when(str){
        "1" -> "大专"
        "2" -> "本科"
        "3" -> "研究生"
        "4" -> "大专以下"
        else -> ""
    }
}

/**
 * 获取适配器
 */
fun tagFlowAdapter(tagList: List<String>): TagFlowAdapter<String>{
   // Each tag string becomes a rounded, bordered RTextView styled from dimension and color
   // resources.
   return TagFlowAdapter.create(tagList) {
        setView { parent, _, t ->
            RTextView(parent.context).apply {
                text = t
                // getDimension returns pixels; converting back to a dp number gives the value
                // setTextSize then treats as scaled pixels.
                textSize = getDimension(R.dimen._11dp).pxToDp().toFloat()
                setTextColor(getCompatColor(R.color.color_2A76FF))
                helper.apply {
                    backgroundColorNormal = "#EFF8FF".parseColor()
                    cornerRadius = getDimension(R.dimen._4dp).toInt()
                    borderWidthNormal = getDimension(R.dimen._1dp).toInt()
                    borderColorNormal = getCompatColor(R.color.color_2A76FF)
                }
                setPadding(getDimension(R.dimen._15dp).toInt(), getDimension(R.dimen._2dp).toInt(), getDimension(R.dimen._15dp).toInt(), getDimension(R.dimen._2dp).toInt())
            }
        }
    }
}

/**
 * 处理价格中的“.”
 */
fun processString(inputStr: String?): Any =
    if(inputStr.isNullOrEmpty()){
        ""
    }else if (inputStr.contains('.')) {
        // Only the text before the first dot and between the first and second dot is kept: "12.50"
        // gives Pair("12", "50"), "12" stays a String, and null or empty gives "".
        val parts = inputStr.split('.')
        Pair(parts[0], parts[1])
    } else {
        inputStr
    }
/**
 * 设置价格文本，符号、整数部分、小数部分使用不同字号
 */
internal fun setTvPrice(price:String?,tv:TextView,leftSize:Float,centerSize:Float,rightSize:Float){
    // The Any result is matched by type: a String has no fraction, so only the symbol and whole
    // text are drawn, while a Pair splits into three spans.
    when (val result = processString(price)) {
        is String -> {
            tv.text = buildSpannedString {
                // AbsoluteSizeSpan with dip false reads each size as pixels.
                inSpans(AbsoluteSizeSpan(leftSize.toInt(), false)) {
                    append("\uffe5")
                }
                inSpans(AbsoluteSizeSpan(centerSize.toInt(), false)) {
                    append(result)
                }
            }
        }

        is Pair<*, *> -> {
            tv.text = buildSpannedString {
                inSpans(AbsoluteSizeSpan(leftSize.toInt(), false)) {
                    append("\uffe5")
                }
                inSpans(AbsoluteSizeSpan(centerSize.toInt(), false)) {
                    // The dot stays with the integer part at centerSize, so "12.50" shows the
                    // symbol, "12." and "50" at the three sizes.
                    append("${result.first}.")
                }
                inSpans(AbsoluteSizeSpan(rightSize.toInt(), false)) {
                    append(result.second.toString())
                }
            }
        }
    }
}

/**
 * 将时间字符串从一种格式转换为另一种格式
 * @param oldFormat 时间字符串的当前格式
 * @param newFormat 时间字符串的目标格式
 * @return 格式化后的时间字符串
 */
internal fun String?.formatDateString(oldFormat: String = "yyyy-MM-dd HH:mm:ss", newFormat: String = "yyyy-MM-dd"): String {
    return runCatching {
        // Null input, a pattern mismatch or an unparsable string all end in the empty string; with
        // the defaults the time of day is dropped.
        TimeUtils.date2String(SimpleDateFormat(oldFormat, Locale.getDefault()).parse(this), newFormat)
    }.getOrDefault("")
}

/**
 * 判断是否需要弹窗提示：未开启自动选项且正在使用移动网络
 */
//资料
fun checkDownloadDataDialog(): Boolean {
    // A missing key reads as false, so the prompt is needed on mobile data until the automatic
    // option is saved as true.
    return !MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOMATIC_DATA_DOWNLOAD, false) && isMobileData()
}
//课程下载
fun checkDownloadCourseDialog(): Boolean {
    return !MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOMATIC_COURSE_DOWNLOAD, false) && isMobileData()
}
//课程播放
fun checkPlayCourseDialog(): Boolean {
    return !MMKV.defaultMMKV().decodeBool(MMKVKeyConstant.KEY_AUTOPLAY_COURSE, false) && isMobileData()
}

/**
 * 时间格式转化
 */
//秒转换小时
fun Long.secondsToHours(): Double{
    val formatString = String.format(Locale.US, "%.1f", this / 3600.0)
    return formatString.toDouble()
}
//秒转换天
fun Long.secondsToDays(): Long{
    // Integer division truncates, so 172799 seconds is 1 day.
    return this / 86400
}
//秒转换分钟
fun Long.secondsToMinutes(): Long{
    // Integer division truncates, so 119 seconds gives 1 minute.
    return this / 60
}
