/*
 * Renders the alerts banner under Robolectric with callbacks that append a name to a list on each
 * tap, then taps the title, the subtitle and the close button and checks the order of the list:
 * each text tap adds "alerts" and only the close tap adds "dismiss".
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The price-alerts banner: its text opens the alerts, only its close button (an icon button, the size of its icon) dismisses it. */
@RunWith(RobolectricTestRunner::class)
class AlertsBannerTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingTheTextOpensAlertsAndTheCloseButtonDismisses() {
        val taps = mutableListOf<String>()
        compose.setContent {
            MainTheme { AlertsBanner(onDismiss = { taps += "dismiss" }, onAction = { taps += "alerts" }) }
        }
        compose.onNodeWithText("Price alerts").performClick()
        compose.onNodeWithText("Get notified when a coin's price changes").performClick()
        // The close button is taken as the last node with a click action in the tree.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        assertEquals(listOf("alerts", "alerts", "dismiss"), taps)
    }
}
