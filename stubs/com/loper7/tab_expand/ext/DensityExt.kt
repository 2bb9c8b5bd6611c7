// Stand-in for tab_expand (com.loper7.tab_expand), not served by the registry: only the members this app calls.
package com.loper7.tab_expand.ext

import android.content.res.Resources

/** Converts this many dp into pixels. */
fun Int.toDp(): Float = this * Resources.getSystem().displayMetrics.density
