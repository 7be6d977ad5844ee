/*
 * WebView client for the reader that never lets the view itself navigate and recovers from a
 * crashed renderer. Both URL hooks return true to cancel loading and pass only http and https
 * addresses to the activity's openExternal.
 */
package reader;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.velvilin.lite.ui.reader.ReaderActivity;

import kotlin.text.StringsKt;

public final class ReaderWebViewClient extends WebViewClient {
    public final ReaderActivity activity;

    public ReaderWebViewClient(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        l4.h_2.e(webView, "view");
        l4.h_2.e(renderProcessGoneDetail, "detail");
        ReaderActivity.Companion companion = ReaderActivity.Companion;
        // The dead WebView is dropped before the error is shown. Returning true tells the system
        // the crash was handled, so the app process is not killed along with the renderer.
        this.activity.destroyWebView();
        this.activity.showError();
        return true;
    }

    // Web links are opened outside the reader; the view itself never navigates
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        l4.h_2.e(webView, "view");
        l4.h_2.e(webResourceRequest, "request");
        // Subframe requests are cancelled without being opened; only top-level navigations are
        // sent out.
        if (webResourceRequest.isForMainFrame()) {
            String string = webResourceRequest.getUrl().toString();
            l4.h_2.d(string, "toString(...)");
            if (StringsKt.startsWith(string, "http://", true) || StringsKt.startsWith(string, "https://", true)) {
                this.activity.openExternal(string);
            }
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        l4.h_2.e(webView, "view");
        l4.h_2.e(url, "url");
        if (StringsKt.startsWith(url, "http://", true) || StringsKt.startsWith(url, "https://", true)) {
            this.activity.openExternal(url);
        }
        return true;
    }
}
