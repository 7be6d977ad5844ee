/*
 * Builds link-preview cards from web pages by fetching a capped amount of HTML with a short read
 * timeout, then scraping meta tags and the title with regular expressions. fetchPreview is the
 * entry point: it runs fetchHtml, then parseLinkPreview, and maps I/O and argument failures to
 * null. Parsing looks only at the head section and keeps the first value seen for each meta key.
 * Text values then pass through entity decoding, whitespace collapsing and length caps.
 * findFirstHttpLink, normalizeHost and decodeBody are standalone helpers outside that flow.
 */
package app.account

import domain.suffixes.LinkFinder
import util.coAwait
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.factory.ActivityCoroutine
import kotlinx.coroutines.coroutineScope

object LinkPreviewFetcher {

    private val schemeRegex = Regex("^https?://", RegexOption.IGNORE_CASE)
    /**
     * Captures the authority, stopping at the first slash, query, fragment or backslash.
     */
    private val originRegex = Regex("^https?://([^/?#\\\\]*)", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun findFirstHttpLink(content: String): String? =
        LinkFinder.find(content).firstOrNull { schemeRegex.containsMatchIn(it.url) }?.url

    fun decodeBody(charset: String?, body: ByteArray): String {
        var cs = charset
        if (cs == null) {
            // With no declared charset, the first 2048 bytes are read as ISO-8859-1, which maps
            // every byte to a character, to look for a charset= declaration.
            val scan = String(body, 0, minOf(body.size, 2048), Charsets.ISO_8859_1)
            cs = charsetRegex.find(scan)?.groupValues?.get(1)
        }
        // An absent or unrecognised charset name falls back to UTF-8.
        val charsetObj = if (cs != null) {
            runCatching { Charset.forName(cs) }.getOrNull()
        } else {
            null
        } ?: Charsets.UTF_8
        return String(body, charsetObj)
    }

    @JvmStatic
    fun normalizeHost(url: String): String {
        // Input without an http or https scheme is returned unchanged.
        val authority = originRegex.find(url)?.groupValues?.get(1) ?: return url
        val withoutUserInfo = authority.substringAfterLast('@', authority)
        val host = when {
            // Bracketed IPv6 hosts keep their brackets, so "[::1]:80" becomes "[::1]".
            withoutUserInfo.startsWith('[') -> withoutUserInfo.substringBefore(']') + "]"
            else -> withoutUserInfo.substringBefore(':')
        }
        return host.lowercase().removePrefix("www.")
    }

    private val entityRegex = Regex("&(#x[0-9a-f]+|#[0-9]+|[a-z]+);", RegexOption.IGNORE_CASE)
    @JvmField val htmlEntities = mapOf(
        "amp" to "&", "lt" to "<", "gt" to ">",
        "quot" to "\"", "apos" to "'", "nbsp" to " "
    )

    private fun decodeEntities(value: String): String =
        entityRegex.replace(value) { match ->
            val body = match.groupValues[1]
            when {
                // Hex and decimal numeric entities become their code points, and a body that fails
                // to parse is left as written.
                body.startsWith("#x") -> body.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) } ?: match.value
                body.startsWith("#") -> body.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) } ?: match.value
                else -> htmlEntities[body] ?: match.value
            }
        }

    private val whitespaceRegex = Regex("[\\s\\p{Z}\\x{FEFF}]+")

    private fun sanitizeText(value: String?, maxLength: Int): String? {
        if (value == null) return null
        val collapsed = decodeEntities(value)
            .replace(whitespaceRegex, " ")
            .trim(' ')
        // Text that is blank after collapsing becomes null, so it can't count as a title or
        // summary.
        if (collapsed.isEmpty()) return null
        return collapsed.take(maxLength)
    }

    private val metaTagRegex = Regex("<meta\\b[^>]*>", RegexOption.IGNORE_CASE)
    private val attributeRegex = Regex("([a-z:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))", RegexOption.IGNORE_CASE)
    private val headEndRegex = Regex("</head\\s*>", RegexOption.IGNORE_CASE)

    fun parseLinkPreview(html: String, url: String): PageCard? {
        val headEnd = headEndRegex.find(html)?.range?.first ?: -1
        // Without a closing head tag, only the first 524,288 characters are scanned.
        val head = if (headEnd >= 0) html.substring(0, headEnd) else html.take(524_288)

        val meta = HashMap<String, String>()
        for (tag in metaTagRegex.findAll(head)) {
            val attrs = HashMap<String, String>()
            for (attr in attributeRegex.findAll(tag.value)) {
                attrs[attr.groupValues[1].lowercase()] =
                    attr.groups[3]?.value ?: attr.groups[4]?.value ?: attr.groups[5]?.value ?: ""
            }
            // The key comes from property, then name, and is lowercased, so "OG:Title" and
            // "og:title" collide and the earlier tag wins.
            val key = (attrs["property"] ?: attrs["name"] ?: "").lowercase()
            attrs["content"]?.let { if (key.isNotEmpty() && key !in meta) meta[key] = it }
        }
        val titleFallback = titleRegex.find(head)?.groupValues?.get(1)

        // Returns the first key whose value is non-blank; if og:title is "  " and twitter:title is
        // "X", it returns "X".
        fun pick(vararg keys: String): String? =
            keys.firstNotNullOfOrNull { key -> meta[key]?.takeIf { it.isNotBlank() } }

        val title = sanitizeText(pick("og:title", "twitter:title") ?: titleFallback, 200)
        val summary = sanitizeText(pick("og:description", "twitter:description", "description"), 300)
        val site = sanitizeText(pick("og:site_name", "application-name"), 80)
        val imageRaw = pick("og:image:secure_url", "og:image", "og:image:url", "twitter:image", "twitter:image:src")
        // Relative image paths resolve against the page URL; if that URL does not parse, the image
        // is null.
        val image = imageRaw?.let { raw ->
            url.toHttpUrlOrNull()?.resolve(decodeEntities(raw.trim()))?.toString()
        }
        val isArticle = pick("og:type")?.trim()?.lowercase() == "article"

        // A card needs at least a title, summary or image, and a site name alone is not enough.
        return if (title != null || summary != null || image != null) {
            PageCard(
                url,
                title,
                summary,
                site,
                image,
                isArticle
            )
        } else {
            null
        }
    }

    private val titleRegex = Regex("<title\\b[^>]*>([\\s\\S]*?)</title>", RegexOption.IGNORE_CASE)
    private val charsetRegex = Regex("charset\\s*=\\s*[\"']?([A-Za-z0-9_.:-]+)", RegexOption.IGNORE_CASE)

    suspend fun fetchPreview(client: OkHttpClient, url: String): PageCard? {
        return try {
            // Reads at most 524,288 bytes with a 6-second read timeout.
            val html = fetchHtml(client, url, maxBytes = 524_288, timeoutMs = 6_000L)
            parseLinkPreview(html, url)
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    suspend fun fetchHtml(
        client: OkHttpClient,
        url: String,
        maxBytes: Int,
        timeoutMs: Long
    ): String {
        // Derives a client that shares the caller's configuration but overrides only the read
        // timeout.
        val timed = client.newBuilder()
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build()
        // Rejects anything that is not an http or https address, which fetchPreview turns into
        // null.
        val httpUrl = url.toHttpUrlOrNull() ?: throw IOException("not a web address")
        val headers = Headers.Builder()
            .add("Accept", "text/html,application/xhtml+xml;q=0.9,*/*;q=0.5")
            .build()
        val request = Request.Builder().url(httpUrl).headers(headers).get().build()
        // use closes the response even if reading the body throws.
        return timed.newCall(request).coAwait().use { response ->
            withContext(Dispatchers.IO) { response.readBody(maxBytes) }
        }
    }

    /** At most [maxBytes] of an HTML page's body, decoded; the reading is ActivityCoroutine kind 3. */
    private suspend fun Response.readBody(maxBytes: Int): String =
        coroutineScope { ActivityCoroutine(this@readBody, maxBytes, 3).invoke(this) as String }
}
