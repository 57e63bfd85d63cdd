/*
 * Draws a rounded green banner with a party-popper image followed by a congratulation heading
 * taken from string resources. It takes only a modifier, so the caller sets its width and outer
 * spacing, as ExchangeScreen does with 16dp horizontal padding and full width.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.R
import com.jalveno.app.compose.common.images.Image

@Composable
fun Congrats(modifier: Modifier = Modifier) {
    // Order matters here: clip comes before background so the green fill gets the 8dp rounded
    // corners, and padding comes after background so the 24dp and 16dp gaps sit inside the green
    // area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.green_100))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(R.drawable.img_party_popper),
            modifier = Modifier.size(28.dp),
        )
        // The row aligns children to the top, but the heading overrides that to center itself
        // against the 28dp image, with 8dp between them.
        Text(
            text = stringResource(R.string.Processing_Instruction_Congrats),
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
            color = colorResource(R.color.black_900),
            style = AppTheme.typography.heading,
        )
    }
}
