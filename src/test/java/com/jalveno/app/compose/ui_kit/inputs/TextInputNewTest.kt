/*
 * Keeps the field's text in a Compose state that the test owns and passes it to the field through
 * TextInputStateNew. onValueChange writes back only all-digit strings. The test then types into
 * the field and checks that the state and the field's shown EditableText agree. The field is
 * therefore controlled: what it shows comes back from the state, not from the typing itself.
 */
package com.jalveno.app.compose.ui_kit.inputs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import com.jalveno.app.base.resources.toTextResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import theme.MainTheme

/** The field shows the text its state holds. */
@RunWith(RobolectricTestRunner::class)
class TextInputNewTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aCharacterTheStateRejectsIsNotShown() {
        // The caller takes digits only.
        var text by mutableStateOf("")
        compose.setContent {
            MainTheme {
                TextInputNew(
                    state = TextInputStateNew(value = TextInputValueNew(text), label = "Amount".toTextResource()),
                    onValueChange = { if (it.all(Char::isDigit)) text = it },
                )
            }
        }
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("12")
        // The value offered after this input contains "a", so it fails the all-digit check and is
        // never written, leaving the state at "12".
        field.performTextInput("a")
        compose.waitForIdle()
        assertEquals("12", text)
        // Reads the text the field actually displays, which shows the rejected character was not
        // kept on screen either.
        assertEquals("12", field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }
}
