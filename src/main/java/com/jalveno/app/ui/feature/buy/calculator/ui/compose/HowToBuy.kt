/*
 * Draws a full-width tappable row with a title and a trailing icon, and can place a progress block
 * above it. The caller's modifier applies only to the outer column, while the row itself always
 * fills the width.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.calculatorProgressInfo

/**
 * The "how to buy" row of the calculator (its content is the lambda that
 * ComposableSingletons$HowToBuyKt holds); with progressVisible the progress of the buy, at its
 * calculator step, stands above it.
 */
@Composable
internal fun HowToBuy(progressVisible: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier) {
        if (progressVisible) calculatorProgressInfo(false)
        // Making the whole full-width row clickable means a tap anywhere on the line, including
        // the gap between title and icon, calls onClick.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the title all the width the icon leaves, which keeps the icon at the
            // end of the row.
            Text(
                text = stringResource(R.string.how_to_buy_title),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_primary),
            )
            // Uses the same text_primary color as the title, so the title and icon always match.
            Icon(
                painterResource(R.drawable.ic_how_to_buy_trailing),
                Modifier.padding(start = 8.dp).size(16.dp),
                colorResource(R.color.text_primary)
            )
        }
    }
}
