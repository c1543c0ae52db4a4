/*
 * Builds its layout in code: a 48 dp tappable title row above a WebView that takes the rest of the
 * height, then loads the URL passed in the launching intent. startWebViewActivity is the way in;
 * it stores the title and URL under the keys onCreate reads back. The back key and the title share
 * onBackPressed, and onDestroy releases the WebView.
 */
package com.pelralia.watermap352.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelralia.watermap352.extensions.dp2Px

/**
 * Shows one web page under a title bar; tapping the title goes back in the page's history, and
 * leaves the screen when there is none.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this).apply {
            text = "\u2039  " + intent.getStringExtra(PARAM_TITLE).orEmpty()
            textSize = 17f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp2Px(16f), 0, dp2Px(16f), 0)
            setOnClickListener { onBackPressed() }
        }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // With a WebViewClient set, links open inside this WebView instead of being handed to
            // another app.
            webViewClient = WebViewClient()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(48f)))
            // Height 0 with weight 1 lets the page fill whatever height the title leaves.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        webView.loadUrl(intent.getStringExtra(PARAM_URL).orEmpty())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val PARAM_TITLE = "param_title"
        private const val PARAM_URL = "param_url"

        /**
         * Lets Java callers reach this as WebViewActivity.startWebViewActivity without going
         * through Companion.
         */
        @JvmStatic
        fun startWebViewActivity(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(PARAM_TITLE, title)
            intent.putExtra(PARAM_URL, url)
            context.startActivity(intent)
        }
    }
}
