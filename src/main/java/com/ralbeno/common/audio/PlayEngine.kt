/*
 * A process-wide singleton wraps one Android MediaPlayer, keeps its own integer play state and
 * passes player callbacks on to registered listeners. Callers set a source with setUrl or
 * setAssetFile and then call start. From IDLE or START_ABORT, start rebuilds the player, sets the
 * data source and calls prepareAsync. The prepared callback then starts playback and seeks back to
 * any saved position. Pause, resume, seek, position and duration act only in playback states, and
 * failed player calls go through onError, which sets ERROR and notifies listeners. Call init
 * first, because url sources that do not start with http and the audio focus manager both read the
 * lateinit context.
 */
package com.ralbeno.common.audio

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.IOException
import kotlin.LazyThreadSafetyMode

class PlayEngine private constructor() {
    /**
     * Returning true tells MediaPlayer that the error was handled, so the completion listener is
     * not called after it.
     */
    private val onErrorListener: OnErrorListener = OnErrorListener { mediaPlayer, what, extra ->
        Log.i(TAG, "MediaPlayer.OnErrorListener what = $what, extra = $extra")
        onError()
        true
    }

    private val onCompletionListener: OnCompletionListener = OnCompletionListener {
        onCompletion()
    }
    /**
     * Rendering start is passed on only once per prepare: innerPrepareAsync sets mIsPreparing, and
     * the first such event clears it. Every other info code is always passed on.
     */
    private val onInfoListener: OnInfoListener = OnInfoListener { mediaPlayer, what, extra ->
        if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
            if (mIsPreparing) {
                onInfo(what, extra)
                mIsPreparing = false
            }
        } else {
            onInfo(what, extra)
        }
        true
    }

    /**
     * The cached percent, from 0 to 100, is what bufferedPercentage returns.
     */
    private val onBufferingUpdateListener: OnBufferingUpdateListener = OnBufferingUpdateListener { mediaPlayer, percent -> mBufferedPercent = percent }
    /**
     * Listeners and the PREPARED state, plus any saved-position seek, come before start(). Every
     * prepare therefore begins playback by itself, including one done by replay. This path does
     * not set PLAYING; that comes only from a rendering-start info event.
     */
    private val onPreparedListener: OnPreparedListener = OnPreparedListener {
        onPrepared()
        innerStart()
    }
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Headers are used only for sources that do not start with http.
     */
    private var mHeaders: MutableMap<String, String> = LinkedHashMap()
    private lateinit var context: Application
    private var playingUrl: String? = null
    private var mAssetFileDescriptor: AssetFileDescriptor? = null
    /**
     * Holds one of the STATE_ constants and is written only through setPlayState.
     */
    private var mCurrentPlayState = STATE_IDLE
    var isRequestAudioFocus = false
    private var audioFocusManager: AudioFocusManager? = null
    /**
     * Updated only when currentPosition is read while playing. onPrepared seeks here when it is
     * positive. Completion, release and replay(true) set it back to 0.
     */
    private var mCurrentPosition: Long = 0
    /**
     * addOnPlayerEventListener filters out nulls and duplicates, so callbacks run once per
     * listener in the order they were added.
     */
    private val listeners: MutableList<OnPlayerEventListener?> = ArrayList()
    private var mIsPreparing = false
    private var mBufferedPercent = 0
    fun init(context: Application) {
        this.context = context
    }

    /**
     * Creates the player on first use. initMediaPlayer also assigns the field, so the local value
     * and the field point to the same instance.
     */
    private fun getMediaPlayer(): MediaPlayer {
        var mediaPlayer = this.mediaPlayer
        if (mediaPlayer == null) {
            synchronized(this) {
                mediaPlayer = this.mediaPlayer
                if (mediaPlayer == null) {
                    mediaPlayer = initMediaPlayer()
                }
            }
        }
        return mediaPlayer!!
    }

    /**
     * Built from context on first use, so init must have run first.
     */
    private fun getAudioFocusManager(): AudioFocusManager {
        synchronized(this) {
            if (audioFocusManager == null) {
                audioFocusManager = AudioFocusManager(context)
            }
            return audioFocusManager!!
        }
    }

    /**
     * The field is assigned before it is configured, so the listeners are attached to the new
     * instance. Lollipop and newer get a music content type through AudioAttributes; older
     * versions get the music stream type. The same five listeners are detached in innerRelease.
     */
    private fun initMediaPlayer(): MediaPlayer {
        mediaPlayer = MediaPlayer()
        setOptions()
        if (mediaPlayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer!!.setAudioAttributes(AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            } else {
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            //监听器的初始化
            mediaPlayer!!.setOnErrorListener(onErrorListener)
            mediaPlayer!!.setOnCompletionListener(onCompletionListener)
            mediaPlayer!!.setOnInfoListener(onInfoListener)
            mediaPlayer!!.setOnBufferingUpdateListener(onBufferingUpdateListener)
            mediaPlayer!!.setOnPreparedListener(onPreparedListener)
        }
        return mediaPlayer ?: MediaPlayer()
    }

    /**
     * Always discards the current player and builds a new one, so its data source is set on a
     * fresh idle instance and no reset is needed. The result is always true, so start asks for
     * focus whenever it takes this path.
     */
    private fun startToPlay(): Boolean {
        innerRelease()
        initMediaPlayer()
        startPrepare(false)
        return true
    }

    /**
     * Used from PREPARED, PLAYING, PAUSED, BUFFERING or BUFFERED, where the player can start
     * without preparing again.
     */
    private fun startInPlaybackState() {
        innerStart()
        setPlayState(STATE_PLAYING)
    }

    private fun innerStart() {
        try {
            getMediaPlayer().start()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    private fun innerPause() {
        try {
            getMediaPlayer().pause()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Any exception counts as not playing, so pause does nothing and resume tries to start.
     */
    private fun innerIsPlaying(): Boolean {
        return try {
            getMediaPlayer().isPlaying
        } catch (e: Exception) {
            false
        }
    }

    private fun setOptions() {
    }

    /**
     * MediaPlayer accepts setDataSource only in its idle state, so with reset true the existing
     * player is reset first. If no source is present, nothing is prepared and the state stays as
     * it was.
     */
    private fun startPrepare(reset: Boolean) {
        if (reset) {
            innerReset()
            setOptions()
        }
        if (prepareDataSource()) {
            innerPrepareAsync()
            setPlayState(STATE_PREPARING)
        }
    }

    /**
     * An asset descriptor wins over a url when both are set. A null or empty url with no
     * descriptor returns false.
     */
    private fun prepareDataSource(): Boolean {
        Log.i(TAG, "---> prepareDataSource :$playingUrl")
        if (mAssetFileDescriptor != null) {
            innerSetDataSource(mAssetFileDescriptor!!)
            return true
        } else if (!TextUtils.isEmpty(playingUrl)) {
            innerSetDataSource(playingUrl!!, mHeaders)
            return true
        }
        return false
    }

    /**
     * Apart from the reset itself, this clears any surface or display and sets the volume back to
     * 1.0 on both channels.
     */
    private fun innerReset() {
        getMediaPlayer().reset()
        getMediaPlayer().setSurface(null)
        getMediaPlayer().setDisplay(null)
        getMediaPlayer().setVolume(1f, 1f)
    }

    /**
     * The listeners are detached before release so that no callback from the released player
     * reaches this engine. The field is then nulled so that getMediaPlayer builds a new one.
     */
    private fun innerRelease() {
        if (mediaPlayer != null) {
            mediaPlayer!!.setOnErrorListener(null)
            mediaPlayer!!.setOnCompletionListener(null)
            mediaPlayer!!.setOnInfoListener(null)
            mediaPlayer!!.setOnBufferingUpdateListener(null)
            mediaPlayer!!.setOnPreparedListener(null)
            mediaPlayer!!.setOnVideoSizeChangedListener(null)
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    /**
     * The flag is set before prepareAsync so that the first rendering-start event after this call
     * is honoured.
     */
    private fun innerPrepareAsync() {
        try {
            mIsPreparing = true
            getMediaPlayer().prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Any path starting with "http" (which covers https) goes through setDataSource(path) with no
     * headers. Any other string is parsed as a Uri and opened with the context and headers.
     */
    private fun innerSetDataSource(path: String, headers: Map<String, String>) {
        try {
            if (path.startsWith("http")) {
                getMediaPlayer().setDataSource(path)
            } else {
                getMediaPlayer().setDataSource(context, Uri.parse(path), headers)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Only the range from startOffset for length bytes is played. The descriptor stays open until
     * release closes it.
     */
    private fun innerSetDataSource(fd: AssetFileDescriptor) {
        try {
            getMediaPlayer().setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Null is stored as an empty string, which prepareDataSource treats as having no url.
     */
    fun setUrl(url: String?) {
        playingUrl = url ?: ""
        Log.i(TAG, "---> setUrl :$playingUrl")
    }

    fun getUrl():String = playingUrl ?: ""
    /**
     * While it is set, the descriptor overrides any url. Only release clears it.
     */
    fun setAssetFile(asset: AssetFileDescriptor) {
        mAssetFileDescriptor = asset
        Log.i(TAG, "---> setAssetFile")
    }

    val currentPlayState: Int
        get() = mCurrentPlayState

    val isPlaying: Boolean
        get() = isInPlaybackState && innerIsPlaying()

    /**
     * Listeners get WHAT_START before any state check, even when nothing else happens. In ERROR,
     * PREPARING or PLAYBACK_COMPLETED this call has no further effect; replay is the call that
     * prepares again from those states.
     */
    fun start() {
        Log.i(TAG, "---> start")

        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerInfo(WHAT_START, 0)
        }
        var isSuccess = false
        if (isInIdleState || isInStartAbortState) {
            isSuccess = startToPlay()
        } else if (isInPlaybackState) {
            startInPlaybackState()
            isSuccess = true
        }
        if (isRequestAudioFocus && isSuccess) {
            getAudioFocusManager().requestAudioFocus()
        }
    }

    /**
     * Acts only when the state is a playback state and the player reports that it is playing.
     * Focus is given up each time.
     */
    fun pause() {
        Log.i(TAG, "---> pause")
        if (isInPlaybackState && innerIsPlaying()) {
            innerPause()
            setPlayState(STATE_PAUSED)

            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()
            }
        }
    }

    /**
     * From PAUSED or PREPARED this restarts the player. Calling it while already playing does
     * nothing.
     */
    fun resume() {
        Log.i(TAG, "---> resume")
        if (isInPlaybackState && !innerIsPlaying()) {
            innerStart()
            setPlayState(STATE_PLAYING)

            if (isRequestAudioFocus) {
                getAudioFocusManager().requestAudioFocus()
            }
        }
    }

    fun release() {
        Log.i(TAG, "---> release")
        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerInfo(WHAT_RELEASE, 0)
        }
        // Resources are freed only when not IDLE or when a player exists, but the url is always
        // cleared. The focus manager is dropped so the next request builds a fresh one.
        if (!isInIdleState || mediaPlayer != null) {
            innerRelease()
            mediaPlayer = null
            if (mAssetFileDescriptor != null) {
                try {
                    mAssetFileDescriptor!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mAssetFileDescriptor = null
            }
            if (isRequestAudioFocus) {
                getAudioFocusManager().abandonAudioFocus()
                audioFocusManager = null
            }
            // Clearing the position means the next prepare starts from the beginning instead of
            // seeking.
            mCurrentPosition = 0
            setPlayState(STATE_IDLE)
        }
        playingUrl = ""
    }

    /**
     * Resets and prepares the same player instance again. For example, if currentPosition last
     * read 42000 ms, replay(false) seeks back to 42000 once prepared, while replay(true) starts at
     * 0.
     */
    fun replay(resetPosition: Boolean) {
        Log.i(TAG, "---> replay resetPosition:$resetPosition")
        if (resetPosition) {
            mCurrentPosition = 0
        }
        startPrepare(true)
    }

    /**
     * The play state returns to IDLE, so the next start prepares again.
     */
    fun stop() {
        Log.i(TAG, "---> stop")
        try {
            getMediaPlayer().stop()
            setPlayState(STATE_IDLE)
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * The time is in milliseconds. The seek is skipped outside playback states. Below API 26 it is
     * narrowed to Int, so values above Int.MAX_VALUE wrap. SEEK_CLOSEST seeks to the nearest frame
     * rather than a sync point.
     */
    fun seekTo(time: Long) {
        Log.i(TAG, "---> seekTo - $time")
        try {
            if (isInPlaybackState) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getMediaPlayer().seekTo(time, MediaPlayer.SEEK_CLOSEST)
                } else {
                    getMediaPlayer().seekTo(time.toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }

    /**
     * Outside playback states this returns 0 and leaves the cached position unchanged, so a later
     * replay(false) still seeks to it.
     */
    val currentPosition: Long
        get() {
            if (isInPlaybackState) {
                try {
                    mCurrentPosition = getMediaPlayer().currentPosition.toLong()
                } catch (e: IllegalStateException) {
                    return 0
                }
                return mCurrentPosition
            }
            return 0
        }
    /**
     * Outside playback states or on IllegalStateException this returns 0. Otherwise it passes on
     * the player's value, which MediaPlayer reports as -1 when no duration is available.
     */
    val duration: Long
        get() = if (isInPlaybackState) {
            try {
                getMediaPlayer().duration.toLong()
            } catch (e: IllegalStateException) {
                0
            }
        } else 0

    /**
     * This is the last value reported by the buffering callback.
     */
    val bufferedPercentage: Int
        get() = mBufferedPercent

    /**
     * An IllegalStateException is ignored, so a failed volume change does not change the state.
     */
    fun setVolume(left: Float, right: Float) {
        Log.i(TAG, "---> left $left / right $right")
        try {
            getMediaPlayer().setVolume(left, right)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Below API 23 the speed is ignored. A failure sets ERROR.
     */
    fun setSpeed(speed: Float) {
        Log.i(TAG, "---> setSpeed $speed")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getMediaPlayer().playbackParams = getMediaPlayer().playbackParams.setSpeed(speed)
            } catch (e: Exception) {
                e.printStackTrace()
                onError()
            }
        }
    }

    /**
     * Returns 1f below API 23 or when reading fails; a failure also sets ERROR.
     */
    fun getSpeed(): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return getMediaPlayer().playbackParams.speed
            } catch (e: Exception) {
                e.printStackTrace()
                onError()
            }
        }
        return 1f
    }

    fun addOnPlayerEventListener(listener: OnPlayerEventListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnPlayerEventListener(listener: OnPlayerEventListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    fun removeAllOnPlayerEventListener() {
        listeners.clear()
    }

    /**
     * After this call, start does nothing until release or replay.
     */
    private fun onError() {
        setPlayState(STATE_ERROR)
        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerError()
        }
    }

    /**
     * The position is cleared so that the next prepare starts at 0. PLAYBACK_COMPLETED is not a
     * playback state, so pause, resume and seekTo do nothing until the engine prepares again.
     */
    private fun onCompletion() {
        mCurrentPosition = 0
        setPlayState(STATE_PLAYBACK_COMPLETED)
        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerCompletion()
        }
        if (isRequestAudioFocus) {
            getAudioFocusManager().abandonAudioFocus()
        }
    }

    /**
     * Only three info codes change the state. For example, BUFFERING_END gives BUFFERED, which
     * still counts as a playback state. Every code is passed on to listeners.
     */
    private fun onInfo(what: Int, extra: Int) {
        when (what) {
            MEDIA_INFO_VIDEO_RENDERING_START -> setPlayState(STATE_PLAYING)
            MEDIA_INFO_BUFFERING_START -> setPlayState(STATE_BUFFERING)
            MEDIA_INFO_BUFFERING_END -> setPlayState(STATE_BUFFERED)
        }
        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerInfo(what, extra)
        }
    }

    /**
     * Listeners are called before the state becomes PREPARED, so a listener that reads
     * currentPlayState sees PREPARING. The state is set before seeking because seekTo acts only in
     * playback states.
     */
    private fun onPrepared() {
        for (onPlayerEventListener in listeners) {
            onPlayerEventListener?.onPlayerPrepared()
        }
        setPlayState(STATE_PREPARED)
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition)
        }
    }

    private val isInIdleState: Boolean
        get() = mCurrentPlayState == STATE_IDLE
    private val isInStartAbortState: Boolean
        get() = mCurrentPlayState == STATE_START_ABORT
    /**
     * The playback states are PREPARED, PLAYING, PAUSED, BUFFERING and BUFFERED.
     */
    private val isInPlaybackState: Boolean
        get() = mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT && mCurrentPlayState != STATE_PLAYBACK_COMPLETED

    /**
     * Listeners are not told about state changes; they only get the prepared, completion, info and
     * error callbacks.
     */
    private fun setPlayState(playState: Int) {
        mCurrentPlayState = playState
    }

    /**
     * onPlayerInfo carries MediaPlayer info codes and also the engine's own WHAT_START and
     * WHAT_RELEASE values.
     */
    interface OnPlayerEventListener {
        fun onPlayerPrepared()
        fun onPlayerCompletion()
        fun onPlayerInfo(what: Int, extra: Int)
        fun onPlayerError()
    }

    companion object {
        private const val TAG = "PlayEngine"
        /**
         * These engine events share onPlayerInfo with MediaPlayer info codes, so listeners tell
         * them apart by value alone.
         */
        const val WHAT_RELEASE = 0
        const val WHAT_START = 17

        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_PLAYBACK_COMPLETED = 5
        const val STATE_BUFFERING = 6
        const val STATE_BUFFERED = 7
        const val STATE_START_ABORT = 8

        const val MEDIA_INFO_BUFFERING_START = MediaPlayer.MEDIA_INFO_BUFFERING_START
        const val MEDIA_INFO_BUFFERING_END = MediaPlayer.MEDIA_INFO_BUFFERING_END
        const val MEDIA_INFO_VIDEO_RENDERING_START = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START

        /**
         * With the private constructor and a synchronized lazy, one instance is created on first
         * access from any thread.
         */
        val INSTANCE: PlayEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayEngine() }

        @JvmStatic
        fun getInstance(): PlayEngine = INSTANCE
    }
}
