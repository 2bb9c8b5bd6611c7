/*
 * Loads the rookie series course list, passing a request block built from the page refresh layout,
 * and binds the list to the introductory-course banner and its indicator.
 */
package com.ralbeno.android.home.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.home.adapter.IntroductoryCourseAdapter
import com.ralbeno.android.mine.bean.MyFavoriteResp
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadIntroductoryCourses(
  fragment: HomeFragment,
  layout: PageRefreshLayout
) {
  val result = Post<ResponseWithDataList<List<MyFavoriteResp>>>("/api/appIndex/rookieSeriesCourseList", null, OnRefreshPageBlock(layout)).await()//body 加参数
  result?.apply {
    if (data.isNullOrEmpty().not()) {
      // The section is shown only while the second tab is selected, but the banner's adapter is
      // set either way.
      if (fragment.mBind.tabLayout.selectedTabPosition == 1)
        fragment.mBind.llIntroductoryCourse.visible()
      fragment.mBind.bannerIntroductoryCourse
        .addBannerLifecycleObserver(fragment)
        .setAdapter(IntroductoryCourseAdapter(result.data))
        .setIndicator(fragment.mBind.indicatorIntroductoryCourse, false)
    } else if (fragment.mBind.tabLayout.selectedTabPosition == 1) {
      // An empty list hides the section only on the second tab; a null result changes nothing.
      fragment.mBind.llIntroductoryCourse.gone()
    }
  }
}
