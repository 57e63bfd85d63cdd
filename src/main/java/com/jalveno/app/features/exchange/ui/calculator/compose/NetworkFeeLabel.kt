/*
 * Shows a single-line gradient badge with the zero-service-fee network text. The badge fades in
 * and out over 500 ms as the view state switches between Data and None. NetworkFeeLabel controls
 * visibility and picks which state to draw, while NetworkFeeLabelContent draws the badge only when
 * handed a Data value. During the fade-out the incoming state is already None, so the outer
 * function reaches back to the last non-None state to keep the badge drawn until the animation
 * ends.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.rememberPrevious
import theme.AppTheme

@Composable
fun NetworkFeeLabel(modifier: Modifier = Modifier, state: NetworkFeeLabelViewState) {
    // One spec serves both enter and exit, so both fades take 500 ms.
    val animSpecs = tween<Float>(500)

    AnimatedVisibility(
        visible = state != NetworkFeeLabelViewState.None,
        modifier = modifier,
        enter = fadeIn(animSpecs),
        exit = fadeOut(animSpecs),
        label = "",
    ) {
        // While hiding, the last remembered non-None state keeps the content rendered
        val prevVs = state.rememberPrevious { _, curr -> curr != NetworkFeeLabelViewState.None }

        // For None with no remembered value, the fallback is None itself, which the safe cast
        // turns into null, so the content draws nothing.
        when (state) {
            is NetworkFeeLabelViewState.None -> NetworkFeeLabelContent((prevVs ?: state) as? NetworkFeeLabelViewState.Data)
            is NetworkFeeLabelViewState.Data -> NetworkFeeLabelContent(state)
        }
    }
}

@Composable
private fun NetworkFeeLabelContent(data: NetworkFeeLabelViewState.Data?) {
    // Null data renders nothing; Data carries no fields, so the value itself is never read.
    data?.let { _ ->
        val gradientStart = colorResource(R.color.network_label_gradient_start)
        val gradientMiddle = colorResource(R.color.network_label_gradient_middle)
        val gradientEnd = colorResource(R.color.network_label_gradient_end)
        // remember with no keys keeps the color list built on this call's first composition.
        val brush = Brush.horizontalGradient(colors = remember {
            listOf(
                gradientStart,
                gradientMiddle,
                gradientEnd,
            )
        })

        val contentModifier = Modifier
            .background(brush = brush, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp)

        Text(
            text = stringResource(R.string.Calculator_NetworkZeroServiceFee),
            modifier = contentModifier,
            color = colorResource(R.color.black_900_universal),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption,
        )
    }
}
