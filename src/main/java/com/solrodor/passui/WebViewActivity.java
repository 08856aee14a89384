/*
 * Shows a URL inside an in-app WebView, with an optional title. open builds an intent carrying the
 * url and title, and onCreate reads them back before looking up the views. setupWebSettings then
 * configures the WebView, loads the URL and fills in the title. Links clicked in the page load in
 * the same WebView. The back key walks that history before closing the activity, and onDestroy
 * stops loading and releases the WebView.
 */
package com.solrodor.passui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class WebViewActivity extends Activity {
    private WebView webView;
    private TextView titleView;
    private String url;
    private String title;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);
        // An empty or missing title hides the title view, which is why the one-argument open
        // passes an empty string.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public static void open(Activity activity, String url) {
        activity.startActivity(buildIntent(activity, url, ""));
    }

    public static void open(Activity activity, String url, String title) {
        activity.startActivity(buildIntent(activity, url, title));
    }

    /**
     * Both values go in one Bundle under the same keys that readIntent reads back.
     */
    private static Intent buildIntent(Activity activity, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", title);
        intent.putExtras(b);
        return intent;
    }

    private void readIntent() {
        Intent intent = getIntent();
        // With no intent or no extras, url and title simply stay null.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                url = bundle.getString("url");
                title = bundle.getString("title");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(false);
        // Turns off file access. On API 16 and newer it also blocks file: URLs from reaching other
        // files or origins, while JavaScript and DOM storage stay enabled below.
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // On API 11 through 16 the platform adds these named JavaScript interfaces to a WebView.
        // They are removed because JavaScript is enabled here.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            removeJavascriptInterfaces();
        }
        webView.setWebViewClient(new PassWebViewClient());
        webView.loadUrl(url);

        // The text is set even when initViews has hidden the view.
        titleView.setText(title);
    }

    @TargetApi(11)
    private void removeJavascriptInterfaces() {
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
    }

    private class PassWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs are dropped. Any other URL loads in this same WebView instead of an
            // outside app, and returning true tells the WebView the navigation is already handled.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmpass_activity_webview);
        readIntent();
        initViews();
        setupWebSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading is stopped and child views are removed before destroy. An exception from destroy
        // is only printed, and in that case the field is not cleared.
        webView.stopLoading();
        webView.removeAllViews();
        try {
            this.webView.destroy();
            this.webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is none does default handling
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
