/*
 * Draws the top navigation for a multi-step buy flow from a BuyTopNavState. It shows a row with an
 * optional round back button. When the state has steps and does not ask for the back button alone,
 * it also shows a step counter with a title and a tappable card holding the step subtitle and one
 * progress bar per step. The card sits in a wrapper that shrinks and fades it while the keyboard
 * opens and grows it back while it closes, based on a height measured once. The step position
 * always comes from indexOf(currentStep) in steps, and the bar row remembers the last index it saw
 * so it can tell a forward step from a backward one.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import keyboard.keyboardOpenFraction
import theme.AppTheme
import kotlin.ranges.coerceAtLeast

@Composable
fun BuyTopNav(
    state: BuyTopNavState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
    ) {
        BackButtonRow(
            state = state,
            onBack = onBack,
        )

        // Returning from the Column lambda leaves only the back row; the rest needs at least one
        // step because the counter prints steps.size and one bar is drawn per step.
        if (state.showOnlyBackButton || state.steps.isEmpty()) return@Column
        sizedSpacer(height = 4.dp)
        StepTitleRow(state)
        sizedSpacer(height = 4.dp)
        // Only the action card and the spacer below it collapse with the keyboard; the counter and
        // title above stay visible.
        CollapsingOnKeyboardContent {
            ContentButtonCustom(
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppTheme.colors.backgroundSecondary,
                cornerRadius = 8.dp,
                onClick = onAction,
            ) {
                Column {
                    StepInfoRow(state)

                    sizedSpacer(height = 8.dp)

                    StepIndicatorRow(state)
                }
            }
            sizedSpacer(height = 4.dp)
        }
        sizedSpacer(height = 4.dp)
    }
}

@Composable
private fun CollapsingOnKeyboardContent(
    content: @Composable ColumnScope.() -> Unit,
) {
    // Holds the keyboard fraction from the previous composition so the next one can tell whether
    // the keyboard is opening or closing.
    val previousKeyboardFraction = remember { mutableFloatStateOf(0f) }
    val keyboardFraction = keyboardOpenFraction()

    // клавиатура открывается — сворачиваем, закрывается — разворачиваем
    val targetProgress = when {
        // Inspection mode pins the target to 0 so previews draw the content expanded; otherwise
        // any rise in the fraction targets full collapse, any fall targets full expansion, and
        // only an unchanged fraction passes through as the target.
        LocalInspectionMode.current -> 0f
        keyboardFraction > previousKeyboardFraction.floatValue -> 1f
        keyboardFraction < previousKeyboardFraction.floatValue -> 0f
        else -> keyboardFraction
    }

    // анимация от 0f (открыт) до 1f (свёрнут)
    val collapseProgress = animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(220, easing = LinearOutSlowInEasing),
    )
    // Written after the target is chosen, so the comparison above sees the value from the previous
    // composition; moving it earlier would make both values equal and the target would just follow
    // the raw fraction.
    previousKeyboardFraction.floatValue = keyboardFraction

    // полная высота контента, измеренная один раз до сворачивания
    val contentHeight = remember { mutableIntStateOf(0) }
    // Example: a measured height of 200 px at progress 0.25 gives 150 px converted to dp; at
    // progress 1 the box is 0 high.
    val visibleHeight = with(LocalDensity.current) {
        (contentHeight.intValue * (1f - collapseProgress.value)).toDp()
    }
    val fullWidth = Modifier.fillMaxWidth()

    // Until the first measurement arrives the box wraps its content at natural height; after that
    // it is fixed to visibleHeight and clipToBounds cuts off whatever the shrinking height no
    // longer covers.
    Box(
        modifier = (if (contentHeight.intValue != 0) fullWidth.then(Modifier.height(visibleHeight)) else fullWidth)
            .clipToBounds()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    if (contentHeight.intValue == 0) {
                        // Only the first non-zero height is kept, so later size reports, including
                        // ones during collapse, never overwrite the full height that visibleHeight
                        // scales from.
                        contentHeight.intValue = size.height
                    }
                }
                .graphicsLayer {
                    // Scaling from the top centre shrinks the content toward the top edge along
                    // with the box; alpha falls 1.5 times faster, so at p = 0.5 it is 0.25 and
                    // from p of about 0.67 on the content is fully transparent.
                    val p = collapseProgress.value
                    scaleX = 1f - p
                    scaleY = 1f - p
                    transformOrigin = TransformOrigin(0.5f, 0f)
                    alpha = (1f - 1.5f * p).coerceAtLeast(0f)
                }
        ) {
            content()
        }
    }
}

@Composable
private fun BackButtonRow(
    state: BuyTopNavState,
    onBack: () -> Unit,
) {
    // The fixed 44 dp height keeps the row's space reserved while the button fades out, so the
    // content below does not jump.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
    ) {
        AnimatedVisibility(
            visible = state.showBackButton,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ContentButtonCustom(
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier.align(Alignment.CenterStart).size(40.dp),
                backgroundColor = AppTheme.colors.backgroundSecondary,
                cornerRadius = 20.dp,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                onClick = onBack,
            ) {
                Icon(painterResource(R.drawable.C), Modifier, AppTheme.colors.onSurface)
            }
        }
    }
}

@Composable
private fun toTitleValue(value: BuyTopNavState.Step): String {
    // EMPTY_STEP resolves no string resource, unlike the other steps.
    return when (value) {
        BuyTopNavState.Step.BUY -> stringResource(id = R.string.b)
        BuyTopNavState.Step.WALLET_ADDRESS -> stringResource(id = R.string.F0)
        BuyTopNavState.Step.EMPTY_STEP -> ""
    }
}

@Composable
private fun toSubtitleValue(value: BuyTopNavState.Step): String {
    return when (value) {

        BuyTopNavState.Step.BUY -> stringResource(id = R.string.E0)
        BuyTopNavState.Step.WALLET_ADDRESS -> stringResource(id = R.string.e1)
        BuyTopNavState.Step.EMPTY_STEP -> ""
    }
}

@Composable
private fun StepIndicatorRow(state: BuyTopNavState) {
    // indexOf gives -1 when currentStep is not in steps, which leaves every bar unfilled.
    val currentStepIndex = state.steps.indexOf(state.currentStep)

    // Saved across recreation so the last shown index survives; it lags one composition behind
    // because only the effect below updates it.
    val stepIndex = rememberSaveable {
        mutableIntStateOf(currentStepIndex)
    }

    // Recomputed only when currentStepIndex changes, and at that moment stepIndex still holds the
    // old index, so this captures the step being left. Example: moving from index 1 to 0 gives
    // previousStepIndex 1 and direction -1.
    val previousStepIndex = remember(currentStepIndex) { stepIndex.intValue }
    val direction = remember(currentStepIndex, previousStepIndex) {
        currentStepIndex.compareTo(previousStepIndex)
    }

    // Runs after the composition that saw the new index, so the snapshot of the old value above is
    // taken first.
    LaunchedEffect(currentStepIndex) {
        stepIndex.intValue = currentStepIndex
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Bars up to and including the current index animate to full width, later ones to zero.
        // target is the horizontal transform origin: every case except the bar left on a backward
        // step uses the left edge, so filling bars grow rightward. Example: two steps moving from
        // 1 to 0 animate bar 1 from scale 1 to 0 anchored at x = 1.
        state.steps.indices.forEach { index ->
            val targetProgress = if (index <= currentStepIndex) 1f else 0f
            // при шаге назад полоса предыдущего шага сворачивается к правому краю
            val target = when {
                direction == 1 && index == currentStepIndex -> 0f
                direction == -1 && index == previousStepIndex -> 1f
                else -> 0f
            }

            // Each bar gets its own animation state from its position in the loop.
            val progress = animateFloatAsState(
                targetValue = targetProgress,
                animationSpec = tween(durationMillis = 320, easing = LinearEasing),
            )

            Box(
                Modifier
                    .weight(1f)
                    .height(3.dp)
                    .clip(RoundedCornerShape(1.5.dp))
                    .background(color = AppTheme.colors.primary)
            ) {
                // The accent fill always covers the whole track and is only scaled horizontally in
                // the graphics layer, so its layout size never changes while it animates.
                Box(
                    Modifier
                        .graphicsLayer {
                            transformOrigin = TransformOrigin(target, 0.5f)
                            scaleX = progress.value
                        }
                        .fillMaxSize()
                        .background(color = AppTheme.colors.accent)
                )
            }
        }
    }
}

@Composable
private fun StepInfoRow(state: BuyTopNavState) {
    // SpaceBetween pushes the subtitle and the icon to opposite ends of the card.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = toSubtitleValue(state.currentStep),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )

        Icon(
            painterResource(id = R.drawable.P),
            Modifier.size(24.dp),
            AppTheme.colors.onSurface
        )
    }
}

@Composable
private fun StepTitleRow(state: BuyTopNavState) {
    Row {
        sizedSpacer(width = 8.dp)
        // Shows a 1-based step number and crossfades when it changes; a currentStep missing from
        // steps shows 0.
        Crossfade(targetState = state.steps.indexOf(state.currentStep) + 1) { stepNumber ->
            Text(
                text = stepNumber.toString(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        // The accent suffix uses the total step count, so on the second of three steps the row
        // reads 2/3 together with the number before it.
        with(state) {
            Text(
                text = "/" + steps.size,
                color = AppTheme.colors.accent,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }

        sizedSpacer(width = 8.dp)

        // Keyed by the resolved string, so the title crossfades only when the displayed text
        // changes.
        Crossfade(targetState = toTitleValue(state.currentStep)) { title ->
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }

        sizedSpacer(width = 8.dp)
    }
}
