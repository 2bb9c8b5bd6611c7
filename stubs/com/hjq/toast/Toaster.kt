// Stand-in for hjq Toaster (com.hjq.toast), not served by the registry: only the members this app calls.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.hjq.toast.style.CustomToastStyle

/** Shows android.widget.Toast messages on the main thread, from whatever thread calls it. */
object Toaster {

    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /** Shows the object's text; null or blank text shows nothing. */
    @JvmStatic
    fun show(text: Any?) {
        show(text?.toString(), null, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(params: ToastParams) {
        show(params.text, params.style, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showShort(text: CharSequence?) {
        show(text, null, Toast.LENGTH_SHORT)
    }

    private fun show(text: CharSequence?, style: CustomToastStyle?, duration: Int) {
        if (text.isNullOrBlank()) return
        val showIt = Runnable {
            val toast = if (style == null) {
                Toast.makeText(application, text, duration)
            } else {
                Toast(application).apply {
                    @Suppress("DEPRECATION")
                    view = style.createView(application, text)
                    this.duration = duration
                }
            }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) showIt.run() else Handler(Looper.getMainLooper()).post(showIt)
    }
}
