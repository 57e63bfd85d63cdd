/*
 * Hosts a web page for a message, either in a full-screen dialog around one WebView or in a Custom
 * Tab. show builds the URL, exposes the MessageChannel to page JavaScript, and installs a chrome
 * client for permission requests and file chooser requests. File picks go through an
 * activity-result launcher, and the result is routed back through the stored fileCallback. dispose
 * closes the channel and tears down the dialog, and dismissing the dialog also calls it.
 */
package drarera.message

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.net.Uri
import android.view.ViewGroup
import android.view.Window
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent

@SuppressLint("SetJavaScriptEnabled")
public class WebViewController(
    private val activity: ComponentActivity,
) {
    private val logger = SdkLogger(ConsoleLogSink())
    private var dialog: Dialog? = null
    internal val webView = WebView(activity)
    /**
     * AndroidX requires this registration before the activity reaches STARTED, so the controller
     * must be constructed early in the activity lifecycle.
     */
    private val fileChooserLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFileChosen(it)
        }
    /**
     * Holds the WebView's pending chooser callback between onShowFileChooser and onFileChosen.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    private fun onFileChosen(result: ActivityResult) {
        val uri = result.data?.data
        // One URI is delivered only on RESULT_OK with data present. Any other result passes null,
        // which the WebView treats as a cancelled chooser.
        if (uri != null && result.resultCode == Activity.RESULT_OK) {
            val uris = arrayOf(uri)
            fileCallback?.onReceiveValue(uris)
        } else {
            fileCallback?.onReceiveValue(null)
        }
        // Cleared so that a later result cannot reach a callback that was already answered.
        fileCallback = null
    }

    private fun onDialogDismissed(
        channel: MessageChannel,
        @Suppress("UNUSED_PARAMETER") di: DialogInterface
    ) {
        dispose(channel)
    }

    private fun buildUrl(message: KmsWalletMessageBase, sdkParams: DrareRaSdkEnvironment): String {
        return DrareRaUrlBuilder.buildUrl(message, false, sdkEnvironment = sdkParams)
    }

    private fun isSameOrigin(origin: Uri?, expected: Uri): Boolean {
        if (origin == null || origin.host == null) return false
        return origin.scheme.equals(expected.scheme, ignoreCase = true) &&
            origin.host.equals(expected.host, ignoreCase = true) &&
            origin.port == expected.port
    }

    public fun dispose(channel: MessageChannel) {
        channel.close()
        dialog?.dismiss()
        // Detaching the WebView from its parent lets a later show set it as content again.
        if (webView.parent != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
        }
        dialog = null
    }

    /**
     * Reloads the existing WebView with a newly built URL, leaving its settings, client and
     * JavaScript interface as they are.
     */
    public fun loadUrl(message: KmsWalletMessageBase, sdkParams: DrareRaSdkEnvironment) {
        val url = DrareRaUrlBuilder.buildUrl(message, false, sdkEnvironment = sdkParams)
        webView.loadUrl(url)
    }

    public fun show(
        option: SealedType,
        message: KmsWalletMessageBase?,
        sdkParams: DrareRaSdkEnvironment,
        channel: MessageChannel
    ) {
        if (message == null) {
            throw Error("Can't show web view before calling `updateConfig`.")
        } else {
            // The channel's JavaScript-exposed methods become callable from the page under this
            // global name.
            webView.addJavascriptInterface(
                /* interFace = */ channel,
                /* name = */ "AndroidPostMessageClient"
            )
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
                allowFileAccess = true
                allowContentAccess = true
            }
            val url = buildUrl(message, sdkParams = sdkParams)
            // Used only to decide which pages get their permission requests granted.
            val expectedOrigin = Uri.parse(url)
            webView.webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    if (isSameOrigin(request.origin, expectedOrigin)) {
                        // Grants every resource the same-origin page asked for. Any other origin
                        // is denied outright.
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }

                override fun onShowFileChooser(
                    view: WebView,
                    callback: ValueCallback<Array<Uri>>?,
                    params: FileChooserParams
                ): Boolean {
                    fileCallback = callback
                    val intent = params.createIntent()
                    // Returning true tells the WebView the callback will be answered later. If no
                    // chooser activity exists, false is returned and the stored callback is
                    // dropped.
                    return try {
                        fileChooserLauncher.launch(
                            intent
                        )
                        true
                    } catch (e: ActivityNotFoundException) {
                        fileCallback = null
                        false
                    }
                }
            }
            // The WebView loads the URL whatever the option, including for a Custom Tab, which
            // opens the same URL separately.
            webView.loadUrl(url)

            when (option) {
                SealedOption.WebViewDialog -> {
                    dialog = Dialog(activity).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(webView)
                        window?.setLayout(
                            /* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
                            /* height = */ ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Dismissing the dialog by any route disposes the channel, tying the
                        // channel's lifetime to the dialog.
                        setOnDismissListener { onDialogDismissed(channel = channel, di = it) }
                    }
                    dialog?.show()
                }

                SealedOption.CustomTab -> {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    val uri = Uri.parse(url)
                    customTabsIntent.intent.data = uri
                    // The tab is launched only if some installed activity can handle the URL.
                    // Otherwise the error is logged and nothing is shown.
                    if (customTabsIntent.intent.resolveActivity(activity.packageManager) != null) {
                        customTabsIntent.launchUrl(activity, uri)
                    } else {
                        logger.error("No browser found to handle the URL")
                    }
                }

                else -> {
                    // Options other than the two handled cases are only logged, and the loaded
                    // WebView stays unattached.
                    logger.error("Invalid rendering option:", option)
                }
            }
        }
    }
}
