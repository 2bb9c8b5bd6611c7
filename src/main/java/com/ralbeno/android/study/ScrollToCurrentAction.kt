/*
 * Calls scrollToCurrent on the binding's calendar view as a no-argument function value.
 */
package com.ralbeno.android.study

import com.ralbeno.android.databinding.FragmentStudyBinding

class ScrollToCurrentAction(private val binding: FragmentStudyBinding) : () -> Unit by {
    binding.calendarView.scrollToCurrent()
}
