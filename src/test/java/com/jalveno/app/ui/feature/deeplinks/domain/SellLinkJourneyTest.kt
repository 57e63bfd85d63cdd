/*
 * Drives the running app from a sell link to the sell widget. The stub market's country is set to
 * GB and the app is started. The test waits until the sell feature from ENV_SCOPE reports its
 * payment flow as true, then sends the link to the running activity as a VIEW intent. After a
 * second of simulated time, the latest dialog must be showing and must hold a WebView whose last
 * loaded URL is the sell page with a query string.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import com.jalveno.app.runFor
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.startApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import toothpick.Toothpick

/** The sell link into the running app where the sell partner takes the user (the backend places this machine in GB). */
@LazyApplication(LazyApplication.LazyLoad.ON)
class SellLinkJourneyTest : AppJourney() {

    @Test fun theSellLinkOpensTheSellWidget() {
        // A WebView package is registered before anything else, so that the widget's WebView can
        // be built under Robolectric.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo())
        server.market.country = "GB"
        val app = startApp()
        val sell = Toothpick.openScope("ENV_SCOPE").getInstance(UiDrareRaFeature::class.java)
        // The link is sent only after paymentFlow has turned true, so the region check has already
        // allowed selling when the intent arrives.
        runUntil { sell.paymentFlow.value }

        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/sell-crypto")))
        runFor(1_000)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)
        // The cast expects the WebView as the first child of the dialog's content view. Any other
        // layout fails here with a ClassCastException.
        val page = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.startsWith("https://sell.drarera.com?"))
    }
}
