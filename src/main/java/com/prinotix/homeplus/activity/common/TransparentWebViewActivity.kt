package com.prinotix.homeplus.activity.common

import android.content.Context
import android.content.Intent

/**
 * A web page shown over the screen below it (the purchase drawer), on a translucent window.
 */
class TransparentWebViewActivity : WebViewActivity() {
    companion object {
        @JvmStatic
        fun start(ctx: Context, url: String) {
            // Only the url is passed, so the inherited onCreate gets no title extra and sets a
            // null title.
            ctx.startActivity(Intent(ctx, TransparentWebViewActivity::class.java).putExtra("url", url))
        }
    }
}
