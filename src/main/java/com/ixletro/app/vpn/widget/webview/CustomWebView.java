/*
 * WebView that configures itself on construction and passes page lifecycle, progress, errors and
 * SSL failures to an optional WebLoadingListener. Every constructor runs configureZoom and then
 * configureSettings. configureSettings installs a WebViewClient and a WebChromeClient, whose
 * callbacks flow through the notify methods, and registers a JavaScript bridge named androidEvent.
 * Requests to hosts containing "whales." are fetched manually with the app's SSL context. destroy
 * detaches and empties the view before the framework's own teardown.
 */
package com.ixletro.app.vpn.widget.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import androidx.appcompat.app.AlertDialog;

import com.ixletro.app.R;
import com.ixletro.app.Logger;
import com.ixletro.app.NetworkSecurity;
import com.ixletro.app.common.widget.dialog.MessageDialog;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@SuppressLint({"ViewConstructor", "SetJavaScriptEnabled"})
public class CustomWebView extends WebView {

    @Override
    public void destroy() {
        // Detaching from the parent, hiding and removing children are wrapped so that any
        // exception is printed and swallowed, and super.destroy is still reached.
        try {
            configureZoom();
            ViewGroup parent = (ViewGroup) getParent();
            if(parent!=null){
                parent.removeView(this);
            }
            setVisibility(GONE);
            removeAllViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroy();
    }

    // Null until setOnLoadingListener is called. Every notify path and client callback checks it,
    // so the view runs without a listener.
    private WebLoadingListener loadingListener;

    private ZoomButtonsController zoomController = null;

    // Callbacks raised by this view's clients. The start and finish hooks with the suffix 2
    // receive the raw client arguments and fire before the matching onLoadingStart and
    // onLoadingEnd.
    public interface WebLoadingListener {
        /**
         * 开始加载
         */
        void onLoadingStart();

        /**
         * 进度回调
         *
         * @param newProgress 当前进度
         */
        void onProgress(int newProgress);

        void onCustomViewShown(View view, WebChromeClient.CustomViewCallback callback);

        void onPageFinished2(WebView view, String url);

        void onPageStarted2(WebView view, String url, Bitmap favicon);

        void onLoadingEnd();

        void onLoadError(int error);

        void onCustomViewHidden();

        void onLoadReady();
    }
    // No-op implementation, so a caller can subclass it and override only the callbacks it needs.
    public static class EmptyWebLoadingListener implements WebLoadingListener{
        @Override
        public void onLoadingStart() {

        }

        @Override
        public void onProgress(int newProgress) {

        }

        @Override
        public void onCustomViewShown(View view, WebChromeClient.CustomViewCallback callback) {

        }

        @Override
        public void onPageFinished2(WebView view, String url) {

        }

        @Override
        public void onPageStarted2(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onLoadingEnd() {

        }

        @Override
        public void onLoadError(int error) {

        }

        @Override
        public void onCustomViewHidden() {

        }

        @Override
        public void onLoadReady() {

        }
    }
    private JsNativeInterfaceImpl jsInterface;
    // Keeps the context exactly as the caller passed it, not the derived context given to super.
    // It is used for starting activities, building the SSL dialog and the JavaScript bridge.
    private Context context;

    public CustomWebView(Context context) {
        super(context);
        this.context = context;
        configureZoom();
        configureSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        // Only the constructors that take attrs wrap the context through withDefaultConfiguration;
        // the one-argument constructor passes its context to super unchanged.
        super(withDefaultConfiguration(context), attrs);
        this.context = context;
        configureZoom();
        configureSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(withDefaultConfiguration(context), attrs, defStyle);
        this.context = context;
        configureZoom();
        configureSettings();
    }

    private static Context withDefaultConfiguration(Context base) {
        // Builds a derived context from a freshly constructed Configuration. Only the WebView
        // super call sees it, while this.context keeps the original.
        return base.createConfigurationContext(new Configuration());
    }

    // Off by default and changed only through setOnSafeSslError. When on, it lets
    // onReceivedSslError proceed automatically for the one narrow case checked there.
    private boolean safeSslErrorEnabled = false;

    /**
     * 设置网页加载时的一些属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        final WebSettings settings = this.getSettings();
        settings.setUserAgentString("");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if(Build.VERSION.SDK_INT>=21){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Relies on this.context already being assigned, which every constructor does before
        // calling configureSettings.
        jsInterface = new JsNativeInterfaceImpl(context);
        addJavascriptInterface(jsInterface,"androidEvent");
        this.setWebViewClient(new WebViewClient() {
            private void openExternal(String url){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing rules. Links with the alipay or weixin schemes start an external
                // activity. Any other scheme that is not http or https, such as "tel:123", goes to
                // openExternal. An http or https URL whose host contains "telegram" also opens
                // externally. Anything else is loaded into this view explicitly. Every non-null
                // URL ends up returning true.
                if (url == null) return false;
                try {
                    if (url.startsWith("alipay:") || url.startsWith("alipays:")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }else if(url.startsWith("weixin:") || url.startsWith("wechat:")){
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    else if(!url.startsWith("http:") && !url.startsWith("https:")){
                        openExternal(url);
                        return true;
                    }else{
                        Uri uri = Uri.parse(url);
                        String host = uri.getHost();
                        if(host.contains("telegram")){
                            openExternal(url);
                            return true;
                        }
                        // The page is loaded explicitly and true is returned, so the navigation
                        // stays in this view and goes through loadUrl.
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(loadingListener!=null){
                    loadingListener.onPageStarted2(view, url, favicon);
                }
                // The listener's raw onPageStarted2 hook runs first, then the generic
                // onLoadingStart.
                notifyPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(loadingListener!=null){
                    loadingListener.onPageFinished2(view, url);
                }
                notifyPageFinished();
                // Every finished page, including one after an error, fires onLoadingEnd and then
                // onLoadReady.
                notifyPageReady();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // This older callback reports every error code it receives. The request-based
                // overload below only reports errors for the main frame.
                notifyError(errorCode);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Failures of subresources such as images or scripts are ignored, so only a failed
                // main document marks the page as failed.
                if (request.isForMainFrame()) {
                    notifyError(error.getErrorCode());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String host = error.getUrl() == null ? null : Uri.parse(error.getUrl()).getHost();
                // The error is accepted without asking only when all four conditions hold: the
                // flag is on, the primary error is SSL_UNTRUSTED, the URL has a host, and that
                // host contains "whales.".
                if (safeSslErrorEnabled &&
                        error.getPrimaryError()==SslError.SSL_UNTRUSTED
                        && host!=null
                        && host.contains("whales.")) {
                    handler.proceed();
                    return;
                }
                if(context!=null) {
                    // Otherwise the user decides in a dialog. "Continue" proceeds. "Cancel" or the
                    // back key cancels the load and reports -1, which fires onLoadError(-1)
                    // followed by onLoadingEnd.
                    AlertDialog.Builder builder = new MessageDialog.Builder(CustomWebView.this.context, R.style.APP_Dialog_Message);
                    String message = "ssl证书验证失败";
                    builder.setMessage(message);
                    builder.setPositiveButton("继续", (dialog, which) -> handler.proceed());
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        handler.cancel();
                        CustomWebView.this.notifyError(-1);
                    });
                    builder.setOnKeyListener((dialog, keyCode, event) -> {
                        // The back key is acted on only at ACTION_UP, so one press cancels and
                        // reports the error once rather than once for each down and up event.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            CustomWebView.this.notifyError(-1);
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // From API 23, an HTTP error is reported only when the failing URL equals the
                // page's current URL. On older versions every HTTP error reaches notifyError(-1).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Uri requestUrl = request.getUrl();
                    if(!requestUrl.toString().equals(CustomWebView.this.getUrl())){
                        return;
                    }
                }
                notifyError(-1);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both shouldInterceptRequest overloads go through loadWhalesResource. A null
                // return lets the WebView fetch the resource itself.
                return loadWhalesResource(request.getUrl());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return loadWhalesResource(Uri.parse(url));
            }

            // For hosts containing "whales.", fetches the resource over HttpsURLConnection using
            // the socket factory from NetworkSecurity. The content type is cut at ';', so
            // "text/html; charset=utf-8" becomes "text/html". With no content type, the stream is
            // closed and null is returned. Any other host also returns null.
            private WebResourceResponse loadWhalesResource(Uri uri){
                try {
                    String host = uri.getHost();
                    if(host!=null && host.contains("whales.")){
                        URL imgUrl = new URL(uri.toString());
                        HttpsURLConnection httpsCon=(HttpsURLConnection)imgUrl.openConnection();
                        httpsCon.setSSLSocketFactory(NetworkSecurity.createSslContext().getSocketFactory());
                        InputStream inputStream = httpsCon.getInputStream();
                        String mime = httpsCon.getContentType();
                        // Content-Encoding is passed on as the response's encoding argument, which
                        // may be null.
                        String encoding = httpsCon.getContentEncoding();
                        if(mime!=null){
                            if(mime.contains(";")){
                                mime = mime.split(";")[0].trim();
                            }
                            return new WebResourceResponse(mime,encoding,inputStream);
                        }
                        inputStream.close();
                        httpsCon.disconnect();

                    }
                } catch (Exception e) {
                    // Any failure, including a plain http URL that cannot be cast to
                    // HttpsURLConnection, is logged and falls through to null, so the WebView
                    // loads the request normally.
                    Logger.logDebug("");
                }
                return null;
            }
        });
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                notifyProgress(newProgress);
            }

            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The custom view, for example fullscreen video, is handed to the listener
                // together with the callback, so the listener can display it until
                // onHideCustomView fires onCustomViewHidden.
                super.onShowCustomView(view, callback);
                if(loadingListener!=null){
                    loadingListener.onCustomViewShown(view,callback);
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if(loadingListener!=null){
                    loadingListener.onCustomViewHidden();
                }
            }
        });
    }

    public void addWebInterface(Object interfaceImpl){
        // Registers a second bridge under the name androidWeb, separate from the androidEvent
        // bridge set up in configureSettings.
        addJavascriptInterface(interfaceImpl,"androidWeb");
    }

    protected void notifyPageStarted() {
        if (loadingListener != null) {
            loadingListener.onLoadingStart();
        }
    }

    protected void notifyPageFinished() {
        if (loadingListener != null) {
            loadingListener.onLoadingEnd();
        }
    }

    protected void notifyProgress(int progress) {
        if (loadingListener != null) {
            loadingListener.onProgress(progress);
        }
    }

    // Public, so callers outside the view can report an error. onLoadError is always followed by
    // onLoadingEnd, so a listener that hides its progress indicator on end also does so after a
    // failure.
    public void notifyError(int code) {
        if (loadingListener != null) {
            loadingListener.onLoadError(code);
            loadingListener.onLoadingEnd();
        }
    }

    protected void notifyPageReady(){
        if (loadingListener != null) {
            loadingListener.onLoadReady();
        }
    }

    /**
     * 配置缩放控制
     */
    private void configureZoom() {
        // Enables built-in zoom handling but hides the on-screen zoom buttons. destroy calls this
        // again before tearing the view down.
        this.getSettings().setBuiltInZoomControls(true);
        this.getSettings().setDisplayZoomControls(false);

    }

    public void setOnLoadingListener(WebLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setOnSafeSslError(boolean enabled){
        this.safeSslErrorEnabled = enabled;
    }
}
