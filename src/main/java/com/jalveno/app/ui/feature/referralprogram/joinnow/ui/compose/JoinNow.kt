/*
 * Builds a referral "join now" screen: a fixed top bar with a back button, then a scrolling column
 * with an image, a block of body text and two buttons. Every visible string is picked by small
 * private `when` functions from `viewState.type`, and for SENDER some also depend on
 * `openFromNotExistingAppLink`. The caller's three callbacks go straight to the back icon and the
 * two buttons. Top padding comes from a helper that listens to window insets and keeps the largest
 * status bar height seen, so the layout does not jump when the inset changes.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.designsystem.ChButton
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonSize
import com.jalveno.app.compose.ui_kit.designsystem.ChButtonType
import com.jalveno.app.compose.ui_kit.topnav.Back
import com.jalveno.app.compose.ui_kit.topnav.MiddleContent
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.JoinNowScreenParams
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.JoinNowViewState
import theme.AppTheme

/**
 * Stacks five texts with fixed spacers between them. The description and detail strings depend
 * only on `type`, while the main text also depends on `openFromNotExistingAppLink`.
 */
@Composable
private fun Body(
    viewState: JoinNowViewState
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The literal "200" fills a format placeholder in the chosen description string, and
        // `stringResource` formats it with the resource's own pattern.
        Text(
            text = stringResource(getDescriptionRes(viewState.type), "200"),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textAccent,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyBold
        )
        sizedSpacer(height = 28.dp)
        Text(
            text = stringResource(id = R.string.a3),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title1
        )
        sizedSpacer(height = 16.dp)
        Text(
            text = stringResource(id = getMainTextRes(viewState)),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textAccent,
            style = AppTheme.typography.body1
        )
        sizedSpacer(height = 16.dp)
        Text(
            text = stringResource(id = R.string.b3),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title1
        )
        sizedSpacer(height = 16.dp)
        // The two literals are passed positionally, so the first placeholder in the detail string
        // receives "10" and the second receives "200".
        Text(
            text = stringResource(getDetailTextRes(viewState.type), "10", "200"),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textAccent,
            style = AppTheme.typography.body1
        )
    }
}

/**
 * The caller's `modifier` goes to the inner scrolling column, not the outer one, so the top bar
 * stays fixed while only the content below it scrolls.
 */
@Composable
fun JoinNow(
    viewState: JoinNowViewState,
    onBackCallback: () -> Unit,
    onMainButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(id = getTitleRes(viewState.type))
    val statusBarPadding = rememberStableStatusBarTopPadding()

    // The status bar padding sits on the outermost column, so the top bar and the content both
    // start below the status bar.
    Column(
        modifier = Modifier.padding(top = statusBarPadding)
    ) {
        TopNav(
            navigationIcon = {
                Back(onClick = onBackCallback)
            },
            middleContent = MiddleContent.Title(
                text = title.spannableString
            ),
            titleStyle = AppTheme.typography.title1
        )

        // Because `padding` comes after `verticalScroll`, the 56dp is added inside the scrolled
        // content as extra space at its end, not outside the viewport.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 56.dp)
        ) {
            sizedSpacer(height = 8.dp)

            // Padding comes before `clip`, so the 12dp rounded corners and the background apply to
            // the inset area. Clipping before `background` keeps the background inside the rounded
            // shape.
            Image(
                painter = painterResource(id = R.drawable.G1),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.backgroundSecondary)
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            sizedSpacer(height = 16.dp)

            Body(viewState = viewState)

            sizedSpacer(height = 16.dp)

            // The primary label changes with the type and the link flag, while the secondary text
            // button below always shows the same string.
            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.PRIMARY,
                text = stringResource(id = getButtonTextRes(viewState)),
                onClick = onMainButtonClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )

            sizedSpacer(height = 10.dp)

            ChButton(
                size = ChButtonSize.L,
                type = ChButtonType.TEXT,
                text = stringResource(id = R.string.y2),
                onClick = onSecondaryButtonClick,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            )

            sizedSpacer(height = 16.dp)
        }
    }
}

@StringRes
private fun getTitleRes(type: JoinNowScreenParams.Type): Int {
    // The `when` has no else branch, so a new `Type` value fails to compile here until it is
    // mapped. RECEIVER and RECEIVER_INFO share one title.
    return when (type) {
        JoinNowScreenParams.Type.SENDER -> R.string.Y2
        JoinNowScreenParams.Type.RECEIVER,
        JoinNowScreenParams.Type.RECEIVER_INFO -> R.string.O2
    }
}

@StringRes
private fun getMainTextRes(viewState: JoinNowViewState): Int {
    // For example, SENDER with the flag true gives d3, SENDER with it false gives c3, and RECEIVER
    // gives M2.
    return when (viewState.type) {
        JoinNowScreenParams.Type.SENDER -> {
            if (viewState.openFromNotExistingAppLink) {
                R.string.d3
            } else {
                R.string.c3
            }
        }
        JoinNowScreenParams.Type.RECEIVER -> R.string.M2
        JoinNowScreenParams.Type.RECEIVER_INFO -> R.string.U2
    }
}

@StringRes
private fun getDetailTextRes(type: JoinNowScreenParams.Type): Int {
    return when (type) {
        JoinNowScreenParams.Type.SENDER -> R.string.e3
        JoinNowScreenParams.Type.RECEIVER,
        JoinNowScreenParams.Type.RECEIVER_INFO -> R.string.N2
    }
}

@StringRes
private fun getButtonTextRes(viewState: JoinNowViewState): Int {
    // SENDER without the link flag and RECEIVER share the same label x2. Only RECEIVER_INFO and
    // the flagged SENDER case differ.
    return when (viewState.type) {
        JoinNowScreenParams.Type.SENDER -> {
            if (viewState.openFromNotExistingAppLink) {
                R.string.z2
            } else {
                R.string.x2
            }
        }
        JoinNowScreenParams.Type.RECEIVER -> R.string.x2
        JoinNowScreenParams.Type.RECEIVER_INFO -> R.string.u2
    }
}

@StringRes
private fun getDescriptionRes(type: JoinNowScreenParams.Type): Int {
    // Works like `getTitleRes`: SENDER gets its own description, and both receiver types share P2.
    return when (type) {
        JoinNowScreenParams.Type.SENDER -> R.string.Z2
        JoinNowScreenParams.Type.RECEIVER,
        JoinNowScreenParams.Type.RECEIVER_INFO -> R.string.P2
    }
}

// Keeps the largest status bar inset seen so far, so the top padding never shrinks.
@Composable
private fun rememberStableStatusBarTopPadding(): Dp {
    val view = LocalView.current
    val density = LocalDensity.current
    // `latestTopInset` is written by the insets listener, while `stableTopInset` only ever grows
    // during composition. Both are in raw pixels.
    val latestTopInset = remember { mutableIntStateOf(0) }
    val stableTopInset = remember { mutableIntStateOf(0) }

    DisposableEffect(view) {
        // Setting this listener replaces any other listener on the same view. It returns `insets`
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            latestTopInset.intValue = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            insets
        }

        // Reads the current root insets right away, so the first frame can use a real value. If
        // the view is not attached this is null and the value stays 0.
        ViewCompat.getRootWindowInsets(view)
            ?.let { currentInsets ->
                latestTopInset.intValue =
                    currentInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }

        // Asks the view to dispatch insets again, so the listener above runs and fills in the
        // value.
        ViewCompat.requestApplyInsets(view)

        // The effect is keyed on `view`, so a new view clears the old listener here and registers
        // a fresh one.
        onDispose {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }

    // Reading `latestTopInset` here subscribes this composition to it, so a write from the
    // listener causes recomposition. For example, insets of 0, then 63, then 0 leave the stable
    // value at 63.
    if (latestTopInset.intValue > stableTopInset.intValue) {
        stableTopInset.intValue = latestTopInset.intValue
    }

    // Converts pixels to Dp with the current density. For example, 63px at density 2.625 becomes
    // 24dp.
    return with(density) { stableTopInset.intValue.toDp() }
}
