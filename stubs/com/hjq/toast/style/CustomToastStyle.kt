// Stand-in for hjq Toaster (com.hjq.toast), not served by the registry: only the members this app calls.
package com.hjq.toast.style

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * A toast drawn from [layoutId]. The text goes into the TextView with id android:id/message, or
 * into the first TextView of the layout when it has none with that id.
 */
class CustomToastStyle(private val layoutId: Int) {

    fun createView(context: Context, text: CharSequence): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        (view.findViewById<TextView>(android.R.id.message) ?: firstTextView(view))?.text = text
        return view
    }

    private fun firstTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) firstTextView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
