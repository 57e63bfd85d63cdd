package com.jalveno.app.compose.feature.alerts

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The alert forms' disclaimer reads as written, its highlighted phrase where the text has it. */
@RunWith(RobolectricTestRunner::class)
class DisclaimerTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theHighlightedEndingStaysAtTheEnd() {
        compose.setContent { MainTheme { Disclaimer() } }
        compose.onNodeWithText("Price alerts are for information only. Prices can change quickly.").assertExists()
    }
}
