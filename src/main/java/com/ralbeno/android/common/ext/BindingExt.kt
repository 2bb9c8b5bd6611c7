package com.ralbeno.android.common.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralbeno.android.common.base.typeArgument

/** Inflates the activity's binding, whose class is the ViewBinding type argument of its superclass. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(activity: Activity): VB =
    typeArgument<VB>(activity.javaClass, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as VB

/** Inflates the binding named by the ViewBinding type argument of the receiver's superclass. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB =
    typeArgument<VB>(javaClass, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, attachToParent) as VB
