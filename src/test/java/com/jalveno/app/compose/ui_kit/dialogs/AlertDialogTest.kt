/*
 * Renders the dialog body with its primary button set to ButtonState.DISABLED, taps that button by
 * its text and checks that its callback never ran.
 */
package com.jalveno.app.compose.ui_kit.dialogs

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The dialog's primary button follows the state its caller gives. */
@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aDisabledPrimaryButtonIgnoresTaps() {
        // onPrimaryClick is still wired to count, so only the DISABLED state can keep this at 0; a
        // tap that got through would show as 1.
        var confirms = 0
        compose.setContent {
            MainTheme {
                AlertDialogContent(
                    title = {},
                    primaryButtonState = ButtonState.DISABLED,
                    primaryText = "Delete",
                    secondaryText = "Cancel",
                    onPrimaryClick = { confirms++ },
                    onSecondaryClick = {}
                )
            }
        }
        compose.onNodeWithText("Delete").performClick()
        assertEquals(0, confirms)
    }
}
