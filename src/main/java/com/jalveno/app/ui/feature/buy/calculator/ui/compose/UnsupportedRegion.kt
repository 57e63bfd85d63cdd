/*
 * Renders the selected country, a notice that its region is not supported, and a button labelled
 * to show other payment providers. Content stacks vertically: a tinted rounded row with an
 * optional icon and the country name, an info alert with the unsupported-region string, and a
 * full-width card-colored button. The composable keeps no state, and tapping the button only calls
 * onClick, so the caller decides what happens next.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.alerts.AlertInfo
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.ui.feature.buy.calculator.R
import com.jalveno.app.ui.feature.buy.calculator.ui.CountryState

import theme.AppTheme

@Composable
fun UnsupportedRegion(
    modifier: Modifier = Modifier,
    countryState: CountryState,
    onClick: () -> Unit,
) {
    // Only the column receives the caller's modifier; the gaps between children come from the 8dp
    // and 16dp top paddings on the alert and the button, not from an arrangement.
    Column(
        modifier = modifier,
        content = {
            Row(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.region_background),
                        shape = RoundedCornerShape(4.dp),
                    )
                    .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When iconState is null no icon is drawn and the name starts right at the row's
                // 12dp start padding; otherwise padding before size gives a 24 by 16dp image plus
                // an 8dp gap, 32dp in all.
                countryState.iconState?.let { icon ->
                    Icon(
                        painterResource(icon.id),
                        Modifier
                            .padding(end = 8.dp)
                            .size(width = 24.dp, height = 16.dp),
                        Color.Unspecified,
                    )
                }
                // Country name resolved through asString, in the theme's body1 style.
                Text(
                    text = asString(countryState.name),
                    style = AppTheme.typography.body1,
                    color = colorResource(R.color.text_primary),
                )
            }
            AlertInfo(
                modifier = Modifier.padding(top = 8.dp),
                resource = R.string.unsupported_region_notice.toTextResource(),
            )

            ContentButtonCustom(
                contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                backgroundColor = colorResource(R.color.card_background),
                contentColor = colorResource(R.color.card_content),
                onClick = onClick,
            ) {
                // The label uses the body style, not body1 as the country name does.
                Text(
                    text = "Show other payment providers",
                    style = AppTheme.typography.body,
                )
            }
        }
    )
}
