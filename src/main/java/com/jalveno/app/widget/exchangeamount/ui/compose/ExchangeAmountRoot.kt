/*
 * Renders an amount-entry row: a text input on the left, a thin separator, and a tappable currency
 * button on the right. A network badge floats on the currency button's top edge, and an animated
 * error row sits under the input. ExchangeAmountRoot places these in a ConstraintLayout, gives
 * each private composable its slice of ExchangeAmountState and wires it to
 * ExchangeAmountCallbacks. Focus flows upward: AmountInput reports focus changes, the root stores
 * them to fade the separator and also forwards them to onAmountFocusChange. The error row shows
 * the error's value as a button that hands that value to onErrorClick.
 */
package com.jalveno.app.widget.exchangeamount.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.badges.NetworkTypeBadge
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.ui_kit.inputs.ChangeColorsOnDisable
import com.jalveno.app.compose.ui_kit.inputs.TextInput
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.R
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountError
import com.jalveno.app.widget.exchangeamount.domain.entity.AmountState
import com.jalveno.app.widget.exchangeamount.domain.entity.CurrencyState
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountCallbacks
import com.jalveno.app.widget.exchangeamount.domain.entity.ExchangeAmountState
import theme.AppTheme
import theme.toTextStyle

/**
 * Lays out the whole row. Any non-null state.error both turns the input's error styling on and
 * shows the error row. The focusRequester defaults to a remembered instance, so callers only need
 * to pass one if they want to move focus into the input themselves.
 */
@Composable
fun ExchangeAmountRoot(
    state: ExchangeAmountState,
    label: String,
    callbacks: ExchangeAmountCallbacks,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    ConstraintLayout(modifier = modifier) {
        // All references are created up front, so a constraint may point at a composable declared
        // further down, as the input does with dividerRef.
        val (amountRef, dividerRef, networkRef, currencyRef, errorRef) = createRefs()

        // Only drives the separator's fade. It is plain remember, so unlike the input's own
        // saveable focus flag it starts as false again after the state is recreated.
        var isAmountFocused by remember { mutableStateOf(false) }

        AmountInput(
            modifier = Modifier.constrainAs(amountRef) {
                height = Dimension.preferredWrapContent
                // The input fills whatever width lies between the parent start and the separator,
                // so it absorbs the space that the fixed-width currency button leaves.
                width = Dimension.fillToConstraints
                start.linkTo(parent.start)
                end.linkTo(dividerRef.start)
                top.linkTo(parent.top)
            },
            state = state.amountState,
            isError = state.error != null,
            onValueChange = callbacks.onAmountChange,
            label = label,
            imeAction = imeAction,
            keyboardActions = keyboardActions,
            focusRequester = focusRequester,
            onFocusChange = {
                isAmountFocused = it
                callbacks.onAmountFocusChange(it)
            }
        )

        // The divider fades out while the amount input is focused
        val dividerAlpha by animateFloatAsState(
            targetValue = if (isAmountFocused) 0f else 1f,
            animationSpec = tween(durationMillis = 500)
        )

        HorizontalDivider(
            alpha = dividerAlpha,
            modifier = Modifier.constrainAs(dividerRef) {
                height = Dimension.preferredWrapContent
                // A fixed 1dp width with top and bottom linked makes this a vertical line beside
                // the input.
                width = Dimension.value(1.dp)
                start.linkTo(amountRef.end)
                end.linkTo(currencyRef.start)
                top.linkTo(parent.top)
                // Bottom links to the input rather than the parent, so the error row appearing
                // below does not stretch the separator.
                bottom.linkTo(amountRef.bottom)
            }
        )

        // Shared by the button's inner padding and the badge's start margin, so the badge lines up
        // with the currency text.
        val currencyPadding = 12.dp

        Currency(
            state = state.currencyState,
            contentPadding = currencyPadding,
            modifier = Modifier.constrainAs(currencyRef) {
                height = Dimension.preferredWrapContent
                start.linkTo(dividerRef.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // Like the separator, the button is held to the input's height and does not
                // stretch over the error row.
                bottom.linkTo(amountRef.bottom)
            },
            onClick = callbacks.onCurrencyClick
        )

        // The network badge sits on the top edge of the currency button
        AnimatedVisibility(
            visible = state.currencyState.network != null,
            modifier = Modifier.constrainAs(networkRef) {
                // Centring on the button's top edge makes the badge straddle that edge, half above
                // and half over the button.
                centerAround(currencyRef.top)
                start.linkTo(currencyRef.start, margin = currencyPadding)
            }
        ) {
            // During the exit animation this content is still composed while network is already
            // null. This check skips the badge in that case.
            if (state.currencyState.network != null) {
                NetworkTypeBadge(
                    name = state.currencyState.network,
                    primaryColor = state.currencyState.primaryColorNetwork,
                    secondaryColor = state.currencyState.secondaryColorNetwork
                )
            }
        }

        AmountError(
            error = state.error,
            modifier = Modifier.constrainAs(errorRef) {
                width = Dimension.fillToConstraints
                top.linkTo(amountRef.bottom)
                // A bias of 0 with fillToConstraints gives the error row exactly the input's
                // width, starting at its left edge and never reaching under the currency button.
                centerHorizontallyTo(amountRef, 0f)
            },
            onErrorClick = callbacks.onErrorClick
        )
    }
}

/**
 * The label parameter is passed as the input's string value, while state.label becomes the
 * TextInput label. Focus changes update a local flag before being passed on to onFocusChange.
 */
@Composable
private fun AmountInput(
    state: AmountState,
    label: String,
    isError: Boolean,
    modifier: Modifier = Modifier,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    onFocusChange: (hasFocus: Boolean) -> Unit,
    onValueChange: (String) -> Unit
) {
    // Saveable, so after recreation the input keeps showing raw text if it was focused, instead of
    // the formatted value.
    var isFocused by rememberSaveable { mutableStateOf(false) }

    TextInput(
        state = TextInputState(
            value = TextInputValue.StringValue(
                stringValue = label,
                additionalInfoStringValue = state.additionalInfoText,
                additionalInfoTextDecoration = state.additionalInfoTextDecoration,
                additionalInfoSpannableString = state.additionalInfoSpannableString
            ),
            label = state.label,
            isEnabled = state.isEnabled,
            isError = isError
        ),
        modifier = modifier,
        disable = ChangeColorsOnDisable(false),
        labelColor = colorResource(R.color.text_primary),
        labelTextStyle = AppTheme.typography.bodySmall.toTextStyle(),
        textStyle = AppTheme.typography.bodyMedium.toTextStyle(),
        // The formatted value is shown only while the input is not focused
        visualTransformation = if (!isFocused) state.visualTransformation else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = imeAction),
        keyboardActions = keyboardActions,
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 4.dp),
        focusRequester = focusRequester,
        onFocusChanged = {
            isFocused = it
            onFocusChange(it)
        },
        onValueChange = onValueChange
    )
}

/**
 * The outer box paints the background colour over the whole cell, and the inner box draws the line
 * on top at the given alpha. At alpha 0 only the background is visible, which hides the line
 * without changing layout.
 */
@Composable
private fun HorizontalDivider(
    alpha: Float,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.background(colorResource(R.color.background))) {
        // The vertical padding insets the line by 8dp at each end, so on a 56dp-tall cell the
        // visible line is 40dp.
        Box(
            modifier = modifier
                .alpha(alpha)
                .padding(vertical = 8.dp)
                .fillMaxSize()
                .background(colorResource(R.color.divider))
        )
    }
}

@Composable
private fun AmountError(
    error: AmountError?,
    modifier: Modifier = Modifier,
    onErrorClick: (String) -> Unit
) {
    // Fade animates a Float and expand or shrink animates an IntSize, so two specs are needed;
    // both last 500ms so they finish together.
    val fadeSpec = tween<Float>(durationMillis = 500)
    val sizeSpec = tween<IntSize>(durationMillis = 500)
    AnimatedVisibility(
        visible = error != null,
        modifier = modifier,
        enter = fadeIn(animationSpec = fadeSpec) + expandVertically(animationSpec = sizeSpec),
        exit = fadeOut(animationSpec = fadeSpec) + shrinkVertically(animationSpec = sizeSpec)
    ) {
        // Keeps the last non-null error so it stays visible during the exit animation
        val shownError = error.rememberPrevious { _, newValue -> newValue != null } ?: error
        // Both error kinds map to a message resource plus the error's value, which becomes the
        // text on the fix button.
        val action = when (shownError) {
            is AmountError.Max -> {
                AmountErrorData(
                    text = stringResource(R.string.amount_error_max),
                    fixValue = shownError.value
                )
            }
            is AmountError.Min -> {
                AmountErrorData(
                    text = stringResource(R.string.amount_error_min),
                    fixValue = shownError.value
                )
            }
            // With no error to show, nothing is drawn inside the animated container.
            null -> null
        }
        action?.let {
            // The same interaction source is handed to the button, so isPressed follows presses on
            // the whole row and is used to swap the value chip's colours.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // Not pressed gives white text on an error-coloured chip; pressed drops the chip and
            // draws the value text in the error colour instead.
            val valueColor = if (isPressed) colorResource(R.color.error) else Color.White
            // A tap passes the shown value to onErrorClick, letting the caller apply it as the
            // amount.
            ContentButtonCustom(
                contentPadding = PaddingValues(),
                modifier = Modifier.padding(top = 2.dp),
                cornerRadius = 2.dp,
                interactionSource = interactionSource,
                onClick = { onErrorClick(it.fixValue) }
            ) {
                // Weight makes the message take the width left after the value chip, which pushes
                // the chip to the end of the row.
                Text(
                    text = it.text,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.error),
                    style = AppTheme.typography.caption.toTextStyle()
                )
                // The start padding comes before any background, so the 4dp gap stays outside the
                // chip; the later padding sits inside it.
                var valueModifier: Modifier = Modifier.padding(start = 4.dp)
                if (!isPressed) {
                    valueModifier = valueModifier.background(colorResource(R.color.error), RoundedCornerShape(2.dp))
                }
                Text(
                    text = it.fixValue,
                    modifier = valueModifier.padding(horizontal = 4.dp, vertical = 2.dp),
                    color = valueColor,
                    style = AppTheme.typography.caption.toTextStyle()
                )
            }
        }
    }
}

/**
 * The button rounds only its right corners, mirroring the input's left-rounded shape, so the two
 * read as one field. It shows the currency name, the ticker and a chevron, and taps go to onClick.
 */
@Composable
private fun Currency(
    state: CurrencyState,
    contentPadding: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    ContentButtonCustom(
        contentPadding = PaddingValues(contentPadding),
        modifier = modifier.clip(
            RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 0.dp)
        ),
        backgroundColor = colorResource(R.color.background),
        onClick = onClick
    ) {
        // The fixed 62dp width keeps the button the same size for every currency, so the input's
        // width does not jump. Longer names and tickers are cut to one line with an ellipsis.
        Column(
            modifier = Modifier.width(62.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = asString(state.fullName),
                color = colorResource(R.color.text_primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium.toTextStyle()
            )
            Text(
                text = asString(state.ticker),
                color = colorResource(R.color.text_secondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodySmall.toTextStyle()
            )
        }
        // The chevron sits after the text column with a 4dp gap, tinted like the ticker.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            modifier = Modifier.padding(start = 4.dp),
            tint = colorResource(R.color.text_secondary)
        )
    }
}
