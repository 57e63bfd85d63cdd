package com.jalveno.app.ui.feature.buy.flow.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.App
import com.jalveno.app.R
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.ui.AppActivity
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.drawn
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.auth.typeInto
import com.jalveno.app.ui.feature.text
import com.jalveno.app.layout
import com.jalveno.app.roots
import com.jalveno.app.runFor
import com.jalveno.app.visibleScreen
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Buy flow through the running app (a screen tall enough for the wallet step under the tabs). */
@Config(qualifiers = "w360dp-h800dp")
class BuyJourneyTest : AppJourney() {

    @Test fun aValidWalletAddressGoesOnToTheProvidersCheckout() {
        openBuy(startApp().get())
        runUntil { layout(); shows("Simplex") }
        tap(text(R.string.continue_button))
        runUntil { layout(); shows(text(R.string.buy_wallet_address_label, "BITCOIN")) }

        typeInto(0, "bc1qnot-a-valid-address")
        tap(text(R.string.l))
        runUntil { layout(); shows(text(R.string.buy_wallet_address_error)) }
        assertTrue(shows(text(R.string.buy_wallet_address_error)))

        // A valid address; BTC has no extra id.
        val wallet = "bc1q" + "0".repeat(38)
        typeInto(0, wallet)
        tap(text(R.string.l))
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        runUntil { app.peekNextStartedActivity() != null }
        val checkout = app.nextStartedActivity
        val order = server.buy.orders.single()
        assertEquals(Intent.ACTION_VIEW, checkout.action)
        assertEquals("${server.url}/checkout/${order["provider"]}/${order["id"]}", checkout.dataString)
        assertEquals(wallet, order["address"])
    }

    // The provider screen stayed under the buy flow after its checkout, and answered the next purchase with it too.
    @Test fun aSecondPurchaseOpensItsCheckoutOnce() {
        openBuy(startApp().get())
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        fun buy(): List<String> {
            runUntil { layout(); shows("Simplex") }
            tap(text(R.string.continue_button))
            runUntil { layout(); shows(text(R.string.buy_wallet_address_label, "BITCOIN")) }
            typeInto(0, "bc1q" + "0".repeat(38))
            tap(text(R.string.l))
            runUntil { app.peekNextStartedActivity() != null }
            return generateSequence { app.nextStartedActivity }.map { it.dataString }.toList()
        }
        buy()
        val checkouts = buy()
        val order = server.buy.orders.last()
        assertEquals(listOf("${server.url}/checkout/${order["provider"]}/${order["id"]}"), checkouts)
    }

    // Back from the address choice starts nothing: it went on to the provider ("Something went wrong") with no address.
    @Test fun backFromTheAddressChoiceStartsNoPurchase() {
        val activity = startApp().get()
        openBuy(activity)
        runUntil { layout(); shows("Simplex") }
        tap(text(R.string.continue_button))
        runUntil { layout(); shows(text(R.string.buy_wallet_address_label, "BITCOIN")) }
        tapOn(text(R.string.buy_wallet_address_label, "BITCOIN"))
        runFor(1_000)

        // A valid address typed there is validated (past its debounce), then Back without its Continue.
        typeInto(0, "bc1q" + "0".repeat(38))
        runFor(1_000)
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(3_000)
        assertTrue(visibleScreen(activity) is BuyFlowFragment && shows(text(R.string.buy_wallet_address_label, "BITCOIN")))
    }

}

private fun openBuy(activity: AppActivity) {
    layout()
    val middle = clickables().maxOf { it.boundsInWindow.right } / 2
    tap(clickables().filter { abs(it.boundsInWindow.center.x - middle) < 10 && it.boundsInWindow.width < 100 }.maxBy { it.boundsInWindow.bottom })
    clickOn(text(R.string.flow_deposit_title))
    runUntil { visibleScreen(activity) is BuyFlowFragment && shows(text(R.string.continue_button)) }
}

/** Taps what shows [text]: the smallest clickable node under its centre (a button's label is its sibling). */
private fun tap(text: String) {
    layout()
    val label = nodes().last { text in it.texts() && it.boundsInWindow.width > 0 }
    tap(clickables().filter { it.boundsInWindow.contains(label.boundsInWindow.center) }.minBy { it.boundsInWindow.width * it.boundsInWindow.height })
}

private fun tap(node: SemanticsNode) {
    node.config[SemanticsActions.OnClick].action!!.invoke()
    runFor(1_000)
}

private fun clickables() = nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.width > 0 }

private fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The providers sheet in the new A/B group, in a JVM of its own: after its wallet step, the next app started in the same JVM drew nothing. */
@Config(qualifiers = "w360dp-h800dp")
class BuyProvidersSheetJourneyTest : AppJourney() {

    @Test fun anotherProviderAndTheBankTransferChipAreChosenFromTheSheet() {
        ApplicationProvider.getApplicationContext<App>().getSharedPreferences("f2c_smart_routing_ab_visibility_prefs", 0).edit()
            .putString("ab_f2c_smart_routing_variant", DefaultNewValue.New.name).commit()
        drawn(DefaultNewValue.New)
        openBuy(startApp().get())
        runUntil { layout(); shows("Simplex") }
        tapOn("Simplex")
        runUntil { shows(text(R.string.buy_providers_title)) }
        // A tap lands once the sheet's cards hold their place (its best-offer label moves them after it opens).
        var place: Any? = null
        runUntil { layout(); val now = nodes().filter { "Banxa" in it.texts() }.map { it.boundsInWindow }; (now == place).also { place = now } }
        tapOn("Banxa")
        runUntil { !shows(text(R.string.buy_providers_title)) }
        assertTrue(shows("Banxa") && !shows("Simplex"))

        // The bank-transfer chip (its flag leaves its label no room): the card takes the offer with that method.
        tapOn("Banxa")
        runUntil { shows(text(R.string.buy_providers_title)) }
        val chips = nodes().last { text(R.string.J0) in it.texts() }.parent!!.children
        tap(chips[chips.indexOfFirst { text(R.string.J0) in it.texts() } - 1])
        runUntil { nodes().count { "Bank transfer" in it.texts() } == 2 }
        assertEquals(listOf("Transak", "Bank transfer"), nodes().flatMap { it.texts() }.dropWhile { it != "Transak" }.take(2))

        // Continue: the wallet step's "you get" row shows that offer's amount (it was looked up in Transak's card offer: none).
        tap(text(R.string.continue_button))
        runUntil { layout(); shows(text(R.string.buy_wallet_address_label, "BITCOIN")) }
        val got = nodes().flatMap { it.texts() }.dropWhile { it != text(R.string.N3) }[1]
        assertTrue(got, got.toBigDecimalOrNull()?.signum() == 1)
    }
}
