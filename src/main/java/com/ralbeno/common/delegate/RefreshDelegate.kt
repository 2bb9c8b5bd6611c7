/*
 * Broadcasts a refresh tick on the LiveEventBus channel KEY every second while the host is
 * resumed. onResume starts the timer on an IO thread and onPause disposes it; isRunning stops a
 * repeated resume from starting a second timer.
 */
package com.ralbeno.common.delegate

import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RefreshDelegate {

    companion object {
        const val KEY = "RefreshDelegate"
    }

    private var disposable: Disposable? = null
    private var isRunning: Boolean = false

    fun onResume() {
        if (isRunning) {
            return
        }
        isRunning = true

        // Posts a refresh event right away and then once every second
        val flowable =
            Flowable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        disposable = flowable.subscribeBy(onError = {
            it.printStackTrace()
        }, onNext = {
            LiveEventBus.get<Int>(KEY).post(0)
        })
    }

    fun onPause() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        isRunning = false
    }


}
