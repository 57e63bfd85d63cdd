/*
 * Defines the "how to exchange" header row and a preview of the HowToExchange button. The row
 * draws a title that fills the free width, followed by a small black_900 arrow icon. The preview
 * chain runs from the stored preview lambda into a padded Surface on the theme background. That
 * Surface hosts HowToExchange at full width with a no-op action.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.ComposeIconTinted
import app.theme.ThemeAccessors

@Suppress("Unused")
object ComposableSingletonsHowToExchange {
    /**
     * RowScope receiver is needed so the text can use Modifier.weight; the local function is
     * declared and then invoked once at the end.
     */
    val howToExchangeRowLambda: @Composable RowScope.() -> Unit = {
        @Composable
        fun RowScope.howToExchangeRow() {
            // weight(1f) gives the text all width left after the icon, which takes 8dp padding
            // plus 16dp size, so 24dp; the icon ends up pushed to the row end.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.Calculator_HowToExchange),
                color = colorResource(R.color.black_900),
                style = ThemeAccessors.getTypography().title
            )
            ComposeIconTinted(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                painter = painterResource(R.drawable.ic_arrow_down_16),
                tint = colorResource(R.color.black_900)
            )
        }
        howToExchangeRow()
    }

    @Composable
    private fun howToExchangeButton() {
        // The action lambda is empty, so tapping the button in this preview does nothing.
        HowToExchange(
            modifier = Modifier.fillMaxWidth(),
            action = { },
        )
    }

    private val howToExchangeButtonLambda: @Composable () -> Unit = {
        howToExchangeButton()
    }

    @Composable
    private fun howToExchangePreview(darkTheme: Boolean) {
        // background comes before padding, so the 16dp inset is painted with the theme background
        // too.
        Surface(
            modifier = Modifier
                .background(ThemeAccessors.getColors().background)
                .padding(16.dp),
            content = howToExchangeButtonLambda
        )
    }

    private val howToExchangePreviewLambda: @Composable (Boolean) -> Unit = { darkTheme ->
        howToExchangePreview(darkTheme)
    }

}
