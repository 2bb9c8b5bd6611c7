// Stand-in for Longan (com.dylanc.longan), not served by the registry: only the members this app calls.
package com.dylanc.longan

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(vararg pairs: Pair<String, *>): T = apply {
    arguments = bundleOf(*pairs)
}

/** Reads the argument when first used; a missing argument, or one of another type, gives null. */
inline fun <reified T> Fragment.arguments(key: String): Lazy<T?> =
    lazy { arguments?.get(key) as? T }

/** Reads the argument when first used; a missing argument, or one of another type, gives [default]. */
inline fun <reified T> Fragment.arguments(key: String, default: T): Lazy<T> =
    lazy { arguments?.get(key) as? T ?: default }
