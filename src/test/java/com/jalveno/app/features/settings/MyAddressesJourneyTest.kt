package com.jalveno.app.features.settings

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.material.textfield.TextInputLayout
import com.jalveno.app.R
import com.jalveno.app.sdk.feature.call
import com.jalveno.app.sdk.feature.newAccount
import com.jalveno.app.ui.feature.AppJourney
import com.jalveno.app.ui.feature.auth.logIn
import com.jalveno.app.ui.feature.auth.settle
import com.jalveno.app.ui.feature.clickOn
import com.jalveno.app.ui.feature.nodes
import com.jalveno.app.ui.feature.runUntil
import com.jalveno.app.ui.feature.shows
import com.jalveno.app.ui.feature.startApp
import com.jalveno.app.ui.feature.tapOn
import com.jalveno.app.ui.feature.text
import org.junit.Assert.assertEquals
import org.junit.Test

/** My addresses in the running app, signed in through its own log-in. */
class MyAddressesJourneyTest : AppJourney() {

    private val btc = "bc1q" + "a".repeat(38)
    private val eth = "0x" + "b".repeat(40)

    /**
     * Settings -> My addresses -> "+": a BTC address with a typo is refused with its error; it and an ETH address are
     * saved at the backend and listed; the ETH one is relabelled through Edit, the BTC one deleted.
     */
    @Test fun addressesAreSavedEditedAndDeleted() {
        val token = server.newAccount("ma@example.com", "Secret123").getString("accessToken")
        startApp()
        logIn("ma@example.com", "Secret123")
        runUntil { settle(); shows(text(R.string.Settings_MyAddresses)) }
        clickOn(text(R.string.Settings_MyAddresses))
        runUntil { settle(); shows(text(R.string.Addresses_Tab_Saved)) }

        // Saved: a typo refused, then two coins' addresses.
        add("Bitcoin", "Cold", "bc1qnot/valid")
        tapOn(text(R.string.Addresses_Action_Save))
        runUntil { settle(); addressLayout().error != null }
        assertEquals(text(R.string.Addresses_ValidationError_InvalidAddress), addressLayout().error?.toString())
        editTexts()[1].setText(btc)
        save(text(R.string.Addresses_Creation_Title))
        add("Ethereum", "Hot", eth)
        save(text(R.string.Addresses_Creation_Title))
        clickOn(text(R.string.Addresses_Tab_Saved))
        runUntil { settle(); shows("Cold") && shows("Hot") }
        assertEquals(setOf("btc:$btc:Cold", "eth:$eth:Hot"), saved(token))

        // Edited and deleted from the saved list's actions.
        clickOn("Hot")
        clickOn(text(R.string.Addresses_Action_Edit))
        runUntil { settle(); shows(text(R.string.Addresses_Update_Title)) }
        editTexts()[0].setText("Spending")
        save(text(R.string.Addresses_Update_Title))
        runUntil { settle(); shows("Spending") }
        clickOn("Cold")
        clickOn(text(R.string.Addresses_Action_Delete))
        runUntil { settle(); !shows("Cold") }
        assertEquals(setOf("eth:$eth:Spending"), saved(token))
    }

    /** "+" (the title bar's last button), the coin picked in the chooser, the label and the address typed. */
    private fun add(coin: String, label: String, address: String) {
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.top < 60 }
            .maxBy { it.boundsInWindow.left }.config[SemanticsActions.OnClick].action!!()
        runUntil { settle(); shows(text(R.string.Addresses_Creation_Title)) }
        clickOn(text(R.string.Addresses_Upsert_CoinType))
        runUntil { settle(); shows(coin) }
        clickOn(coin)
        runUntil { settle(); shows(text(R.string.Addresses_Creation_Title)) }
        editTexts()[0].setText(label)
        editTexts()[1].setText(address)
        settle()
    }

    /** Save on the form titled [title], which closes once the backend took the address. */
    private fun save(title: String) {
        tapOn(text(R.string.Addresses_Action_Save))
        runUntil { settle(); !shows(title) }
        settle()
    }

    private fun addressLayout() = generateSequence(editTexts()[1].parent) { it.parent }.filterIsInstance<TextInputLayout>().first()

    private fun saved(token: String): Set<String> =
        server.call("POST", "/api/getFavoriteAddresses", """{"type":"saved"}""", token).getJSONArray("data").let { list ->
            (0 until list.length()).map(list::getJSONObject).map { "${it["currency"]}:${it["address"]}:${it.optString("label")}" }.toSet()
        }

    /** The classic text fields on screen (the form's label, address and extra id), in their order. */
    private fun editTexts(): List<EditText> {
        fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull(windows::getRootView).filter { it.isShown }.flatMap(::views)
            .filterIsInstance<EditText>().filter { it.isShown }
    }
}
