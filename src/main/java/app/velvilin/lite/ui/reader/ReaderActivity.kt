package app.velvilin.lite.ui.reader

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.velvilin.lite.R
import app.velvilin.lite.databinding.ActivityLinkPreviewBinding
import common.BaseActivity
import common.Dialogs
import formatting.LabelFormatter
import app.factory.ServiceLocator
import app.account.LinkPreviewFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ParsedOkResult
import reader.ReaderJsBridge
import reader.ReaderWebViewClient
import theme.ThemeColors
import java.io.IOException

/**
 * Reader view for a shared link. The http(s) URL handed in via the "url"
 * extra is fetched in Kotlin and the resulting HTML is rendered in a WebView
 * that has:
 *  - JavaScript enabled, with the `IronReader` bridge attached
 *  - file/content access disabled
 *  - popups (window.open / multiple windows) disabled
 *  - DOM storage and geolocation disabled
 *
 * If the fetch or the page setup fails, or nothing has settled the screen
 * within 20 s, the error panel is shown with two buttons.
 */
class ReaderActivity : BaseActivity() {

    /** View bindings of the reader layout. */
    lateinit var bindings: ActivityLinkPreviewBinding

    /** WebView showing the page; destroyed on activity teardown (see [onDestroy]). */
    var webView: WebView? = null
    /**
     * Set once the screen has settled (error shown or page shown). The
     * 20 s timeout only shows the error while this is still false.
     */
    var destroyed: Boolean = false
    override fun getScreenTag(): String = "reader"
    /** The http(s) URL taken from the intent extra. */
    @JvmField var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ensureLoggedIn()) return
        val extra = intent.getStringExtra(EXTRA_URL)
        if (extra == null || !(extra.startsWith("http://", true) || extra.startsWith("https://", true))) {
            // Never instantiate the WebView for an invalid/missing URL —
            // a caller that started this activity with a non-http(s)
            // URL must not get to load anything.
            finish(); return
        }
        url = extra
        bindings = ActivityLinkPreviewBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        applyInsets(bindings.root)

        bindings.header.showBackButton { finish() }
        bindings.header.setTitle(LinkPreviewFetcher.normalizeHost(url))
        bindings.header.addActionButton(R.drawable.ic_open_in_browser, R.string.reader_open_external, false) { openExternal(url) }
        bindings.primaryButton.setOnClickListener { openExternal(url) }
        bindings.secondaryButton.setOnClickListener {
            webView?.visibility = View.VISIBLE
            bindings.errorPanel.visibility = View.GONE
        }

        lifecycleScope.launch { loadContent() }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Detaches the WebView from its parent, removes the JS bridge and
     * destroys it. The reference is cleared first so later callers see
     * no WebView.
     */
    fun destroyWebView() {
        val wv = webView ?: return
        webView = null
        (wv.parent as? ViewGroup)?.removeView(wv)
        wv.removeJavascriptInterface("IronReader")
        wv.stopLoading()
        wv.destroy()
    }

    /** Fetch the HTML, build the page and show it in the WebView, with a 20 s hang-break. */
    @Suppress("SetTextI18n")
    suspend fun loadContent() {
        val html = try {
            LinkPreviewFetcher.fetchHtml(ServiceLocator.httpClient(), url, 2 * 1024 * 1024, 15_000L)
        } catch (e: IOException) {
            showError(); return
        } catch (e: IllegalArgumentException) {
            showError(); return
        }
        // The page is assembled from the bundled assets off the main thread.
        val page = try {
            withContext(Dispatchers.Default) {
                readAsset("template.html")
                    .replace("{{background}}", colorHex(R.attr.sf_bg))
                    .replace("{{text}}", colorHex(R.attr.sf_text))
                    .replace("{{contentHTML}}", html)
            }
        } catch (e: IOException) {
            showError(); return
        }
        val wv = try { createWebView() } catch (e: RuntimeException) { showError(); return }
        webView = wv
        bindings.frame.addView(wv, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        wv.loadDataWithBaseURL(url, page, "text/html", "utf-8", null)
        // Hang-break: if nothing has settled the screen after 20 s,
        // the error state is shown.
        delay(20_000)
        if (!destroyed) showError()
    }

    /**
     * Built once per load; the WebView cannot open windows and cannot
     * read files or content URIs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(): WebView {
        val wv = WebView(this)
        wv.visibility = View.INVISIBLE
        wv.setBackgroundColor(ThemeColors.color(this, R.attr.sf_bg))
        wv.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            // The page is passed in as a string, so file & content URL
            // access stay off.
            allowFileAccess = false
            allowContentAccess = false
            domStorageEnabled = false
            setGeolocationEnabled(false)
            textZoom = 100
        }
        wv.webViewClient = ReaderWebViewClient(this)
        wv.addJavascriptInterface(ReaderJsBridge(this), "IronReader")
        return wv
    }

    /**
     * What the page's parser reported ([ReaderJsBridge]): an article settles the screen with the
     * page shown, its title in the header and the reading time under it; a failure shows the error
     * panel. Nothing changes once the screen has settled.
     */
    fun applyParseResult(result: Any?) {
        if (result !is ParsedOkResult) {
            showError()
            return
        }
        if (destroyed || isFinishing) return
        destroyed = true
        bindings.progress.visibility = View.GONE
        bindings.errorPanel.visibility = View.GONE
        webView?.visibility = View.VISIBLE
        if (result.title.isNotBlank()) bindings.header.setTitle(result.title)
        bindings.header.setSubtitle(LinkPreviewFetcher.normalizeHost(url) + " · " + LabelFormatter(this).formatUnit('m', result.minutes.toLong()))
    }

    /** Shows the error panel, at most once and not while finishing. */
    fun showError() {
        if (destroyed || isFinishing) return
        destroyed = true
        webView?.visibility = View.INVISIBLE
        bindings.errorPanel.visibility = View.VISIBLE
        bindings.progress.visibility = View.GONE
        bindings.errorText.text = getString(R.string.reader_error_body)
        bindings.primaryButton.visibility = View.VISIBLE
        bindings.secondaryButton.visibility = View.VISIBLE
    }

    fun openExternal(target: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
        } catch (e: ActivityNotFoundException) {
            Dialogs.showToast(this, target)
        }
    }

    /** Reads a text file from the `reader/` assets folder. */
    private fun readAsset(name: String): String =
        assets.open("reader/$name").bufferedReader(Charsets.UTF_8).use { it.readText() }

    /** The theme colour of [attr] as a `#rrggbb` string. */
    private fun colorHex(attr: Int): String =
        String.format("#%06x", ThemeColors.color(this, attr) and 0xFFFFFF)

    companion object {
        const val EXTRA_URL = "url"

        /** [colorHex] of [activity], for the Readability page MediaJob kind 3 builds. */
        @JvmStatic
        fun themeColor(activity: ReaderActivity, attr: Int): String = activity.colorHex(attr)

        /** [readAsset] of [activity], for the Readability page MediaJob kind 3 builds. */
        @JvmStatic
        fun readAsset(activity: ReaderActivity, name: String): String = activity.readAsset(name)
    }
}
