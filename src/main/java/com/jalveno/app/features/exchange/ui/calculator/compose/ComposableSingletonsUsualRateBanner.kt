/*
 * Provides the content row of the usual rate banner and a preview that shows UsualRateBanner
 * twice. The row lays out a 48dp image, an 8dp gap, a spannable text that takes the free width,
 * another 8dp gap and an arrow icon. The text is the full banner string with a Weight span built
 * from the bold-part string and the value from e0.b.b(), passed through a_2.b. The preview runs
 * from the stored lambda to a Surface and then a Column. That Column holds a non-VIP banner and a
 * VIP banner with 16dp between them.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import a3.e_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import c90.a_2
import com.jalveno.app.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.Space
import com.jalveno.app.compose.common.images.ComposeIconTinted
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import n4.e0
import palette.PaletteAccessors
import app.theme.ThemeAccessors

object ComposableSingletonsUsualRateBanner {
    /**
     * RowScope receiver plus the inner full-width Row let the text use weight; the local function
     * is declared and then called once.
     */
    val usualRateBannerLambda: @Composable RowScope.() -> Unit = {
        @Composable
        fun RowScope.usualRateBannerContent() {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = e_2.a.i()
            ) {
                // Only the 48dp image and the two 8dp spaces have fixed widths here; the text gets
                // whatever width the icon and these leave.
                Image(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(R.drawable.img_rates_vip)
                )
                Space(width = 8.dp)
                // The 8dp vertical padding adds space above and below the text inside its weighted
                // slot.
                SpannableText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                    string = SpannableString(
                        R.string.BadUsual_Improved_Exchange_Banner_Full.toTextResource(),
                        a_2.b(
                            Span.Weight(
                                stringResource(R.string.BadUsual_Improved_Exchange_Banner_Bold_Part),
                                e0.b.b()
                            )
                        )
                    ),
                    color = PaletteAccessors.getColors().contentPrimary,
                    style = ThemeAccessors.getTypography().body,
                )
                Space(width = 8.dp)
                // The arrow uses the same contentPrimary tint as the text, so the two stay matched
                // in color across palettes.
                ComposeIconTinted(
                    painter = painterResource(R.drawable.ic_arrow_down_16),
                    tint = PaletteAccessors.getColors().contentPrimary
                )
            }
        }
        usualRateBannerContent()
    }

    /**
     * Each preview banner gets its own named no-op click handler.
     */
    private fun usualRateBannerEmptyOne() { }
    private fun usualRateBannerEmptyTwo() { }

    @Composable
    private fun usualRateBannerColumn() {
        Column {
            // showVip false comes first and true second, 16dp apart, so both variants appear in
            // one preview.
            UsualRateBanner(
                onClick = ::usualRateBannerEmptyOne,
                showVip = false,
            )
            Space(height = 16.dp)
            UsualRateBanner(
                onClick = ::usualRateBannerEmptyTwo,
                showVip = true,
            )
        }
    }

    private val usualRateBannerColumnLambda: @Composable () -> Unit = {
        usualRateBannerColumn()
    }

    @Composable
    private fun usualRateBannerPreview(darkTheme: Boolean) {
        Surface(
            content = usualRateBannerColumnLambda
        )
    }

    /**
     * Stored lambda that takes the theme flag and forwards it to usualRateBannerPreview.
     */
    private val usualRateBannerPreviewLambda: @Composable (Boolean) -> Unit = { darkTheme ->
        usualRateBannerPreview(darkTheme)
    }
}
