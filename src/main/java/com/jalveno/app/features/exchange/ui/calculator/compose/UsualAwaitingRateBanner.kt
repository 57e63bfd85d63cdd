/*
 * Renders a clickable banner with a leading image, a title, a body text with one bold span, and a
 * trailing icon button. Tapping the banner calls onClick, while the icon button passes its own
 * taps to onInfoClick. animateContentSize on the caller's modifier animates size changes, such as
 * when longer localized text makes the banner taller.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

@Composable
fun UsualAwaitingRateBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    ContentButtonCustom(
        contentPadding = PaddingValues(start = 8.dp),
        modifier = modifier.animateContentSize(),
        backgroundColor = AppTheme.colors.bannerContainer,
        contentColor = AppTheme.colors.bannerContent,
        cornerRadius = 8.dp,
        onClick = onClick,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // The Row aligns children to the top, but this image overrides that. It stays
                // vertically centered as the text column grows.
                Image(
                    painter = painterResource(R.drawable.img_rates_vip),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(48.dp)
                )
                // 8.dp gap between the image and the text column.
                sizedSpacer(width = 8.dp)
                // weight(1f) lets the text column take all width left after the image, the spacers
                // and the icon button.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    // 12.dp top inset above the title, which starts at the Row's top.
                    sizedSpacer(height = 12.dp)
                    Text(
                        text = stringResource(R.string.BadUsual_Improved_Exchange_Banner_Vip_Awaiting_Title),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.titleSmall,
                    )
                    // Body text comes from one string resource. A separate resource supplies the
                    // text handed to Span.Weight with FontWeight.Bold. Vertical padding puts 8.dp
                    // between title and body.
                    SpannableText(
                        text = SpannableString(
                            text = R.string.BadUsual_Improved_Exchange_Banner_Vip_Awaiting_Body.toTextResource(),
                            spans = persistentListOf(
                                Span.Weight(
                                    text = stringResource(id = R.string.BadUsual_Improved_Exchange_Banner_Vip_Awaiting_Body_Part_1),
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 8.dp),
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.textPrimary,
                    )
                    // Together with the body's 8.dp bottom padding this leaves 16.dp below the
                    // body.
                    sizedSpacer(height = 8.dp)
                }
                sizedSpacer(width = 8.dp)
                // Uses the same drawable as the leading image, with a fixed tint color; its click
                // calls onInfoClick instead of onClick.
                IconButton(
                    tint = Color(0xFFB2E8A1),
                    onClick = onInfoClick,
                    content = {
                        Image(
                            painter = painterResource(R.drawable.img_rates_vip),
                        )
                    }
                )
            }
        }

    )
}
