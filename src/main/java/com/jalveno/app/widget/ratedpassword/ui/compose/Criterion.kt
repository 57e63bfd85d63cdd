package com.jalveno.app.widget.ratedpassword.ui.compose

import a3.Alignment
import a3.Modifier
import b2.Text
import com.jalveno.app.base.resources.asComposeString
import com.jalveno.app.compose.common.images.icon
import com.jalveno.app.widget.ratedpassword.R
import resources.colorResource
import resources.painterResource
import g1.Row
import g1.padding
import h3.Color
import l2.Composable
import l2.getValue
import l2.remember
import app.theme.ThemeAccessors
import theme.withDefaults
import w4.dp
import x0.animateColorAsState
import y0.tween

/**
 * Renders one password rule as an icon and a label, both tinted by whether the rule is met.
 */
@Composable
fun Criterion(
    state: CriterionState,
    modifier: Modifier = Modifier,
) = with(state) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shared by the icon and text color animations
        val animationSpec = remember {
            // Remembered so recompositions reuse one spec instead of allocating a new tween each
            // time.
            tween<Color>(durationMillis = 500)
        }

        // Flipping isMet fades the tint to the new color over 500 ms instead of switching at once.
        val iconColor by animateColorAsState(
            targetValue = colorResource(
                id = if (isMet) R.color.criterion_icon_met else R.color.criterion_icon_not_met,
            ),
            animationSpec = animationSpec,
        )

        val textColor by animateColorAsState(
            targetValue = colorResource(
                id = if (isMet) R.color.criterion_text_met else R.color.criterion_text_not_met,
            ),
            animationSpec = animationSpec,
        )

        icon(painterResource(R.drawable.ic_criterion), tint = iconColor)

        Text(
            text = text.asComposeString(),
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
            style = withDefaults(ThemeAccessors.typography.bodyMedium)
        )
    }
}
