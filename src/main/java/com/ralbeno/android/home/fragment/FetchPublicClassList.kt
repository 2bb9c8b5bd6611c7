/*
 * Requests the first ten public classes, groups them two per banner page and binds them to the
 * fragment's banner through GKKAdapter. The section container is shown or hidden only while the
 * first tab is selected. The banner itself is set up whenever data arrives.
 */
package com.ralbeno.android.home.fragment

import com.ralbeno.android.common.bean.HomeOpenClassListResp
import com.ralbeno.android.common.bean.ResponseWithDataList
import com.ralbeno.android.home.adapter.GKKAdapter
import com.ralbeno.common.ext.gone
import com.ralbeno.common.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchPublicClassList(fragment: HomeFragment) {
    val list: ResponseWithDataList<MutableList<HomeOpenClassListResp?>?> =
        async(Dispatchers.IO + SupervisorJob()) {
            postPublicClassList(
                "/api/publicClass/getList"
            ) {
                // The request always asks for page 1, ten items and category id 99999.
                json(
                    "page" to 1,
                    "page_size" to 10,
                    "public_class_cate_id" to 99999
                )
            }
        }.await()
    val data = list.data
    if (data == null || data.isEmpty()) {
        if (fragment.mBind.tabLayout.selectedTabPosition == 0) {
            fragment.mBind.llGongkaike.gone()
        }
    } else {
        // 每两个公开课组成一页，最后一页可能只有一个
        val pairOpenClasses = ArrayList<Pair<HomeOpenClassListResp?, HomeOpenClassListResp?>>()
        // Five items give i = 0, 2, 4 and the pairs (0,1), (2,3), (4,null).
        for (i in data.indices step 2) {
            val bean1 = data.getOrNull(i)
            val bean2 = if (i + 1 < data.size) data.getOrNull(i + 1) else null
            pairOpenClasses.add(Pair(bean1, bean2))
        }

        if (fragment.mBind.tabLayout.selectedTabPosition == 0) {
            fragment.mBind.llGongkaike.visible()
        }
        // Registering the fragment as lifecycle observer lets the banner follow the fragment's
        // lifecycle.
        fragment.mBind.bannerGongkaike
            .addBannerLifecycleObserver(fragment)
            .setAdapter(GKKAdapter(pairOpenClasses))
            .setIndicator(fragment.mBind.indicatorGongkaike, false)
    }
}
