/*
 * Holds reusable composable lambdas for the "how to buy" item. One is a row body with a weighted
 * title and a 16dp trailing icon. Another shows HowToBuy at full width inside a padded surface.
 * lambda3 ignores its Boolean parameter and passes lambda2 to Surface as its content.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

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
import com.jalveno.app.compose.common.images.AppIcon
import com.jalveno.app.ui.feature.buy.calculator.R
import theme.AppTheme

/**
 * Properties are set up in declaration order when the object is first used, so lambda2 already
 * exists when lambda3 passes it to Surface.
 */
object `ComposableSingletons$HowToBuyKt` {

    // Row content of the "how to buy" item: a weighted title followed by a small trailing icon
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.how_to_buy_title),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            style = AppTheme.typography.bodyMedium
        )
        AppIcon(
            painterResource(R.drawable.ic_how_to_buy_trailing),
            Modifier.padding(start = 8.dp).size(16.dp),
            colorResource(R.color.text_primary)
        )
    }

    /**
     * Shows a sample item stretched to full width, passing true and an empty trailing lambda, so
     * it has no behaviour of its own.
     */
    val lambda2: @Composable () -> Unit = {
        HowToBuy(true, Modifier.fillMaxWidth()) {}
    }

    // Wraps the sample item in a padded surface
    @JvmField
    val lambda3: @Composable (Boolean) -> Unit = {
        Surface(
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .padding(16.dp),
            content = lambda2
        )
    }
}
