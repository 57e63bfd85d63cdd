/*
 * Renders an exchange amount widget: a label, then a row with a currency picker button on the left
 * and a decimal amount field on the right, framed by an animated accent border. ExchangeAmountNew
 * builds the layout and shows either a shimmer placeholder while loading or AmountInput. The
 * amount field's focus is the shared state: AmountInput reports focus changes, ExchangeAmountNew
 * stores them in pressed, and pressed drives ColumnAnimatedBorder, which traces the border on
 * focus and thins it away on blur. A click anywhere on the widget requests focus through the same
 * FocusRequester unless loading.
 */
package com.jalveno.app.widget.exchangeamount.ui.compose

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path as ComposePath
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.inputs.ChangeColorsOnDisable
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.R
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import kotlinx.coroutines.launch
import theme.AnimationsLocal
import theme.AppTheme

/**
 * Adapts AmountState to ExchangeTextInput with a decimal keyboard, a single end-aligned line and
 * 8dp rounded corners; padding is applied as top padding only, and only the presence of error is
 * passed on, as a flag.
 */
@Composable
private fun AmountInput(
    enabled: Boolean,
    state: AmountState,
    error: AmountError?,
    value: String,
    modifier: Modifier = Modifier,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    padding: Dp = 0.dp,
    onFocusChange: (Boolean) -> Unit,
    onAmountChange: (String) -> Unit,
    onErrorClick: (String) -> Unit,
) {
    // Shadows the value parameter, pairing the raw text with the additional info fields carried by
    // state.
    val value = TextInputValue.StringValue(
        stringValue = value,
        additionalInfoStringValue = state.additionalInfoText,
        additionalInfoTextDecoration = state.additionalInfoTextDecoration,
        additionalInfoSpannableString = state.additionalInfoSpannableString
    )
    // The widget-level enabled flag and state.isEnabled are passed separately; the first is a
    // direct argument, the second goes into TextInputState.
    ExchangeTextInput(
        enabled,
        TextInputState(value, null, state.isEnabled, error != null, null),
        modifier.padding(top = padding),
        ChangeColorsOnDisable(false),
        AppTheme.colors.textPrimary,
        AppTheme.typography.amount,
        visualTransformation = state.visualTransformation,
        horizontalAlignment = Alignment.End,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        maxLines = 1,
        shape = RoundedCornerShape(8.dp),
        focusRequester = focusRequester,
        onFocusChanged = { onFocusChange(it) },
        onValueChanged = onAmountChange,
        onInfoClicked = onErrorClick
    )
}

/**
 * Column that strokes its shape's outline behind its content using two animations: progress holds
 * the stroke width in dp units, where 0 hides the border, and fadeProgress holds the traced
 * fraction of the perimeter, from 0 to 1. The caller's modifier comes after drawBehind, so the
 * drawn outline spans the full column including the caller's padding.
 */
@Composable
private fun ColumnAnimatedBorder(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.accent,
    shape: Shape = RoundedCornerShape(12.dp),
    strokeWidth: Dp = 2.dp,
    settledStrokeWidth: Dp = 1.dp,
    durationMillis: Int = 500,
    fadeDurationMillis: Int = 400,
    enabled: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    val progress = remember { Animatable(0f) }
    val fadeProgress = remember { Animatable(0f) }
    // Keyed on enabled, so each flip cancels any running animation and starts the matching one.
    LaunchedEffect(key1 = enabled) {
        // On disable only the width animates to 0; fadeProgress keeps its value, so the traced
        // length stays while the stroke thins until drawing stops.
        if (!enabled) {
            progress.animateTo(0f, tween(fadeDurationMillis))
            return@LaunchedEffect
        }
        // Both values reset so every activation retraces the border from its start point.
        progress.snapTo(0f)
        fadeProgress.snapTo(0f)
        // The stroke first grows to strokeWidth, then settles at settledStrokeWidth
        // while the border is being traced around the shape.
        launch {
            // With the defaults of 500ms this grows over 166ms (500 / 3 in integer division) and
            // settles over 333ms (1000 / 3), in parallel with the trace below.
            progress.animateTo(strokeWidth.value, tween(durationMillis / 3))
            progress.animateTo(settledStrokeWidth.value, tween(durationMillis * 2 / 3))
        }
        // Runs in the effect's own coroutine alongside the launched child, so width and traced
        // length animate together.
        fadeProgress.animateTo(1f, tween(durationMillis))
    }
    Column(
        modifier = Modifier
            .focusable()
            .drawBehind {
                // Reading the animated values inside drawBehind makes each frame redraw without
                // recomposing the column.
                val currentWidth = progress.value
                if (currentWidth <= 0f) return@drawBehind
                // Every outline kind becomes a Compose path; a Generic outline already carries
                // one, the other two are built from their rect.
                val path = when (val outline = shape.createOutline(size, layoutDirection, this)) {
                    is Outline.Generic -> outline.path
                    is Outline.Rounded -> ComposePath().apply { addRoundRect(outline.roundRect) }
                    is Outline.Rectangle -> ComposePath().apply { addRect(outline.rect) }
                }
                // forceClosed is true, so the measured length includes the closing edge back to
                // the start.
                val pathMeasure = PathMeasure(path.asAndroidPath(), true)
                // Clamped to 0.1 so a zero-size layout still yields a positive length.
                val pathLength = kotlin.math.max(pathMeasure.length, 0.1f)
                val segmentPath = Path()
                // For a 400px perimeter and fadeProgress 0.25, the first 100px of the outline are
                // drawn.
                val segmentLength = pathLength * fadeProgress.value
                // The start distance is 0 while the segment is shorter than 1px and 0.001
                // afterwards; the segment begins with a move to its start point.
                pathMeasure.getSegment(
                    if (segmentLength < 1f) 0f else 0.001f,
                    segmentLength, segmentPath, true
                )
                // getSegment writes into an android.graphics.Path, which is copied into a Compose
                // path so DrawScope can draw it.
                val segment = ComposePath()
                segment.asAndroidPath().set(segmentPath)
                // currentWidth is read as dp and converted with the current density; round caps
                // extend each end by half the width.
                drawPath(
                    segment, color,
                    style = Stroke(width = currentWidth.dp.toPx(), cap = StrokeCap.Round)
                )
            }
            .then(modifier)
    ) { content() }
}

/**
 * Currency picker button capped at 128dp wide, showing the icon, full name with a dropdown arrow,
 * ticker and optional network badge; the whole content invokes onClick.
 */
@Composable
private fun Currency(
    state: CurrencyState,
    padding: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ContentButtonCustom(
        contentPadding = PaddingValues(padding),
        modifier = modifier.widthIn(max = 128.dp),
        backgroundColor = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        cornerRadius = 8.dp,
        onClick = onClick
    ) {
        Column {
            // When the image fails to load, the placeholder drawable is shown in the same 32dp
            // circle.
            GlideImage(
                state.imageUrl,
                Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                errorResId = R.drawable.ic_currency_placeholder
            )
            sizedSpacer(height = 6.dp)

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = asString(state.fullName),
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
                Icon(
                    painterResource(R.drawable.ic_arrow_down),
                    Modifier.padding(start = 4.dp),
                    AppTheme.colors.textPrimary
                )
            }

            sizedSpacer(height = 2.dp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The ticker takes the remaining row width, so a long ticker is cut with an
                // ellipsis instead of pushing the badge out.
                Text(
                    text = asString(state.ticker),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )

                // The badge row slot stays empty when the currency has no network.
                state.network?.let {
                    NetworkTypeBadge(
                        it,
                        primaryColor = state.primaryColorNetwork,
                        secondaryColor = state.secondaryColorNetwork
                    )
                }
            }
        }
    }
}

/**
 * Public entry point; the default FocusRequester is remembered per composition, and a caller can
 * pass its own to focus the amount field from outside.
 */
@Composable
fun ExchangeAmountNew(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    state: ExchangeAmountState,
    value: String,
    shape: Shape = RectangleShape,
    callbacks: ExchangeAmountCallbacks,
    padding: Dp = 0.dp,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // Tracks focus of the amount field, not touches, and decides whether the border animation is
    // active.
    var pressed by remember {
        mutableStateOf(false)
    }

    // Clicks have no ripple and only move focus to the amount field; the shape clips the surface
    // background, and the border is traced with the same shape at 3dp settling to 2dp.
    ColumnAnimatedBorder(
        modifier = modifier
            .animateContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { if (!state.isLoading) focusRequester.requestFocus() }
            .clip(shape)
            .background(AppTheme.colors.surface)
            .padding(horizontal = 4.dp, vertical = 16.dp),
        color = AppTheme.colors.accent,
        shape = shape,
        strokeWidth = 3.dp,
        settledStrokeWidth = 2.dp,
        enabled = pressed
    ) {
        Text(
            text = asString(state.amountState.label),
            modifier = Modifier.padding(start = 8.dp),
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label
        )
        Row {
            // The currency button reports clicks straight to the callbacks; it stays clickable
            // while loading.
            Currency(state.currencyState, 8.dp, onClick = callbacks.onCurrencyClick)
            // The weighted spacer pushes the amount input or placeholder to the right edge.
            weightSpacer(1f)
            // While loading, a 160 by 24dp shimmer box replaces the input, so the FocusRequester
            // is not attached to any field, which the click guard above accounts for.
            if (state.isLoading) {
                val shimmer = AnimationsLocal.current.skeletonModifier()
                Box(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(start = 16.dp, top = 5.dp, end = 12.dp)
                        .width(160.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .then(shimmer)
                )
            } else {
                // Focus changes update pressed before being forwarded, so the border starts and
                // stops in step with the callback.
                AmountInput(
                    enabled = enabled,
                    state = state.amountState,
                    error = state.error,
                    value = value,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    imeAction = imeAction,
                    keyboardActions = keyboardActions,
                    focusRequester = focusRequester,
                    padding = padding,
                    onFocusChange = {
                        pressed = it
                        callbacks.onAmountFocusChange(it)
                    },
                    onAmountChange = callbacks.onAmountChange,
                    onErrorClick = callbacks.onErrorClick
                )
            }
        }
    }
}
