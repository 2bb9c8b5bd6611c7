// Stand-in for hjq Toaster (com.hjq.toast), not served by the registry: only the members this app calls.
package com.hjq.toast

import com.hjq.toast.style.CustomToastStyle

/** One toast's text and, optionally, the layout it is shown in. */
class ToastParams {
    var text: CharSequence? = null
    var style: CustomToastStyle? = null
}
