/*
 * Renders a vertically scrollable, width-capped screen with two parts: a 64dp header row holding a
 * title and a close icon button, and a centred column below it. The column stacks a rounded image,
 * a second title, the description text and two full-width large buttons, separated by fixed
 * spacers. The composable keeps no state of its own. The only content taken from the state is
 * state.description, and every click goes straight to the callback passed in, so all behaviour is
 * decided by the caller.
 */
package com.jalveno.app.widget.safepal.youlost.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.core.IconButtonNew
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewState
import theme.AppTheme

@Composable
internal fun SafepalYouLost(
    state: SafepalYouLostViewState,
    onCloseClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The whole screen scrolls, so the buttons stay reachable when the content is taller than the
    // viewport, for example on short screens or with large font scales.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .withMaxWidth(),
    ) {
        // The end padding is 8dp rather than 16dp because the icon button below adds its own 8dp
        // padding. That puts the icon 8 + 8 = 16dp from the edge, matching the title's 16dp start
        // inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.k3),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h5,
            )
            // Closing calls onCloseClick directly, with no extra work, unlike the two buttons at
            // the bottom, whose behaviour depends entirely on the lambdas the caller supplies.
            IconButtonNew(
                icon = R.drawable.x,
                padding = 8.dp,
                onClick = onCloseClick,
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The clip follows the size set by withMaxWidth, so the 12dp corners are drawn on the
            // image's final bounds.
            Image(
                painter = painterResource(R.drawable.M1),
                modifier = Modifier
                    .withMaxWidth()
                    .clip(RoundedCornerShape(12.dp)),
            )
            sizedSpacer(24.dp)
            Text(
                text = stringResource(R.string.l3),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle,
            )
            sizedSpacer(8.dp)
            // An empty description still takes part in the layout, so the 8dp and 24dp spacers
            // around it remain.
            Text(
                text = state.description,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1,
            )
            sizedSpacer(24.dp)
            // The filled primary button comes first and the outline button second, each stretched
            // to the column's full width.
            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.PRIMARY,
                text = stringResource(R.string.i3),
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(),
            )
            sizedSpacer(10.dp)
            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.OUTLINE,
                text = stringResource(R.string.j3),
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
            )
            // The bottom spacer keeps a 16dp gap under the last button when the screen is scrolled
            // to its end.
            sizedSpacer(16.dp)
        }

    }
}
