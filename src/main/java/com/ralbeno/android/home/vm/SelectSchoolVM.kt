/*
 * Extends the base view model without adding any state or behavior.
 */
package com.ralbeno.android.home.vm

import com.ralbeno.android.common.base.BaseViewModel

class SelectSchoolVM : BaseViewModel(){



}
