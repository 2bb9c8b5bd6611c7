/*
 * Defines the string keys for stored settings and records: automatic downloads, background audio,
 * autoplay, history, landscape player mode and last reminder time. Each value equals its
 * constant's name, so keys stay unique.
 */
package com.ralbeno.common.constant

object MMKVKeyConstant {

    //自动下载课程
    const val KEY_AUTOMATIC_COURSE_DOWNLOAD = "KEY_AUTOMATIC_COURSE_DOWNLOAD"

    //自动下载资料
    const val KEY_AUTOMATIC_DATA_DOWNLOAD = "KEY_AUTOMATIC_DATA_DOWNLOAD"

    //后台音频播放
    const val KEY_BACKGROUND_AUDIO_PLAYBACK = "KEY_BACKGROUND_AUDIO_PLAYBACK"

    //自动下一节
    const val KEY_PLAY_NEXT_SECTION_AUTOMATICALLY = "KEY_PLAY_NEXT_SECTION_AUTOMATICALLY"

    //录播和直播回放自动下一节
    const val KEY_AUTOPLAY_COURSE = "KEY_AUTOPLAY_COURSE"

    //资讯模块历史记录
    const val KEY_HISTORY = "KEY_HISTORY"

    //横屏播放器模式
    const val KEY_PLAY_MODE_LAND = "KEY_PLAY_MODE_LAND"

    //上次提醒时间
    const val KEY_REMIND_TIME = "KEY_REMIND_TIME"
}
