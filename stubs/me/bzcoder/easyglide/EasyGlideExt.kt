// Stand-in for EasyGlide (me.bzcoder.easyglide), not served by the registry: only the members this app calls.
// Top-level forms of the EasyGlide loads.
package me.bzcoder.easyglide

import android.content.Context
import android.widget.ImageView

fun ImageView.loadCircleImage(context: Context?, source: Any?, placeholder: Int = 0) =
    EasyGlide.loadCircleImage(this, context, source, placeholder)

fun ImageView.loadRoundCornerImage(context: Context?, source: Any?, cornerRadius: Int, placeholder: Int = 0) =
    EasyGlide.loadRoundCornerImage(this, context, source, cornerRadius, placeholder)
