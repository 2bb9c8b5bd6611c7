package com.ralbeno.common.audio

import android.content.Context
import android.media.AudioManager

/**
 * Takes and gives back the audio focus for PlayEngine's music stream.
 */
class AudioFocusManager(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val listener = AudioManager.OnAudioFocusChangeListener { }

    /**
     * True when the focus was granted.
     */
    fun requestAudioFocus(): Boolean =
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(listener)
    }
}
