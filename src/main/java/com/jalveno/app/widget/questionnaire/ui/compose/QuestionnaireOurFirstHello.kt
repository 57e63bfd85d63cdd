/*
 * Renders an animated greeting banner for the questionnaire widget. The banner fades and expands
 * in while the view state is anything but None, and collapses out when it returns to None. Inside,
 * a rounded, gradient-filled button wraps one row: a fixed image, a fixed title, a caller-supplied
 * line of text and a close icon. Two callbacks flow down separately: onButtonClick is wired to the
 * banner button as a whole, while onIconClick goes to the close icon's own button.
 */
package com.jalveno.app.widget.questionnaire.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.widget.questionnaire.R
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import androidx.compose.ui.graphics.ColorFilter
import theme.AppTheme

@Composable
internal fun QuestionnaireOurFirstHello(
    resource: TextResource,
    state: QuestionnaireViewState,
    modifier: Modifier = Modifier,
    onIconClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // Shown for every state except None
    AnimatedVisibility(
        visible = state != QuestionnaireViewState.None,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically)
    ) {
        // The caller's modifier is applied to the banner content inside AnimatedVisibility, not to
        // the animated container itself; arguments are passed by position, so their order must
        // match buildOptions.
        buildOptions(
            modifier,
            onButtonClick,
            onIconClick,
            resource
        )
    }
}

@Composable
private fun buildOptions(
    mod: Modifier,
    onButtonClick: () -> Unit,
    onIconClick: () -> Unit,
    resource: TextResource,
) {
    val pink = Color(0xFFFEDDF5)
    val lightBlue = Color(android.graphics.Color.parseColor("#EEF3FF"))
    val skyBlue = Color(android.graphics.Color.parseColor("#CCEEFF"))
    // With no keys, the list built on first composition is kept across recompositions, and the
    // three colors are fixed values, so it never needs rebuilding.
    val colors = remember {
        listOf(pink, lightBlue, skyBlue)
    }
    // Clipping comes before background, so the gradient is cut to the 8 dp rounded corners; with
    // the order swapped the gradient would be painted with square corners.
    val modifier = mod.clip(RoundedCornerShape(8.dp))
    // The click color reuses skyBlue, the last stop of the gradient.
    SimpleButton(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(colors)
            ),
        clickColor = skyBlue,
        onClick = onButtonClick,
        content = {
            buildHeader(
                onClick = onIconClick,
                resource
            )
        }
    )
}

@Composable
private fun buildHeader(
    onClick: () -> Unit,
    resource: TextResource
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.questionnaire_hello),
            modifier = Modifier
                .padding(top = 8.dp)
                .size(56.dp)
        )
        // weight(1f) gives the text column all the width left after the 56 dp image and the close
        // button, which pushes the close button to the end of the row.
        Column(
            Modifier
                .weight(1f)
                .padding(start = 8.dp, top = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.questionnaire_hello_title),
                color = colorResource(R.color.questionnaire_text),
                style = AppTheme.typography.subtitle
            )
            // Below the fixed title, this line shows the caller's TextResource, resolved to a
            // string by asString.
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = asString(resource),
                color = colorResource(R.color.questionnaire_text),
                style = AppTheme.typography.body
            )
        }
        // The close color is read once so that the IconButton tint and the image's color filter
        // always match.
        val closeTint = colorResource(R.color.questionnaire_close_icon)
        IconButton(
            tint = closeTint,
            onClick = onClick,
            content = {
                Image(
                    alignment = Alignment.TopEnd,
                    colorFilter = ColorFilter.tint(closeTint),
                    painter = painterResource(R.drawable.ic_close),
                )
            }
        )
    }
}
