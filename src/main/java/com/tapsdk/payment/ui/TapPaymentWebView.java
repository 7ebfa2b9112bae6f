/*
 * Extends WebView for the payment dialog, with JavaScript and DOM storage turned on. It forwards
 * page start, page finish, URL override, full progress and title events to one
 * TDSWebViewClientDelegate. Main-frame network errors on API 23 and above become
 * showErrorView(NETWORK_ERROR). The delegate must be set before any page loads, because the client
 * callbacks call it without a null check.
 */
package com.tapsdk.payment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tapsdk.payment.utils.TapPaymentLogger;

public class TapPaymentWebView extends WebView {

    private static final String TAG = "TapPaymentWebView";

    /**
     * Values passed as errorType to showErrorView; the dialog tells them apart by comparing with
     * NETWORK_ERROR.
     */
    public static int NETWORK_ERROR = 0;
    public static int OTHER_ERROR = 1;

    TDSWebViewClientDelegate webViewClientDelegate;

    public void setWebViewClientDelegate(TDSWebViewClientDelegate webViewClientDelegate) {
        this.webViewClientDelegate = webViewClientDelegate;
    }

    public TapPaymentWebView(Context context) {
        // Goes through the two-argument constructor so both paths install the same clients and
        // settings.
        this(context, null);
    }

    public TapPaymentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 100 means the page has fully loaded, and only then is the delegate
                // told.
                if (newProgress == 100) {
                    webViewClientDelegate.onPageLoadingCompleted();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title contained in the current URL, for example the URL itself, is not
                // forwarded.
                if (!getUrl().contains(title)) {
                    webViewClientDelegate.onReceivedTitle(title);
                }
            }

        });
        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Handled by onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                // error) in SDK 23 and higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                TapPaymentLogger.e("onReceivedError:" + failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and above, only main-frame errors with the codes in isNetworkError show
                // the error view; other errors are only logged. Below 23, only main-frame errors
                // are logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error != null) {
                        TapPaymentLogger.e("onReceivedError:" + error.getErrorCode() + ":" + error.getDescription());
                        if (isNetworkError(error.getErrorCode()) && request.isForMainFrame()) {
                            // <0 is system error
                            webViewClientDelegate.showErrorView(NETWORK_ERROR);
                        }
                    }
                } else {
                    // old method for backup
                    if (request.isForMainFrame()) {
                        TapPaymentLogger.e("onReceivedError:isForMainFrame()");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The delegate decides navigation: true means it handled the URL and the WebView
                // does not load it.
                return webViewClientDelegate.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TapPaymentLogger.d("onPageFinished:" + url);
                super.onPageFinished(view, url);
                // The superclass runs first, then the delegate, which may read the result hash and
                // dismiss the dialog.
                webViewClientDelegate.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webViewClientDelegate.onPageStarted(view, url);
            }
        });
        WebSettings settings = getSettings();
        // Payment pages run scripts and use DOM storage, so both are enabled for every page this
        // view loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Only these five WebViewClient error codes map to NETWORK_ERROR.
     */
    private boolean isNetworkError(int errorCode) {
        return errorCode == WebViewClient.ERROR_AUTHENTICATION
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION;
    }

    /**
     * Events this view forwards. The dialog implements all of them and leaves the start,
     * completion and title events empty.
     */
    public interface TDSWebViewClientDelegate {

        void showErrorView(int errorType);

        boolean shouldOverrideUrlLoading(String url);

        void onPageLoadingCompleted();

        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onReceivedTitle(String title);
    }

    public interface TDSWebChromeClientDelegate {
        void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                String capture);

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams);
    }

}
