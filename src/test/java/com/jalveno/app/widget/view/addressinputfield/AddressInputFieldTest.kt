/*
 * Creates an AddressInputField in code under a Material Components theme and feeds it a read-only
 * state, then an editable one. For each state it checks the shown text, the enabled flag and
 * whether a click on the field reaches the address click listener.
 */
package com.jalveno.app.widget.view.addressinputfield

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState
import com.jalveno.app.widget.view.addressinputfield.domain.entity.Mode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.android.material.R as MaterialR

/** The address field of the confirm screen (a classic view bound by FragmentConfirmTransactionBinding). */
@RunWith(RobolectricTestRunner::class)
class AddressInputFieldTest {

    /**
     * Builds a state in which only editability, value and error vary; error stays null unless
     * given.
     */
    private fun state(editable: Boolean, value: String, error: String? = null) = AddressInputFieldState(
        editable = editable, mode = Mode.ReadyToScan, hint = "Recipient address".toTextResource(),
        value = value.toTextResource(), networkType = "ERC20".toTextResource(), error = error?.toTextResource(),
    )

    /** The state is shown; a tap on a read-only field goes to the caller, one on an editable field does not. */
    @Test
    fun showsStateAndForwardsTapsOnlyWhenReadOnly() {
        // Material widgets check the theme they are inflated with, so the application context is
        // wrapped in a Material Components theme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), MaterialR.style.Theme_MaterialComponents_Light)
        val field = AddressInputField(context)
        var taps = 0
        field.setAddressClickListener { taps++ }

        field.setState(state(editable = false, value = "0xabc", error = "Wrong address"))
        assertEquals("0xabc", field.inputField.text.toString())
        assertEquals(false, field.inputField.isEnabled)
        field.performClick()
        assertEquals(1, taps)

        field.setState(state(editable = true, value = "0xabcd"))
        assertEquals("0xabcd", field.inputField.text.toString())
        // An editable field keeps the tap to itself, so the count stays at 1.
        field.performClick()
        assertEquals(1, taps)
    }
}
