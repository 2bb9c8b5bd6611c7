// Stand-in for drake Net (com.drake.net), not served by the registry: only the members this app calls.
package com.drake.net.scope

import com.drake.brv.PageRefreshLayout
import com.drake.net.NetConfig
import com.drake.net.utils.lifecycleOwner
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * A [NetCoroutineScope] for a PageRefreshLayout: an error shows the error view (the error is its
 * tag); a block that ends with the page still loading shows the content, and a pull-to-refresh or
 * load-more still running is finished (as failed when the block failed or was cancelled).
 * Cancelled when the layout's activity is destroyed.
 */
open class PageCoroutineScope(private val page: PageRefreshLayout) : NetCoroutineScope(page.lifecycleOwner()) {

    override fun onError(e: Throwable) {
        page.showError(e)
        NetConfig.errorHandler.onStateError(e, page)
    }

    override fun onFinally(e: Throwable?) {
        if (e == null && page.status == Status.LOADING) page.showContent()
        else if (page.state == RefreshState.Refreshing || page.state == RefreshState.Loading) page.finish(e == null)
        super.onFinally(e)
    }
}
