/*
 * Requests the home banner config and shows the fragment's banner with its data list, or hides the
 * banner when that list is empty.
 */
package com.ralbeno.android.home.fragment

import com.drake.net.Post
import com.ralbeno.android.home.bean.HomeBannerBean
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadBanner(
  fragment: HomeFragment
) {
  val result = Post<HomeBannerBean>("/api/appIndex/banner").await()
  // A null result leaves the banner untouched.
  result?.apply {
    if (config_info?.data_list.isNullOrEmpty().not()) {
      fragment.mBind.banner.apply {
        visible()
        setDatas(result.config_info?.data_list)
      }
    } else {
      fragment.mBind.banner.gone()
    }
  }

}
