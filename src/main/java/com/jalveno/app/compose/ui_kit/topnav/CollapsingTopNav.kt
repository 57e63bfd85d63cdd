/*
 * Draws a top bar that shrinks from 96dp to 64dp and moves its title from a bottom-left spot to
 * the centre, scaling it down. Collapse depends on collapseFlag and on the largest collapseValue
 * seen, which is kept across recreation, so the bar stays collapsed after passing the threshold
 * while the flag is nonzero. One animated fraction drives the height, the title offset and the
 * scale together. The inner TopNav fills only the start and end slots with an empty title. The
 * real title is drawn on top, placed using a one-line measurement of its text.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.compose.common.text.SpannableText
import com.jalveno.app.compose.common.text.spannableString
import androidx.compose.ui.util.lerp
import theme.AppTheme

@Composable
fun CollapsingTopNav(
    modifier: Modifier = Modifier,
    string: SpannableString,
    collapseFlag: Int,
    collapseValue: Int,

    textStyle: TextStyle = AppTheme.typography.title,
    startContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
) {

    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current

    val stringComposable = asString(string.text)

    // Largest value reached so far; it never decreases
    var maxCollapseValue by rememberSaveable { mutableStateOf(collapseValue) }
    // Runs for each new collapseValue and stores only larger values, so scrolling back up does not
    // lower the maximum.
    LaunchedEffect(collapseValue) {
        if (collapseValue > maxCollapseValue) {
            maxCollapseValue = collapseValue
        }
    }

    // Collapses only with a nonzero flag and a maximum above 32dp in pixels; e.g. at density 2, a
    // maximum of 70 exceeds 64 and collapses.
    val isCollapsed = collapseFlag != 0 && maxCollapseValue > density.run { 32.dp.toPx() }
    val animatedProgress by animateFloatAsState(
        targetValue = if (isCollapsed) 1f else 0f,
        animationSpec = tween(400),
        label = "Collapse top nav fraction"
    )

    // Анимация размера
    val expandedHeight = 96.dp
    val collapsedHeight = 64.dp
    // At fraction 0.5 this gives 80dp, halfway between the two heights.
    val sharedHeight = lerp(
        start = expandedHeight,
        stop = collapsedHeight,
        fraction = animatedProgress
    )

    val sharedModifier = modifier
        .background(color = colorResource(R.color.top_nav_background))
        .height(sharedHeight)

    BoxWithConstraints(modifier = sharedModifier) {
        TopNav(
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = startContent,
            middleContent = MiddleContent.Title("".spannableString),
            actions = endContent,
            divider = null,
        )

        // Single-line size of the title, measured again when its inputs change, used to position it while collapsing
        val (textHeight, textWidth) = remember(stringComposable, textStyle, maxWidth, density, fontFamilyResolver) {
            // Keyed on text, style, width, density and font resolver, so a change of any of them
            // measures again.
            val paragraph = Paragraph(
                text = stringComposable,
                style = textStyle,
                maxLines = 1,
                width = density.run { maxWidth.toPx() },
                density = density,
                fontFamilyResolver = fontFamilyResolver,
            )
            // The height sets the title's vertical position, and maxIntrinsicWidth is the
            // unwrapped text width used to centre it.
            paragraph.height to paragraph.maxIntrinsicWidth
        }
        // The Dp lerp is used only for arithmetic; .value yields a plain float going from 1 to
        // 0.785.
        val scale = lerp(1.dp, 0.785.dp, animatedProgress).value

        SpannableText(
            string,
            Modifier.graphicsLayer {
                // When expanded, the title's bottom sits 11dp above the bar's bottom edge; when
                // collapsed, it is centred vertically in 64dp, hence the halving.
                val expandedOffsetY = 96.dp.toPx() - textHeight - 11.dp.toPx()
                val collapsedOffsetY = 64.dp.toPx() - textHeight
                translationY = lerp(expandedOffsetY, collapsedOffsetY / 2, animatedProgress)
                // Moves from a 16dp left inset to horizontally centred; e.g. a maxWidth of 360px
                // and a textWidth of 100px give 130px.
                translationX = lerp(16.dp.toPx(), maxWidth.toPx() / 2 - textWidth / 2, animatedProgress)
                scaleX = scale
                scaleY = scale
            },
            textStyle,
            colorResource(R.color.text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Declared last, so it draws above the title along the bottom edge.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = colorResource(R.color.divider),
        )
    }
}
