/*
 * Renders TimerText and SpannableText inside MainTheme with a Compose test rule. The first test
 * checks how a countdown a little over two days away is split under showLeadingDays and under
 * only24Hours. The second test taps a clickable span and counts its onClick calls.
 */
package com.jalveno.app.compose.common.text

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import theme.MainTheme

@RunWith(RobolectricTestRunner::class)
class TimerTextTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Whole seconds, the unit endTimeSeconds takes.
     */
    private val now get() = System.currentTimeMillis() / 1000

    @Test
    fun `days lead as Nd, or wrap into the hours when only 24 hours are shown`() {
        // 2 days, 3 h and 4 min (plus 40 s so the minute holds while the test reads it).
        val end = now + 2 * 86_400 + 3 * 3_600 + 4 * 60 + 40
        compose.setContent {
            MainTheme {
                TimerText(endTimeSeconds = end, showLeadingDays = true)
                TimerText(endTimeSeconds = end, only24Hours = true)
            }
        }
        // With showLeadingDays, the days appear as their own text, "2d ".
        compose.onNodeWithText("2d ").assertExists()
        compose.onAllNodesWithText("03").assertCountEquals(2)
        // Both timers show 04 minutes, held there by the 40 extra seconds.
        compose.onAllNodesWithText("04").assertCountEquals(2)
        compose.onAllNodesWithText("51").assertCountEquals(0)
    }

    // Native graphics lay the text out, so the tap lands on a character of the span.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a tap on a clickable span runs its onClick`() {
        var clicks = 0
        compose.setContent {
            MainTheme {
                SpannableText(
                    SpannableString(
                        "Terms of use".toTextResource(),
                        persistentListOf(Span.Clickable("Terms of use", R.color.text_primary, onClick = { clicks++ })),
                    )
                )
            }
        }
        // performClick taps the centre of the text node, which falls inside the span because the
        // span covers the whole text.
        compose.onNodeWithText("Terms of use").performClick()
        compose.waitForIdle()
        // Exactly one call, so the tap does not trigger onClick twice.
        assertEquals(1, clicks)
    }
}
