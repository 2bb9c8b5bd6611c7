/*
 * Fills a POST body with the refresh layout's page index, read afresh on each call, and a page
 * size of 10.
 */
package com.ralbeno.android.home.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.BodyRequest

/**
 * @function: 刷新时的 Post 请求参数：当前页码和每页条数
 */
class OnRefreshPageBlock(
    private val pageLayout: PageRefreshLayout
) :
    (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.json(
            "page" to pageLayout.index,
            "page_size" to 10
        )
    }

}
