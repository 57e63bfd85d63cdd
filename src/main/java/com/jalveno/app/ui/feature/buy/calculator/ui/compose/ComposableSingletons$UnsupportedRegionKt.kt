/*
 * Provides composable lambdas for the unsupported-region item. One is a row body with an image, a
 * weighted column holding a title and a description, and a trailing icon. Another shows
 * UnsupportedRegion for a fixed country. lambda3 ignores its Boolean and shows that sample inside
 * a Surface with default styling.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.AppIcon
import com.jalveno.app.compose.common.images.AppImage
import com.jalveno.app.compose.ui_kit.inputs.IconState
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.CountryState
import theme.AppTheme

/**
 * Only the text column has weight(1f), so it takes the space left after the image and the icon,
 * and the icon sits at the row's end at its natural size.
 */
object `ComposableSingletons$UnsupportedRegionKt` {

    // Row content: image, title with description, and a trailing icon
    val lambda1: @Composable RowScope.() -> Unit = {
        AppImage(painterResource(R.drawable.img_unsupported_region))
        Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
            // The title and the description both take their colour from text_primary, so changing
            // that resource changes both.
            Text(
                text = stringResource(R.string.unsupported_region_title),
                color = colorResource(R.color.text_primary),
                style = AppTheme.typography.titleMedium
            )
            // The 4dp top padding and the smaller bodySmall style set the description apart from
            // the title.
            Text(
                text = stringResource(R.string.unsupported_region_description),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.text_primary),
                style = AppTheme.typography.bodySmall
            )
        }
        AppIcon(
            painterResource(R.drawable.ic_unsupported_region_trailing),
            Modifier.padding(start = 8.dp),
            colorResource(R.color.text_primary)
        )
    }

    /**
     * Wraps the sample item in a Column, which adds no spacing of its own.
     */
    val lambda2: @Composable () -> Unit = {
        Column {
            // Builds a CountryState from a flag icon with a null second argument and a plain name
            // converted with toTextResource; onClick is empty, so tapping does nothing.
            UnsupportedRegion(
                country = CountryState(
                    IconState(R.drawable.ic_flag_united_states, null),
                    "United States".toTextResource()
                ),
                onClick = {}
            )
        }
    }

    /**
     * The Boolean is unused, and Surface gets no modifier here, unlike the padded how-to-buy
     * sample.
     */
    @JvmField
    val lambda3: @Composable (Boolean) -> Unit = {
        Surface(content = lambda2)
    }
}
