/*
 * Renders an editable price for an alert as a centred column: an optional up or down movement
 * icon, a numeric text field, and a percent line beneath it. Each edit is cleaned by
 * formattedAsNumber, then reported through onTextChanged and stored. A LaunchedEffect copies
 * outside changes of state.price back into the field. Widths from measureTextWidth choose between
 * two text styles and decide whether a long value is shortened while unfocused or scrolled while
 * focused. Two helpers can request focus on first composition and clear it when the keyboard
 * closes.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.visualTransformation.CurrencyAndDotsVisualTransformation
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.alerts.AlertsPriceTextFieldState.Movements
import kotlinx.coroutines.delay
import theme.AppTheme

@Composable
fun AlertsPriceTextField(
    state: AlertsPriceTextFieldState,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    requestFocusOnStart: Boolean = true,
    clearFocusWhenDone: Boolean = true,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val defaultTextStyle = AppTheme.typography.body
        val measureStyle = AppTheme.typography.bodyMedium
        // Both width checks below compare against this limit: screen width minus a fixed 100.dp.
        val maxWidth = LocalConfiguration.current.screenWidthDp.dp - 100.dp
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current

        // Remembered without a key, so the field keeps its own selection and is seeded from
        // state.price only once.
        var textFieldValue by remember { mutableStateOf(TextFieldValue(state.price.formattedAsNumber())) }
        val text = textFieldValue.text

        // Only the text is replaced, and the selection is kept. The comparison skips the write
        // when the new price equals what the user's own edit already stored.
        LaunchedEffect(state.price) {
            val formatted = state.price.formattedAsNumber()

            if (textFieldValue.text != formatted) {
                textFieldValue = textFieldValue.copy(text = formatted)
            }
        }

        // Width of the text with one group separator per three digits
        val textWidth = remember(text) {
            // The separator count comes from the full text length, including any dot and fraction
            // digits. For example, "12345" gives (5 - 1) / 3 = 1 extra comma.
            measureTextWidth(
                textMeasurer,
                density,
                state.currencySymbol + text + ",".repeat((text.length - 1) / 3),
                defaultTextStyle
            )
        }
        // This is how many "0" glyphs in the smaller style fit in maxWidth, minus one. For
        // example, 260.dp / 10.dp = 26 gives 25. With no key it is computed once and never follows
        // later text or screen changes.
        val maxLength = remember {
            (maxWidth / measureTextWidth(textMeasurer, density, "0", measureStyle)).toInt() - 1
        }
        var textStyle by remember { mutableStateOf(defaultTextStyle) }
        var showDigits by remember { mutableStateOf(false) }
        var scrollEnabled by remember { mutableStateOf(false) }

        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()

        // If the full-size text with separators is too wide, the smaller style is used. The text
        // is then measured again without separators to see whether it still overflows.
        if (textWidth > maxWidth) {
            textStyle = measureStyle
            val reducedTextWidth = remember(text) {
                measureTextWidth(textMeasurer, density, state.currencySymbol + text, measureStyle)
            }
            // Overflow needs both conditions: the text is wider than maxWidth and has more
            // characters than maxLength.
            val overflows = reducedTextWidth > maxWidth && text.length > maxLength
            // At most one of these holds. Unfocused overflowing text is shortened through
            // showDigits, and focused overflowing text scrolls instead.
            showDigits = overflows && !isFocused
            scrollEnabled = overflows && isFocused
        } else {
            textStyle = defaultTextStyle
            showDigits = false
            scrollEnabled = false
        }

        // A lone "0" is drawn in the secondary colour.
        val color = if (text == "0") colorResource(R.color.text_secondary) else colorResource(R.color.text_primary)

        // The sanitized text, not the raw input, is both reported and stored, with the new
        // selection kept as given. maxLength is passed to the visual transformation only when
        // showDigits is set; otherwise it gets 1000.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                val sanitized = newValue.text.formattedAsNumber()
                onTextChanged(sanitized)
                textFieldValue = newValue.copy(text = sanitized)
            },
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .focusRequester(focusRequester)
                .horizontalScroll(rememberScrollState(), enabled = scrollEnabled),
            textStyle = textStyle.copy(
                color = color
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            maxLines = 1,
            visualTransformation = CurrencyAndDotsVisualTransformation(
                if (!showDigits) 1000 else maxLength,
                state.currencySymbol,
                showDigits,
            ),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colorResource(R.color.cursor)),
            decorationBox = @Composable { innerTextField ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its spacer appear only for UP or DOWN. This guard keeps the
                    // NOTHING branch below, which exists to make the when exhaustive, from being
                    // reached.
                    if (state.movement != Movements.NOTHING) {
                        Image(
                            painterResource(
                                when (state.movement) {
                                    Movements.UP -> R.drawable.ic_price_up
                                    Movements.DOWN -> R.drawable.ic_price_down
                                    Movements.NOTHING -> 0
                                }
                            ),
                            Modifier.size(24.dp),
                        )
                        sizedSpacer(width = 4.dp)
                    }

                    // The editable text sits after the icon, followed by a 2.dp trailing gap.
                    innerTextField()

                    sizedSpacer(width = 2.dp)
                }
            })
        sizedSpacer(height = 8.dp)

        Text(
            state.percent,
            color = colorResource(R.color.text_primary),
            maxLines = 1,
            style = AppTheme.typography.bodySmall
        )

        if (requestFocusOnStart) {
            RequestFocusOnStart(focusRequester)
        }

        if (clearFocusWhenDone) {
            ClearFocusWhenDone(requestFocusOnStart)
        }
    }
}

@Composable
private fun RequestFocusOnStart(focusRequester: FocusRequester) {
    // This flag makes the request run only once for as long as this composable stays in
    // composition.
    var focusRequested by remember { mutableStateOf(false) }

    // Setting the flag restarts this effect, but the check then skips a second request.
    LaunchedEffect(focusRequested) {
        if (!focusRequested) {
            focusRequested = true
            focusRequester.requestFocus()
        }
    }
}

// Clears the focus once the keyboard gets hidden
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ClearFocusWhenDone(requestFocusOnStart: Boolean) {
    val focusManager = LocalFocusManager.current
    val imeVisible = WindowInsets.isImeVisible
    // The starting value of false means a keyboard already open at first composition never counts
    // as a close.
    var prevImeVisible by remember { mutableStateOf(false) }

    LaunchedEffect(imeVisible) {
        if (requestFocusOnStart) {
            // While this delay runs, a change of imeVisible cancels this run before prevImeVisible
            // is updated.
            delay(100)
        }

        // Focus is cleared only on a change from visible to hidden.
        if (prevImeVisible && !imeVisible) {
            focusManager.clearFocus()
        }
        prevImeVisible = imeVisible
    }
}

/**
 * For example, "000" gives "0", "." gives "", and "007.5" gives "7.5". Also ".5" gives "0.5", and
 * "1.2.3" gives "1.23".
 */
private fun String.formattedAsNumber(): String {
    if (isBlank()) return ""
    if (all { it == '0' }) return "0"

    val len = length
    if (len == 1 && this[0] == '.') return ""
    if (len == 2 && this[0] == '0' && this[1] == '.') return "0."

    val sb = StringBuilder()
    var i = 0
    while (i < len) {
        val c = this[i]
        // Every character other than a digit or a dot is dropped here.
        if (c.isDigit() || c == '.') sb.append(c)
        i++
    }

    val cleanInput = sb.toString()
    // Without a dot, leading zeros are stripped. Text that cleans down to zeros only, such as
    // "0a", returns "".
    if (!cleanInput.contains('.')) {
        i = 0
        val cleanLength = cleanInput.length
        while (i < cleanLength) {
            if (cleanInput[i] != '0') return cleanInput.substring(i)
            i++
        }
        return ""
    }
    val firstDot = cleanInput.indexOf('.')
    // Only the first dot is kept. Fraction digits are taken from everything after it, so later
    // dots vanish.
    val int = cleanInput.substring(0, firstDot)

    val frac = if (firstDot + 1 < cleanInput.length) {
        val fracDigits = StringBuilder()
        val s = cleanInput.substring(firstDot + 1)
        s.forEach { if (it.isDigit()) fracDigits.append(it) }
        fracDigits.toString()
    } else ""

    // A dot is always inserted before the split, so the split always yields exactly two parts.
    val normalized = (int + "." + frac).split('.', limit = 2)
    val intPart = normalized[0]
    val fracPart = normalized[1]

    i = 0
    val intLength = intPart.length
    while (i < intLength) {
        if (intPart[i] != '0') {
            return intPart.substring(i) + "." + fracPart
        }
        i++
    }
    // An empty or all-zero integer part becomes "0", so "00.5" and ".5" both give "0.5".
    return "0.$fracPart"
}

private fun measureTextWidth(
    textMeasurer: TextMeasurer,
    density: Density,
    text: String,
    textStyle: TextStyle,
): Dp {
    // The text is laid out on one line with no width limit given, and the pixel width is converted
    // to Dp with the current density.
    return density.run {
        textMeasurer.measure(
            text,
            textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        ).size.width.toDp()
    }
}
