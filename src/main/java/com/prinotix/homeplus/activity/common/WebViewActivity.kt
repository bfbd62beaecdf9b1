/*
 * Opens the intent's "url" extra in a full-screen WebView with JavaScript on, and takes its title
 * from the "title" extra; start builds that intent.
 */
package com.prinotix.homeplus.activity.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page of the shop.
 */
open class WebViewActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(ctx: Context, url: String, title: String = "", type: Int = 0) {
            ctx.startActivity(Intent(ctx, WebViewActivity::class.java)
                .putExtra("url", url).putExtra("title", title).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            // Setting a plain WebViewClient makes the view load followed links itself instead of
            // handing them to a browser.
            webViewClient = WebViewClient()
            // A missing url extra loads the empty string instead of failing on null.
            loadUrl(intent.getStringExtra("url") ?: "")
        })
    }
}
