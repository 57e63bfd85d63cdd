/*
 * Shows a web page under a top navigation bar with a back action, and covers it with a full-screen
 * progress indicator until the page first finishes loading. A remembered boolean state is shared
 * by the WebView client callback, which clears it, and the composition, which reads it to decide
 * whether to draw the spinner. JavaScript and DOM storage are turned on before the URL is loaded.
 */
package com.jalveno.app.features.settings.ui.compose

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView

import com.jalveno.app.R
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav

@Composable
fun WebViewWithAppBar(
    url: String,
    title: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit
) {

    // Starts true so the spinner shows before any page callback; no code here sets it back to
    // true, so later navigations inside the WebView show no spinner.
    val isLoading = remember { mutableStateOf(true) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_100))
    ) {
        TopNav(
            middleContent = MiddleContent.Title(title.spannableString),
            actions = { Back(onClick = onBack) }
        )

        // Box stacks the progress indicator on top of the WebView instead of laying it out beside
        // it.
        Box {
            // Without an update block, the factory runs only when the view is created, so a later
            // change of url does not reload the page.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Writing to the state recomposes the Box, which drops the
                                // spinner.
                                isLoading.value = false
                            }
                        }
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        loadUrl(url)
                    }
                }
            )

            if (isLoading.value) {
                FullScreenCircularProgress()
            }
        }
    }
}
