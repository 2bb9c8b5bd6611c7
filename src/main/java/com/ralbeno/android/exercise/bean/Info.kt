/*
 * Holds one flat record of nullable, mutable string values, each with a default, so it can be
 * created empty and filled in property by property.
 */
package com.ralbeno.android.exercise.bean

/**
 * As a data class, its equality, hashCode, toString and copy cover all 27 constructor properties;
 * any value used as a number must be parsed by the caller, and null stays allowed despite the
 * defaults.
 */
data class Info(
        var name: String? = "",
        var complete_day: String? = "",
        var daily_scheduled_tasks: String? = "",
        var expected_completion_date: String? = "",
        var id: String? = "",
        var is_complete_day: String? = "",
        var is_complete_total: String? = "",
        var is_show: String? = "",
        var learn_time_id: String? = "",
        var learn_words: String? = "",
        var learn_words_total: String? = "",
        var lexicon_id: String? = "",
        var proportion: String? = "",
        var status: String? = "",
        var today_learn: String? = "",
        var learn_today_words: String? = "",
        var word_total: String? = "",
        var new_words: String? = "",
        var review_words: String? = "",
        var total: String? = "",
        var cover_img: String? = "",
        var create_time: String? = "",
        var is_complete: String? = "",
        var is_learning: String? = "",
        var lex_name: String? = "",
        var list_order: String? = "",
        var show_status: String? = ""
)
