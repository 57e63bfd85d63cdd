/*
 * Draws one password criterion as an icon followed by a label, both tinted according to whether
 * the criterion is met. The caller supplies a CriterionState, and when its isMet flag flips, both
 * colors animate over 500 ms to the matching met or not-met color resources, using one shared
 * tween so the icon and text change in step.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.widget.ratedpassword.R
import theme.AppTheme
import theme.withDefaults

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
            // remember keeps one spec across recompositions instead of building a new tween each
            // time.
            tween<Color>(durationMillis = 500)
        }

        // Only the color resource id depends on isMet, and animateColorAsState eases from the
        // current color toward the new target rather than jumping.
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

        Icon(painterResource(R.drawable.ic_criterion), tint = iconColor)

        // The 8 dp start padding separates the label from the icon.
        Text(
            text = asString(text),
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
            style = AppTheme.typography.bodyMedium.withDefaults()
        )
    }
}
