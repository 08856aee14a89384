package com.evrario.havitms.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseTitleActivity

/** A message's page (its url), with the session cookies the login set for the web pages. */
class MessageDetailActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        titleName = "消息详情"
        super.onCreate(savedInstanceState)
        initContentView(R.layout.activity_message_detail)
        findViewById<WebView>(R.id.wvMessage).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(context: Context, url: String?) {
            val intent = Intent(context, MessageDetailActivity::class.java).putExtra(EXTRA_URL, url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
