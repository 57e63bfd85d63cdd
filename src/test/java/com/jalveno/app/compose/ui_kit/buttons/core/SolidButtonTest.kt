/*
 * Renders each filled button in the app theme, taps it by its label and counts the calls its
 * onClick receives. A count of zero after the tap shows the button swallowed it. One test drives
 * SolidButton with isLoading set while isEnabled stays true; the other drives SolidButtonNew with
 * enabled set to false.
 */
package com.jalveno.app.compose.ui_kit.buttons.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStateColors
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonStyle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The filled buttons show their loading and disabled states when their callers ask for them. */
@RunWith(RobolectricTestRunner::class)
class SolidButtonTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aLoadingButtonIgnoresTaps() {
        // The onClick lambda captures this counter, so a tap that reached the handler would raise
        // it to 1.
        var clicks = 0
        compose.setContent {
            MainTheme {
                SolidButton(
                    style = ButtonStyle.Default.L,
                    state = ButtonState.IDLE,
                    colors = ButtonStateColors(Color.Green, Color.Green, Color.Gray, Color.Gray),
                    text = "Confirm",
                    isLoading = true,
                    isEnabled = true,
                    onClick = { clicks++ }
                )
            }
        }
        compose.onNodeWithText("Confirm").performClick()
        // The button is IDLE and enabled here, so a zero count means the loading flag alone
        // blocked the tap.
        assertEquals(0, clicks)
    }

    @Test
    fun aDisabledNewButtonIgnoresTaps() {
        var clicks = 0
        compose.setContent {
            MainTheme {
                // The state passed is IDLE and only enabled is false, so the test checks the
                // enabled flag apart from ButtonState.
                SolidButtonNew(ButtonStyle.DefaultNew.L, ButtonState.IDLE, ButtonStateColors(Color.Green, Color.Green, Color.Gray, Color.Gray), "Go", enabled = false, onClick = { clicks++ })
            }
        }
        compose.onNodeWithText("Go").performClick()
        assertEquals(0, clicks)
    }
}
