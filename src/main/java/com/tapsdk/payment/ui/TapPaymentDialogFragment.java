/*
 * Shows a full-screen dialog whose WebView opens a payment page and turns what happens there into
 * WebPayCallback calls. newInstance packs the entrance URL and a Referer value into the arguments.
 * onViewCreated reads them, binds the views, gives TapPaymentWebView a delegate and loads the
 * entrance URL. The delegate reloads h5 pay pages with a Referer header and hands non-web schemes
 * and some alipay links to outside apps. When a page on the entrance host finishes with success,
 * fail or cancel in its hash, it reports that and dismisses after 800 ms. The close button ends
 * the dialog, a configuration change replaces it, and onDestroy drops the callback.
 */
package com.tapsdk.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tapsdk.payment.R;
import com.tapsdk.payment.utils.TapPaymentLogger;
import com.tds.common.net.util.HttpUtil;
import com.tds.common.utils.ActivityUtils;
import com.tds.common.utils.UIUtils;
import com.tds.common.widgets.HoloThemeHelper;
import com.tds.common.widgets.dialog.SafeDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class TapPaymentDialogFragment extends SafeDialogFragment {

    public static final String TAG = "TapPaymentDialogFragment";

    private TapPaymentWebView containerWebView;
    private ImageView closeButton;
    protected LinearLayout netErrorView;
    protected ImageView netErrorImageView;
    protected TextView netErrorTextView;
    /**
     * Entrance URL read from the arguments. Its host decides which finished pages count as payment
     * results and when error views and configuration changes are handled.
     */
    private String webEntranceUrl;
    /**
     * Sent as the Referer header when an h5 pay page is reloaded; empty if it was not given.
     */
    private String wxAuthorizedDomainName;
    /**
     * isWXH5Pay compares this against the lowercased URL, so it must stay lowercase.
     */
    private static final String WX_PAY_URL_PREFIX = "https://wx.tenpay.com";
    private static final String ARGUMENT_PAYMENT_URL = "argument_payment_url";
    private static final String ARGUMENT_WX_AUTHORIZED_DOMAIN_NAME = "argument_wx_authorized_domain_name";

    private static final String SCHEMA_WX_PAY = "weixin";
    private static final String SCHEMA_ALI_PAY = "alipays";

    /**
     * May be null; every use checks for that, and onDestroy clears it.
     */
    private WebPayCallback webPayCallback;

    public void setWebPayCallback(WebPayCallback webPayCallback) {
        this.webPayCallback = webPayCallback;
    }

    /**
     * Null or empty values are left out of the Bundle, so initArguments reads them back as empty
     * strings. The puts come after setArguments but still land in the same Bundle object.
     */
    public static TapPaymentDialogFragment newInstance(String url, String wxAuthorizedDomainName) {
        final Bundle args = new Bundle();
        final TapPaymentDialogFragment fragment = new TapPaymentDialogFragment();
        fragment.setArguments(args);

        if (!TextUtils.isEmpty(url)) {
            args.putString(ARGUMENT_PAYMENT_URL, url);
        }

        if (!TextUtils.isEmpty(wxAuthorizedDomainName)) {
            args.putString(ARGUMENT_WX_AUTHORIZED_DOMAIN_NAME, wxAuthorizedDomainName);
        }

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before any content is set, so it is done here, as soon as the
        // dialog exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, so the dialog's look comes only from the inflated layout on top of the
        // transparent window set in onStart.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Dialog_Alert);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Activity activity = getActivity();
        final Dialog dialog = getDialog();
        // onStart can run while the activity is finishing or before a window exists; nothing is
        // resized then.
        if (ActivityUtils.isActivityNotAlive(activity) || dialog == null || dialog.getWindow() == null) {
            return;
        }
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //设置对话框宽高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            // From Android P the content may extend into the short-edge display cutout. The
            // attributes are written here for that and again below for every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);
            }
            // Lets the layout extend behind the status bar area, matching the full-screen flag set
            // below.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        dialog.getWindow().setAttributes(layoutParams);
        // 全屏显示
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 修复 Holo 样式的 Dialog 蓝线的问题。
        HoloThemeHelper.fixHoloDialogBlueLine(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tappayment_webview_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments come first so that initView's loadWebView has the entrance URL,
        // and bindView comes before initView, which uses containerWebView.
        initArguments();
        bindView(view);
        initView();
    }

    private void bindView(View view) {
        final FrameLayout containerFrameLayout = (FrameLayout) view.findViewById(R.id.containerFrameLayout);
        containerFrameLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the container's corners by 8 dp, recomputed from its current size each
                // time the outline is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2px(getActivity(), 8f));
            }
        });
        containerFrameLayout.setClipToOutline(true);

        containerWebView = (TapPaymentWebView) view.findViewById(R.id.containerWebView);
        closeButton = (ImageView) view.findViewById(R.id.closeButton);
        netErrorView = (LinearLayout) view.findViewById(R.id.netErrorView);
        netErrorImageView = (ImageView) view.findViewById(R.id.netErrorImageView);
        netErrorTextView = (TextView) view.findViewById(R.id.netErrorTextView);
        containerWebView.setBackgroundColor(Color.TRANSPARENT);
        containerWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (containerWebView.getBackground() != null) {
            // Together with the transparent color, this keeps the WebView from painting over the
            // dialog's transparent window.
            containerWebView.getBackground().setAlpha(0);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing by hand reports a cancel with an empty URL, then dismisses.
                    if (webPayCallback != null) {
                        webPayCallback.userCancel("");
                    }
                    dismissIfShowing();
                }
            });
            // Kept invisible until the first parseable page finishes; onPageFinished then shows
            // it.
            closeButton.setVisibility(View.INVISIBLE);
        }

        netErrorView.setVisibility(View.GONE);
        // Retry hides the error view and reloads the WebView's current URL if it has one,
        // otherwise the entrance URL.
        netErrorView.setOnClickListener(v -> {
            String url = containerWebView.getUrl();
            netErrorView.setVisibility(View.GONE);
            if (url != null && url.length() > 0) {
                loadWebView(url);
            } else {
                loadWebView(webEntranceUrl);
            }
        });
    }

    private void initArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string rather than null.
            webEntranceUrl = bundle.getString(ARGUMENT_PAYMENT_URL, "");
            wxAuthorizedDomainName = bundle.getString(ARGUMENT_WX_AUTHORIZED_DOMAIN_NAME, "");
        }
    }

    protected void initView() {
        // Without a live activity no delegate is installed and no page loads.
        if (ActivityUtils.isActivityNotAlive(getActivity())) {
            return;
        }
        containerWebView.setWebViewClientDelegate(new TapPaymentWebView.TDSWebViewClientDelegate() {
            @Override
            public void showErrorView(int errorType) {
                final Activity activity = getActivity();
                if (ActivityUtils.isActivityNotAlive(activity)) {
                    return;
                }
                // The error view appears only for pages on the entrance host, and only while it is
                // still hidden, so repeated errors do not reset it.
                if (containerWebView != null && containerWebView.getUrl() != null   //出错后Url为Null，另避免出现null字样，做此判断
                        && !TextUtils.isEmpty(HttpUtil.extractUrlHost(webEntranceUrl))
                        && containerWebView.getUrl().contains(HttpUtil.extractUrlHost(webEntranceUrl))
                        && netErrorView.getVisibility() == View.GONE) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // NETWORK_ERROR picks the network image and the safe-retry text; any
                            // other type gets the loading-error pair.
                            netErrorImageView.setImageResource(errorType == TapPaymentWebView.NETWORK_ERROR ? R.drawable.tappayment_img_network_err : R.drawable.tappayment_img_web_loading_err);
                            netErrorTextView.setText(errorType == TapPaymentWebView.NETWORK_ERROR ? R.string.tappayment_network_error_safe_retry : R.string.tappayment_loading_error_retry);
                            netErrorView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // h5 pay pages are reloaded with the Referer header set to the authorised domain.
                // Returning true cancels the WebView's own navigation, so only the load that
                // carries the header happens.
                if (isWXH5Pay(url)) {
                    Map<String, String> refererHeaders = new HashMap<>();
                    refererHeaders.put("Referer", wxAuthorizedDomainName);
                    Map<String, String> emptyParams = new HashMap<>();
                    String targetUrl = HttpUtil.buildUrl(url, emptyParams);
                    containerWebView.loadUrl(targetUrl, refererHeaders);
                    return true;
                } else {
                    /**
                     * 非网络地址，即协议地址。
                     */
                    if (!URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
                        Uri uri;
                        try {
                            uri = Uri.parse(url);
                        } catch (Exception e) {
                            return false;
                        }
                        if (uri != null) {
                            return startSchemeIntent(uri);
                        }
                    } else if (HttpUtil.extractUrlHost(url).contains("tfs.alipay") && HttpUtil.extractUrlFile(url).contains("alipay")) {
                        try {
                            /**
                             * 带 Intent.CATEGORY_BROWSABLE 关键字，在外部打开支付宝链接。
                             */
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            TapPaymentLogger.e(e.toString());
                            return false;
                        }
                    }
                }
                // Everything else, such as ordinary http or https pages, loads inside the WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    if (uri == null) {
                        return;
                    }
                } catch (Exception e) {
                    // An unparseable URL ends here, before the close button is shown.
                    return;
                }

                closeButton.setVisibility(View.VISIBLE);
                //回调页面的 hash 中带有 success、fail 或 cancel
                String entranceHost = HttpUtil.extractUrlHost(webEntranceUrl);
                // Only pages on the entrance host are checked for a result. For example, a hash of
                // "pay-success" calls paySuccess. Success is tested first, so a hash that contains
                // both success and fail counts as success.
                if (!TextUtils.isEmpty(entranceHost) && entranceHost.equals(HttpUtil.extractUrlHost(url))) {
                    String hash = HttpUtil.extractUrlHash(url);
                    if (hash != null && hash.length() > 0) {
                        if (hash.contains("success")) {
                            if (webPayCallback != null) {
                                webPayCallback.paySuccess(url);
                            }
                        } else if (hash.contains("fail")) {
                            if (webPayCallback != null) {
                                webPayCallback.payFail("web pay fail", url);
                            }
                        } else if (hash.contains("cancel")) {
                            if (webPayCallback != null) {
                                webPayCallback.userCancel(url);
                            }
                        }
                        // 延迟 0.8s 再关闭
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissIfShowing();
                            }
                        }, 800L);
                    }
                }
            }

            @Override
            public void onPageLoadingCompleted() {
            }

            @Override
            public void onPageStarted(WebView view, String url) {
            }

            @Override
            public void onReceivedTitle(String title) {
            }

        });
        loadWebView(webEntranceUrl);
    }

    private boolean isDisappear() {
        // True when there is no dialog or it is not on screen; this guards both dismissal and
        // replacement.
        return getDialog() == null || !getDialog().isShowing();
    }

    private void dismissIfShowing() {
        if (isDisappear()) {
            return;
        }

        try {
            // dismissAllowingStateLoss still works after the state has been saved. Any exception
            // is logged instead of thrown.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            TapPaymentLogger.e(e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While on the entrance host, a configuration change replaces this dialog with a new
        // instance opened at the current URL. The URL and the callback carry over.
        if (containerWebView != null && containerWebView.getUrl() != null
                && HttpUtil.extractUrlHost(containerWebView.getUrl()).equals(HttpUtil.extractUrlHost(webEntranceUrl))) {

            if (isDisappear()) {
                return;
            }
            dismissIfShowing();
            // The new instance takes the current URL as its entrance, so that page's host becomes
            // the one it checks for results.
            TapPaymentDialogFragment fragment = TapPaymentDialogFragment.newInstance(containerWebView.getUrl(), wxAuthorizedDomainName);
            fragment.setWebPayCallback(webPayCallback);
            fragment.show(getFragmentManager(), TAG);
        }
    }

    /**
     * Returns true every time, even when no app handles the URI, so the WebView never loads a
     * scheme URL itself. On ActivityNotFoundException, a toast names the missing app for the
     * weixin or alipays scheme. Other schemes and other exceptions show nothing.
     */
    private boolean startSchemeIntent(Uri uri) {
        TapPaymentLogger.d("startSchemeIntent:" + uri.toString());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            if (e instanceof ActivityNotFoundException) {
                Activity activity = getActivity();
                if (ActivityUtils.isActivityAlive(activity)) {
                    if (uri.getScheme().equals(SCHEMA_WX_PAY)) {
                        Toast.makeText(activity, R.string.tappayment_wechat_not_installed, Toast.LENGTH_SHORT).show();
                    } else if (uri.getScheme().equals(SCHEMA_ALI_PAY)) {
                        Toast.makeText(activity, R.string.tappayment_alipay_not_installed, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        return true;
    }

    private void loadWebView(String url) {
        // Null or empty URLs are ignored, and so is any call made without a live activity.
        if (ActivityUtils.isActivityNotAlive(getActivity())) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            containerWebView.loadUrl(url);
        }
    }

    public static boolean isWXH5Pay(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().startsWith(WX_PAY_URL_PREFIX);
    }

    @Override
    public void onDestroy() {
        // Cleared before the super call, so page events that arrive later find it null and report
        // nothing.
        webPayCallback = null;
        super.onDestroy();
    }

    /**
     * fullCallbackUrl is the URL of the finished result page, or empty when the close button
     * cancels.
     */
    public interface WebPayCallback {
        void paySuccess(String fullCallbackUrl);

        void payFail(String message, String fullCallbackUrl);

        void userCancel(String fullCallbackUrl);
    }
}
