/*
 * Hosts a CustomWebView inside a PlusDefaultFrameLayout that switches between the page and an
 * inflated error view, with a ProgressBar following load progress. onInitView connects the web
 * view's loading callbacks to these three views and sets up retry from the error view and the
 * refresh and error listeners. It then reads the "title", "url" and "shared" intent extras.
 * loadUrl normalises each address and stores it in currentUrl, which the retry and share actions
 * reuse later. Subclasses can swap the layout through layoutId and react to failed loads through
 * onLoadError.
 */
package com.ixletro.app.vpn.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.common.widget.plus.LoadType
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.widget.plus.PlusDefaultFrameLayout
import com.ixletro.app.vpn.widget.webview.CustomWebView

open class ParentPlusWebActivity : ParentActivity() {
    /**
     * Controls whether onLoadingStart reveals the progress bar; it starts true and nothing shown
     * here changes it.
     */
    private var showProgress = true
    /**
     * Holds the address last passed through loadUrl, or the raw "url" extra. Refresh, error retry
     * and share all read it. While it is null, a retry does nothing, because loadUrl returns early
     * on empty input.
     */
    private var currentUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the overridable layoutId, so every id looked up in onInitView must exist in
        // whatever layout a subclass supplies.
        setContentView(layoutId)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // The error view is inflated without a parent and handed to the frame layout, which
        // decides where it appears; it starts hidden.
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).errorView = LayoutInflater.from(getSelf2()).inflate(
            LayoutRes.plus_page_error,
            null
        )
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).errorView.visibility = View.GONE
        // The error view's refresh button reloads the web view's current page instead of going
        // through loadUrl(currentUrl).
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).errorView!!.findViewById<View>(IdRes.btnRefresh)
            .setOnClickListener { findViewById<CustomWebView>(IdRes.plus_content_view).reload() }
        findViewById<CustomWebView>(IdRes.plus_content_view).setOnSafeSslError(false)
        // Maps loading events onto the views. Start shows the web view and, if allowed, the
        // progress bar. End hides the bar, and ready shows the content. An error hides the web
        // view and shows the error view. Page and custom-view events are forwarded to this
        // activity's hooks.
        findViewById<CustomWebView>(IdRes.plus_content_view).setOnLoadingListener(object :
            CustomWebView.EmptyWebLoadingListener() {
            public override fun onLoadingStart() {
                if (showProgress) findViewById<ProgressBar>(IdRes.web_progress).visibility =
                    View.VISIBLE
                findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).setLoadType(LoadType.Refresh)
                findViewById<CustomWebView>(IdRes.plus_content_view).visibility = View.VISIBLE
            }

            public override fun onLoadingEnd() {
                findViewById<ProgressBar>(IdRes.web_progress).visibility = View.GONE
            }

            public override fun onLoadReady() {
                findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).showContent()
            }

            public override fun onProgress(progress: Int) {
                findViewById<ProgressBar>(IdRes.web_progress).progress = progress
            }

            override fun onLoadError(errorCode: Int) {
                findViewById<ProgressBar>(IdRes.web_progress).visibility = View.GONE
                // INVISIBLE keeps the web view's layout space while the error view is on screen,
                // unlike GONE.
                findViewById<CustomWebView>(IdRes.plus_content_view).visibility = View.INVISIBLE
                findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).showError()
                // The subclass hook runs only after the views already show the error state.
                this@ParentPlusWebActivity.onLoadError()
            }

            override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted2(view, url, favicon)
                this@ParentPlusWebActivity.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished2(view: WebView, url: String) {
                super.onPageFinished2(view, url)
                this@ParentPlusWebActivity.onPageFinished(view, url)
            }

            override fun onCustomViewShown(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onCustomViewShown(view, callback)
                this@ParentPlusWebActivity.onShowCustomView(view, callback)
            }

            override fun onCustomViewHidden() {
                super.onCustomViewHidden()
                this@ParentPlusWebActivity.onCustomViewHidden()
            }
        })
        // Both pull gestures are disabled; the refresh and error listeners below each retry the
        // stored currentUrl.
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).setLoadMoreEnabled(false)
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).setRefreshEnabled(false)
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).setOnRefreshListener {
            loadUrl(
                currentUrl
            )
        }
        findViewById<PlusDefaultFrameLayout>(IdRes.plus_refresh_view).setOnErrorListener {
            loadUrl(
                currentUrl
            )
        }
        // The title extra sets the toolbar, a url extra starts the first load, and the share
        // button appears only when "shared" is present and true.
        if (intent.hasExtra("title")) {
            setToolbarTitle(intent.getStringExtra("title"))
        }
        if (intent.hasExtra("url")) {
            currentUrl = intent.getStringExtra("url")
            loadUrl(currentUrl)
        }
        // If the layout has no btnShare, the lookup yields null and the property access throws;
        // the catch prints it and setup continues.
        try {
            findViewById<View>(IdRes.btnShare).visibility = if (intent.hasExtra("shared") &&
                intent.getBooleanExtra("shared", false)
            ) View.VISIBLE else View.GONE
            findViewById<View>(IdRes.btnShare).setOnClickListener(
                (View.OnClickListener { AppNavigator.shareText(this, currentUrl) })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through the web view's history; only when there is nothing to go back
        // to does the key reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<CustomWebView>(IdRes.plus_content_view).canGoBack()) {
            findViewById<CustomWebView>(IdRes.plus_content_view).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loadUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return
        // Addresses without a scheme are loaded over https
        currentUrl = if (!url!!.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
        // currentUrl was just assigned a non-null value, so the empty fallback only satisfies the
        // type.
        findViewById<CustomWebView>(IdRes.plus_content_view).loadUrl(currentUrl ?: "")
    }

    /**
     * Subclasses override this to use another layout, which must keep every view id used in
     * onInitView.
     */
    protected open val layoutId: Int
        protected get() = LayoutRes.activity_web

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed together with the activity, after the superclass teardown.
        findViewById<CustomWebView>(IdRes.plus_content_view).destroy()
    }

    /**
     * These hooks are called from the loading listener and do nothing here; only onLoadError is
     * open for subclasses.
     */
    protected fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
    protected fun onPageFinished(view: WebView, url: String) {}
    protected open fun onLoadError() {}
    protected fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {}
    protected fun onCustomViewHidden() {}
}
