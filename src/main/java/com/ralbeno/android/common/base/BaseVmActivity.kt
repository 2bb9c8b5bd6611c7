/*
 * Base activity that creates its view model from the concrete class's type argument before
 * anything else, so initViewDataBind and every later hook can already read mViewModel. It then
 * places the content, with or without the title bar, runs the subclass hooks in a fixed order, and
 * can close the keyboard when a touch lands outside the focused field.
 */
package com.ralbeno.android.common.base

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import java.lang.reflect.ParameterizedType

/**
 * ViewModel 的 Activity 基类: 创建 mViewModel，放入内容视图（及标题栏），再依次调用
 * initImmersionBar、initView、onBindViewClick。
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity(), BaseIView {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun getLayoutId(): Int

    abstract fun initViewDataBind(): View

    open fun onBindViewClick() {}

    open fun showToolBar(): Boolean = true

    open fun shouldHideKeyboardTouchOutside(): Boolean = false

    open fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The class comes from the subclass declaration: for class MainActivity :
        // BaseVmActivity<MainViewModel>() it is MainViewModel, and the provider hands back the
        // same instance after a configuration change.
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseViewModel::class.java))
        val content = initViewDataBind()
        val titleBar = getTitleBarView()
        // The content is set alone when the title bar is null or showToolBar() is false. Otherwise
        // a vertical LinearLayout puts the bar first, and the content fills the rest (-1 is
        // MATCH_PARENT).
        if (titleBar == null || !showToolBar()) {
            setContentView(content)
        } else {
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleBar)
                addView(content, LinearLayout.LayoutParams(-1, -1))
            })
        }
        initImmersionBar()
        initView(savedInstanceState)
        onBindViewClick()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a touch-down is checked, and only when the subclass opts in. The event goes to
        // super in every case, so the touch still reaches its view.
        if (ev.action == MotionEvent.ACTION_DOWN && shouldHideKeyboardTouchOutside()) {
            val focus = currentFocus
            if (focus is EditText) {
                val rect = Rect().also { focus.getGlobalVisibleRect(it) }
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

/** The first type argument of [cls]'s generic superclasses that is a [bound]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, bound: Class<*>): Class<T> {
    // Walks up the superclass chain. An argument that is still a type variable is not a Class, so
    // it is passed over. The first argument assignable to bound wins, and if the chain has none
    // the function throws.
    var c: Class<*>? = cls
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { arg ->
                if (arg is Class<*> && bound.isAssignableFrom(arg)) return arg as Class<T>
            }
        }
        c = c.superclass
    }
    throw IllegalArgumentException("$cls names no ${bound.simpleName} type argument")
}
