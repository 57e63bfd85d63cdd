/*
 * Renders a triggered-alert widget by switching on its view state. Data is handed to
 * TriggeredAlertData. An error shows a centred message with two buttons. Loading shows a fixed
 * skeleton placeholder. TriggeredAlert is the only public entry point; the two private composables
 * hold no state and only receive strings and callbacks from it.
 */
package com.jalveno.app.widget.triggeredalert.ui.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AnimationsLocal
import theme.AppTheme
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.buttons.api.SecondaryButtonL
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewState

/**
 * Draws an image, the message and two equal-width buttons. onSecondaryClick goes to the left
 * secondary button and onPrimaryClick to the right primary one. TriggeredAlert passes onBackClick
 * and then onTryAgainClick, so swapping the argument order there would swap the button actions.
 */
@Composable
private fun ErrorContent(message: String, onSecondaryClick: () -> Unit, onPrimaryClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(colorResource(R.color.b))
            .padding(horizontal = 16.dp),
    ) {
        sizedSpacer(40.dp)
        Image(
            painter = painterResource(id = R.drawable.j1),
            modifier = Modifier.padding(10.dp).size(36.dp)
        )
        sizedSpacer(4.dp)
        androidx.compose.material.Text(
            text = message,
            color = colorResource(R.color.i),
            style = AppTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
        sizedSpacer(32.dp)
        // Intrinsic height lets both buttons stretch to the taller one.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons use weight 1f, so the width left after the 8dp spacer is split in half.
            // For example, 328dp of row width gives 160dp per button.
            SecondaryButtonL(
                text = stringResource(R.string.d),
                enabled = true,
                onClick = onSecondaryClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            )
            sizedSpacer(width = 8.dp)
            PrimaryButtonL(
                text = stringResource(R.string.v),
                enabled = true,
                onClick = onPrimaryClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            )
        }
        sizedSpacer(16.dp)
    }
}

/**
 * Draws a static skeleton of circles, bars and blocks with fixed sizes. Its height does not depend
 * on any data, so the outer animateContentSize animates the jump when real content replaces it.
 */
@Composable
private fun LoadingContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(colorResource(R.color.b))
            .padding(horizontal = 16.dp),
    ) {
        val largeShape = RoundedCornerShape(8.dp)
        val smallShape = RoundedCornerShape(4.dp)
        // One skeleton modifier is built with a rectangle shape and reused by every placeholder.
        // Each Box clips to its own shape before applying it with then, so the circle and rounded
        // corners come from clip. The clip must come first for the skeleton drawing to be cut to
        // that shape.
        val skeletonModifier = AnimationsLocal.current.skeletonModifier(RectangleShape)
        sizedSpacer(40.dp)
        // align on a Column child overrides the Column's Alignment.Start for this box alone,
        // centring it. The later full-width blocks and rows set no alignment and stay at the
        // start.
        Box(
            Modifier
                .clip(CircleShape)
                .then(skeletonModifier)
                .align(alignment = Alignment.CenterHorizontally)
                .size(42.dp)
        )
        sizedSpacer(18.dp)
        Box(
            Modifier
                .clip(largeShape)
                .then(skeletonModifier)
                .align(alignment = Alignment.CenterHorizontally)
                .size(width = 168.dp, height = 20.dp)
        )
        sizedSpacer(12.dp)
        Box(
            Modifier
                .clip(smallShape)
                .then(skeletonModifier)
                .align(alignment = Alignment.CenterHorizontally)
                .size(width = 130.dp, height = 32.dp)
        )
        sizedSpacer(24.dp)
        Box(
            Modifier
                .clip(largeShape)
                .then(skeletonModifier)
                .fillMaxWidth()
                .height(70.dp)
        )
        sizedSpacer(40.dp)
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .size(92.dp, 16.dp)
            )
            // The weighted spacer takes whatever width the two fixed bars, 92dp and 151dp, leave
            // over, separating them within the row.
            weightSpacer(1f)
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .size(151.dp, 16.dp)
            )
        }
        sizedSpacer(16.dp)
        // The Divider gets the skeleton modifier with no clip, so it is drawn as a plain line.
        Divider(modifier = skeletonModifier)
        sizedSpacer(23.dp)
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .size(92.dp, 16.dp)
            )
            weightSpacer(1f)
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .size(151.dp, 16.dp)
            )
        }
        sizedSpacer(40.dp)
        Box(
            Modifier
                .clip(largeShape)
                .then(skeletonModifier)
                .fillMaxWidth()
                .height(29.dp)
        )
        sizedSpacer(24.dp)
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The two 48dp blocks split the width equally around the 8dp gap, in the same way as
            // the two buttons in ErrorContent.
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .weight(1f)
                    .height(48.dp)
            )
            sizedSpacer(width = 8.dp)
            Box(
                Modifier
                    .clip(smallShape)
                    .then(skeletonModifier)
                    .weight(1f)
                    .height(48.dp)
            )
        }
        sizedSpacer(16.dp)
    }
}

@Composable
fun TriggeredAlert(
    viewState: TriggeredAlertViewState,
    onBackClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onBuyClick: () -> Unit,
    onSellClick: () -> Unit,
    onExchangeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateContentSize is chained onto the caller's modifier, so any height change between
    // loading, error and data content is animated rather than applied at once.
    Box(modifier = modifier.animateContentSize(), contentAlignment = Alignment.TopStart) {
        // Binding viewState to a local val lets the branches smart-cast to Data and Error and read
        // their fields. Loading is matched as a single value rather than by type. asString turns
        // the error message into a plain String before ErrorContent receives it.
        when (val state = viewState) {
            is TriggeredAlertViewState.Data -> TriggeredAlertData(state, onBuyClick, onSellClick, onExchangeClick)
            is TriggeredAlertViewState.Error -> ErrorContent(asString(state.message), onBackClick, onTryAgainClick)
            TriggeredAlertViewState.Loading -> LoadingContent()
        }
    }
}
