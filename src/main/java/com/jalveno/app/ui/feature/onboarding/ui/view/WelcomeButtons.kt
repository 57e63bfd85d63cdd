/*
 * Hosts the Compose onboarding button pair inside the classic view system, so it can be placed in
 * XML layouts. Both button texts are read once from the WelcomeButtons styleable attributes when
 * the view is built. After that, each public property is backed by Compose state, so assigning
 * text, a click handler or the loading flag from code recomposes Content. Content turns these
 * properties into an OnboardingButtonsState inside the app theme.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.onboarding.OnboardingButtons
import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.onboarding.R

class WelcomeButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Starts from the primaryButtonText XML attribute, or from the supplied default when the
     * layout leaves it out; assigning it later replaces the text and triggers recomposition.
     */
    var primaryButtonText: String by mutableStateOf(
        attrs.withStyledAttributes("", R.styleable.WelcomeButtons, context) { array, defaultValue ->
            readPrimaryTextAttr(array, defaultValue)
        }
    )

    var secondaryButtonText: String by mutableStateOf(
        attrs.withStyledAttributes("", R.styleable.WelcomeButtons, context) { array, defaultValue ->
            readSecondaryTextAttr(array, defaultValue)
        }
    )

    /**
     * Both click handlers default to no-op functions, so taps do nothing until the host assigns
     * its own lambdas.
     */
    var primaryButtonClick: () -> Unit by mutableStateOf(::emptyPrimaryClick)

    var secondaryButtonClick: () -> Unit by mutableStateOf(::emptySecondaryClick)

    var primaryButtonLoading: Boolean by mutableStateOf(false)

    @Composable
    override fun Content() {
        ChMainTheme {
            val primaryText = primaryButtonText.toTextResource()
            // The loading flag alone decides the primary button's state: true gives LOADING and
            // false gives IDLE.
            val buttonState = if (primaryButtonLoading) ButtonState.LOADING else ButtonState.IDLE
            // A blank secondary text, such as "  ", becomes null instead of a text resource, so
            // OnboardingButtons receives no secondary text.
            val secondaryText = secondaryButtonText
                .takeIf { it.isNotBlank() }?.toTextResource()
            OnboardingButtons(
                state = OnboardingButtonsState(
                    primaryButtonText = primaryText,
                    primaryButtonState = buttonState,
                    secondaryButtonText = secondaryText
                ),
                onPrimaryClick = primaryButtonClick,
                onSecondaryClick = secondaryButtonClick,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
            )
        }
    }

    private fun readPrimaryTextAttr(array: TypedArray, defaultValue: String): String {
        return array.getString(R.styleable.WelcomeButtons_primaryButtonText) ?: defaultValue
    }

    private fun readSecondaryTextAttr(array: TypedArray, defaultValue: String): String {
        return array.getString(R.styleable.WelcomeButtons_secondaryButtonText) ?: defaultValue
    }

    private fun emptyPrimaryClick() {}

    private fun emptySecondaryClick() {}

}
