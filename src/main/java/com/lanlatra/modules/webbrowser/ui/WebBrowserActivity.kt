package com.lanlatra.modules.webbrowser.ui

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.ui.web.AppWebView
import app.ui.web.ProgressBarController
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 网页："url" 的页面，顶部进度条，标题取网页的标题
 */
class WebBrowserActivity : BaseActivity(R.layout.activity_web_browser) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = findViewById<DefaultTitleBar>(R.id.toolbar)
        val progress = ProgressBarController(findViewById<ProgressBar>(R.id.pb_web))
        val web = findViewById<AppWebView>(R.id.wv_web)
        web.bindLifecycle(this)
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                titleBar.setTitle(title)
            }
        }
        progress.showProgress()
        web.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
