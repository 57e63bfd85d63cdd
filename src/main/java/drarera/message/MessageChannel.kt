package drarera.message

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The bridge to the page in [webView]: WebViewController registers it as "AndroidPostMessageClient", so the page's
 * `AndroidPostMessageClient.postMessage(json)` reaches the [onMessage] listener, and [send] posts JSON text to the
 * page as a window message. After [close] the page's messages are dropped.
 */
class MessageChannel(private val webView: WebView) {
    @Volatile
    private var listener: ((String) -> Unit)? = null

    fun onMessage(listener: (String) -> Unit) {
        this.listener = listener
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        listener?.invoke(message)
    }

    fun send(message: String) {
        webView.post { webView.evaluateJavascript("window.postMessage(${JSONObject.quote(message)}, '*');", null) }
    }

    fun close() {
        listener = null
    }
}
