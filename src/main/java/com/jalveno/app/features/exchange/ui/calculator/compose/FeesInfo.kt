/*
 * Renders a rounded fee summary button with a title row and an arrow icon. Depending on the
 * state's mode, it either expands in place to show a description and optional exchange and network
 * fee lines, or it passes taps to the caller. FeesInfo takes every value from the getState lambda.
 * The small private getters pass that lambda down, so each detail text reads the state itself. The
 * expanded flag is the only local state: onFeesInfoClicked flips it, and both the arrow rotation
 * and the visibility of the detail rows follow it.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import theme.AppTheme
import theme.withDefaults

@Composable
private fun NetworkFee(getNetworkFee: () -> TextResource?, modifier: Modifier = Modifier) {
    val networkFee = getNetworkFee()

    if (networkFee != null) {
        Text(
            text = asString(networkFee),
            modifier = modifier,
            color = colorResource(R.color.black_900),
            style = AppTheme.typography.caption.withDefaults()
        )
    }
}

/**
 * Builds an EXPANDABLE state with fixed literal texts and the black_100 idle and black_300 pressed
 * colour ids. Both fee fields are non-null, so every detail row shows once expanded.
 */
fun createFeesInfoState(): FeesInfoState {
    return FeesInfoState(
        mode = FeesInfoState.Mode.EXPANDABLE,
        title = "All fees included".toTextResource(),
        description = "Description".toTextResource(),
        exchangeFee = "Exchange fee".toTextResource(),
        networkFee = "Network fee".toTextResource(),
        idleBackgroundColorId = R.color.black_100,
        pressedBackgroundColorId = R.color.black_300
    )
}

@Composable
private fun Description(getText: () -> TextResource, modifier: Modifier = Modifier) {
    Text(
        text = asString(getText()),
        modifier = modifier,
        color = colorResource(R.color.black_900),
        style = AppTheme.typography.caption.withDefaults()
    )
}

@Composable
private fun ExchangeFee(getExchangeFeeText: () -> TextResource?, modifier: Modifier = Modifier) {
    val exchangeFeeText = getExchangeFeeText()

    if (exchangeFeeText != null) {
        Text(
            text = asString(exchangeFeeText),
            modifier = modifier,
            color = colorResource(R.color.black_900),
            style = AppTheme.typography.caption.withDefaults()
        )
    }
}

@Composable
fun FeesInfo(
    getState: () -> FeesInfoState,
    modifier: Modifier = Modifier,
    onExpanded: () -> Unit,
    onClick: () -> Unit
) {
    // Keyed on mode, so when the state switches between EXPANDABLE and CLICKABLE the flag is
    // recreated as false and an open card collapses. Within one mode, rememberSaveable keeps the
    // flag across recreation.
    val expanded = rememberSaveable(getState().mode) { createExpandedState() }
    // Animates towards the idle colour, so a new idleBackgroundColorId fades in instead of
    // jumping.
    val backgroundColor = animateColorAsState(
        colorResource(getState().idleBackgroundColorId)
    )
    val pressedBackgroundColor = colorResource(getState().pressedBackgroundColorId)

    // animateContentSize on the caller's modifier smooths the height change when the detail rows
    // appear or vanish.
    ContentButtonCustom(
        contentPadding = PaddingValues(start = 8.dp, top = 9.dp, end = 13.dp, bottom = 9.dp),
        modifier = modifier.animateContentSize(),
        backgroundColor = getTintColor(backgroundColor),
        onClick = { onFeesInfoClicked(getState, onExpanded, onClick, expanded) },
        cornerRadius = 8.dp,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = asString(getState().title),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body
                    )

                    // The target is 180 when expanded and 0 when collapsed. Opening animates the
                    // down arrow from 0 to 180 degrees so it points up, and closing animates it
                    // back.
                    val rotationZ = animateFloatAsState(targetValue = if (expanded.expanded) 180F else 0F)
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down_16),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .rotate(getArrowRotation(rotationZ)),
                        tint = AppTheme.colors.textPrimary
                    )
                }

                // The detail rows exist only while expanded. In CLICKABLE mode nothing sets the
                // flag, so they never show.
                if (expanded.expanded) {
                    Description(
                        getText = { getDescriptionText(getState) },
                        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 3.dp, bottom = 8.dp)
                    )
                    ExchangeFee(
                        getExchangeFeeText = { getExchangeFeeText(getState) },
                        modifier = Modifier.padding(start = 8.dp, end = 3.dp)
                    )
                    NetworkFee(
                        getNetworkFee = { getNetworkFeeText(getState) },
                        modifier = Modifier.padding(start = 8.dp, end = 3.dp, bottom = 8.dp)
                    )
                }
            }
        }
    )
}

/**
 * Starts collapsed; FeesInfo holds the result through rememberSaveable.
 */
private fun createExpandedState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * Reads and writes the flag through value, so the toggle in onFeesInfoClicked is a state write
 * that recomposes the arrow and the detail rows.
 */
private var MutableState<Boolean>.expanded: Boolean
    get() = value
    set(value) { this.value = value }

private fun getTintColor(state: State<Color>): Color {
    return state.value
}

/**
 * Reads mode at tap time, not at composition. In EXPANDABLE mode it toggles the flag and calls
 * onExpanded only on the closed-to-open step, so two taps give one onExpanded call and leave the
 * card collapsed. In CLICKABLE mode only onClick runs and the flag is untouched.
 */
private fun onFeesInfoClicked(
    getState: () -> FeesInfoState,
    onExpanded: () -> Unit,
    onClick: () -> Unit,
    expanded: MutableState<Boolean>
) {
    when (getState().mode) {
        FeesInfoState.Mode.EXPANDABLE -> {
            expanded.expanded = !expanded.expanded

            if (expanded.expanded) {
                onExpanded()
            }
        }
        FeesInfoState.Mode.CLICKABLE -> {
            onClick()
        }
    }
}

private fun getArrowRotation(rotationZ: State<Float>): Float {
    return rotationZ.value
}

private fun getDescriptionText(getState: () -> FeesInfoState): TextResource {
    return getState().description
}

private fun getExchangeFeeText(getState: () -> FeesInfoState): TextResource? {
    return getState().exchangeFee
}

private fun getNetworkFeeText(getState: () -> FeesInfoState): TextResource? {
    return getState().networkFee
}
