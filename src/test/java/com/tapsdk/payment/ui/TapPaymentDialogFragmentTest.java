/*
 * Tests TapPaymentDialogFragment under Robolectric by calling its WebViewClient by hand: finished
 * pages whose hash names the result, overridden WeChat and Alipay URLs, and load errors. Callback
 * results are recorded as strings in order. After each step that posts work, such as showing the
 * dialog, reloading or the delayed dismiss, the main looper is idled or moved forward so the
 * dialog's state can be asserted.
 */
package com.tapsdk.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TapPaymentDialogFragmentTest {

    /**
     * The URL loaded first; its host decides which finished pages count, while DOMAIN is what
     * WeChat pages get as Referer.
     */
    private static final String ENTRANCE = "https://pay.example.com/order/42";
    private static final String DOMAIN = "https://shop.example.com";

    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private TapPaymentDialogFragment dialog;
    private WebView web;
    private WebViewClient client;

    /** Opens the dialog as the README shows. */
    private void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = TapPaymentDialogFragment.newInstance(ENTRANCE, DOMAIN);
        dialog.setWebPayCallback(new TapPaymentDialogFragment.WebPayCallback() {
            @Override
            public void paySuccess(String fullCallbackUrl) {
                results.add("success " + fullCallbackUrl);
            }

            @Override
            public void payFail(String message, String fullCallbackUrl) {
                results.add("fail " + message + " " + fullCallbackUrl);
            }

            @Override
            public void userCancel(String fullCallbackUrl) {
                results.add("cancel " + fullCallbackUrl);
            }
        });
        // Shown under TAG so the fragment can be found again after it is recreated.
        dialog.show(activity.getFragmentManager(), TapPaymentDialogFragment.TAG);
        // Idling runs the pending fragment transaction, without which getDialog would still be
        // null here.
        shadowOf(Looper.getMainLooper()).idle();
        web = dialog.getDialog().findViewById(R.id.containerWebView);
        // The client is taken from the shadow so its callbacks can be called directly, with no
        // network.
        client = shadowOf(web).getWebViewClient();
    }

    private View find(int id) {
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void paidPageOnTheEntranceHostReportsSuccessAndCloses() {
        open();
        assertEquals(ENTRANCE, shadowOf(web).getLastLoadedUrl());
        WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.height);
        // The close button stays invisible until a page has finished.
        assertEquals(View.INVISIBLE, find(R.id.closeButton).getVisibility());

        // A #success hash on the entrance host calls paySuccess with the full URL and reveals the
        // close button.
        client.onPageFinished(web, "https://pay.example.com/result#success");
        assertEquals(Collections.singletonList("success https://pay.example.com/result#success"), results);
        assertEquals(View.VISIBLE, find(R.id.closeButton).getVisibility());
        // Still showing at 700 ms but gone by 800 ms: the dismiss is posted with a delay between
        // those two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(dialog.getDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getDialog may be null once dismissed, hence the null check.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void theDialogReopenedOnAConfigurationChangeStillReportsToTheCaller() {
        open();
        // The reopened fragment is a new instance, yet its success still lands in the same results
        // list, so the callback must carry over to it.
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        TapPaymentDialogFragment reopened =
                (TapPaymentDialogFragment) activity.getFragmentManager().findFragmentByTag(TapPaymentDialogFragment.TAG);
        assertTrue(reopened != dialog && reopened.getDialog().isShowing());
        WebView reopenedWeb = reopened.getDialog().findViewById(R.id.containerWebView);
        assertEquals(ENTRANCE, shadowOf(reopenedWeb).getLastLoadedUrl());
        shadowOf(reopenedWeb).getWebViewClient().onPageFinished(reopenedWeb, ENTRANCE + "#success");
        // One entry only: the first dialog reported nothing.
        assertEquals(Collections.singletonList("success " + ENTRANCE + "#success"), results);
    }

    @Test
    public void hashKeywordsCountOnlyOnTheEntranceHostAndCloseCancels() {
        open();
        // Worked order: the other host and the hashless page add nothing, #fail gives payFail with
        // the message web pay fail, #cancel gives userCancel, and the close button gives
        // userCancel with an empty URL.
        client.onPageFinished(web, "https://other.example.com/result#success");
        client.onPageFinished(web, "https://pay.example.com/result");
        client.onPageFinished(web, "https://pay.example.com/result#fail");
        client.onPageFinished(web, "https://pay.example.com/result#cancel");
        find(R.id.closeButton).performClick();
        assertEquals(List.of("fail web pay fail https://pay.example.com/result#fail",
                "cancel https://pay.example.com/result#cancel", "cancel "), results);
    }

    @Test
    public void weChatPagesGetTheRefererAndPayLinksOpenTheirApps() {
        open();
        String wxPay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=7";
        // A wx.tenpay page is taken over: true is returned and the same URL is loaded again with
        // DOMAIN as Referer.
        assertTrue(client.shouldOverrideUrlLoading(web, wxPay));
        assertEquals(wxPay, shadowOf(web).getLastLoadedUrl());
        assertEquals(Map.of("Referer", DOMAIN), shadowOf(web).getLastAdditionalHttpHeaders());

        for (String link : List.of("weixin://wap/pay?prepay_id=7", "alipays://platformapi/startapp?appId=7")) {
            // weixin and alipays links are handed to an ACTION_VIEW intent for their app.
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(link), started.getData());
        }
        // An ordinary https URL returns false, leaving the load to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example.com/next"));

        // With activity checking on, starting an intent that no activity resolves throws, so the
        // WeChat link now ends in the not-installed toast while still returning true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay_id=7"));
        assertEquals(activity.getString(R.string.tappayment_wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reports an error for the page currently loaded, which is on the entrance host after open;
     * mainFrame sets whether the failing request is the page itself.
     */
    private static void fail(WebViewClient client, WebView web, int code, boolean mainFrame) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(web.getUrl()); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        client.onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "error " + code; }
        });
    }

    @Test
    public void networkErrorOnTheEntranceHostShowsTheErrorViewAndATapReloads() {
        open();
        View errorView = find(R.id.netErrorView);
        fail(client, web, WebViewClient.ERROR_TIMEOUT, true);
        fail(client, web, WebViewClient.ERROR_HOST_LOOKUP, false);
        // Neither a main-frame timeout nor a subresource host-lookup failure shows the error view.
        assertEquals(View.GONE, errorView.getVisibility());

        // A host-lookup failure on the main frame shows it, with the network-error image and retry
        // text.
        fail(client, web, WebViewClient.ERROR_HOST_LOOKUP, true);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(R.drawable.tappayment_img_network_err,
                shadowOf(((ImageView) find(R.id.netErrorImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.tappayment_network_error_safe_retry),
                ((TextView) find(R.id.netErrorTextView)).getText().toString());

        // From here the page loads: a reload ends in a finished page, which shows the close button.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Tapping the error view hides it and reloads; idling lets the reload finish, which
        // reveals the close button.
        errorView.performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, find(R.id.closeButton).getVisibility());
    }
}
