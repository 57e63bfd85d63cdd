/*
 * Builds the ruler picker screen as a full-width column with a "done" bar on top and a
 * fixed-height ruler panel below it. The ruler panel is a single Box whose children draw in order:
 * the current value as a percentage, the scrollable marks, two edge fades and a middle line.
 * Scroll changes leave only through onValueChange, and the headline shows whatever currentValue
 * the caller's state holds, so the caller owns the state.
 */
package com.jalveno.app.widget.ruler.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.widget.ruler.ui.RulerViewState
import theme.AppTheme

@Composable
private fun DoneButtonSection(onDoneClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.done_section_background))
    ) {
        // The two paddings differ in role: the outer 10x4 dp is a margin outside the tap target,
        // and the inner 9x4 dp widens the clickable area around the text. Clipping before
        // clickable keeps the press ripple inside the 4 dp rounded shape.
        Text(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onDoneClick)
                .padding(horizontal = 9.dp, vertical = 4.dp),
            text = stringResource(R.string.done),
            color = colorResource(R.color.done_text),
            textAlign = TextAlign.End,
            style = AppTheme.typography.button,
        )
    }
}

@Composable
private fun Ruler(state : RulerViewState , onValueChange: (Int) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(172.dp)
            .background(color = colorResource(R.color.ruler_background))
    ) {
        // Formats the state value directly, so a currentValue of 42 reads "42%".
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 24.dp),
            text = "${state.currentValue}%",
            color = colorResource(R.color.ruler_value_text),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline,
        )

        // Gets the value and both bounds from the state and reports scrolls through onValueChange
        // instead of changing the state here.
        ScrollableRulerMarks(
            initialScrollValue = state.currentValue,
            from = state.minValue,
            to = state.maxValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .align(Alignment.Center)
        )

        // Fade out the ruler marks towards both edges
        val gradientColor = AppTheme.colors.surface.copy(alpha = 0.8f)
        // The gradients come after the marks so they draw on top of them. This one runs from the
        // translucent surface colour to transparent, so the marks fade most at the start edge. The
        // next one mirrors it at the end edge.
        AlphaGradient(
            modifier = Modifier.align(Alignment.CenterStart),
            list = listOf(gradientColor, Color.Transparent),
        )

        AlphaGradient(
            modifier = Modifier.align(Alignment.CenterEnd),
            list = listOf(Color.Transparent, gradientColor),
        )

        // Drawn last so the centre indicator stays above both the marks and the fades.
        MiddleLine(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * Holds no state of its own. Both callbacks go to the caller, and the caller must pass a new state
 * for the displayed value to change.
 */
@Composable
internal fun RulerContent(state: RulerViewState,
                             onValueChange: (Int) -> Unit,
                             onDone: () -> Unit,
                             modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DoneButtonSection(onDoneClick = onDone)
        Ruler(state = state, onValueChange = onValueChange)
    }
}
