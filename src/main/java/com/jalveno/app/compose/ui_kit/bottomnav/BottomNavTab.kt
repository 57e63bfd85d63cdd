/*
 * Draws one bottom navigation tab from a BottomNavTabState and builds the preset Explore and
 * History tab states. A tap passes the tab's id to onTabSelected, and the icon crossfades whenever
 * iconId changes. The label comes from textState: either a hideable text that fades in and out, or
 * an invisible empty placeholder. A hideable label is measured against the available width each
 * time its text changes, and onClick is called if that text would take more than one line.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.weightSpacer
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButtonNoIntrinsics
import theme.AppTheme

/**
 * Lays the tab out as a clipped button with a ripple, whose column centres the icon and label
 * vertically between two equal weighted spacers.
 */
@Composable
fun BottomNavTab(
    state: BottomNavTabState,
    modifier: Modifier = Modifier,
    onTabSelected: (String) -> Unit,
    onClick: () -> Unit
) {
    SimpleButtonNoIntrinsics(
        modifier,
        Modifier.clip(RoundedCornerShape(20.dp)),
        colorResource(state.rippleColorId),
        { selectTab(onTabSelected, state) },
    ) { contentModifier ->
        Column(
            modifier = contentModifier
                .optionalPadding(horizontal = 1.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            weightSpacer(1f)

            // Crossfade is keyed on the drawable id, so changing iconId animates from the old icon
            // to the new one instead of cutting over.
            Crossfade(targetState = state.iconId) { iconId ->
                Image(painter = painterResource(iconId), contentDescription = null)
            }

            // Both text-state variants map their TabTextStyle to the matching theme typography in
            // the same way, so the None placeholder is sized like a real label.
            val tabTextStyle = when (state.textState) {
                is TabTextState.Hideable -> when (state.textState.style) {
                    TabTextStyle.CaptionRegular9 -> AppTheme.typography.CaptionRegular9
                    TabTextStyle.CaptionRegular11 -> AppTheme.typography.CaptionRegular11
                }
                is TabTextState.None -> when (state.textState.style) {
                    TabTextStyle.CaptionRegular9 -> AppTheme.typography.CaptionRegular9
                    TabTextStyle.CaptionRegular11 -> AppTheme.typography.CaptionRegular11
                }
            }

            // The None case still places an empty, fully transparent Text in that style, so the
            // tab keeps a label-height row even without a label.
            when (state.textState) {
                is TabTextState.Hideable -> HideableTabText(state.textState, tabTextStyle, onClick)
                is TabTextState.None -> Text(
                    text = "",
                    modifier = Modifier.alpha(0f),
                    color = colorResource(R.color.bottom_nav_tab_text),
                    style = tabTextStyle
                )
            }

            weightSpacer(1f)
        }
    }
}

/**
 * Only onTabSelected runs on a tap, and it receives the tab's id; onClick is not called from here.
 */
private fun selectTab(onTabSelected: (String) -> Unit, state: BottomNavTabState) {
    onTabSelected(state.id)
}

/**
 * Measures and shows a hideable label. Visibility only changes alpha, so a hidden label still
 * takes up layout space.
 */
@Composable
private fun HideableTabText(
    state: TabTextState.Hideable,
    style: TextStyle,
    onClick: () -> Unit
) {
    BoxWithConstraints(modifier = Modifier.padding(top = 4.dp)) {
        val text = asString(state.text)
        val density = LocalDensity.current
        val fontFamilyResolver = LocalFontFamilyResolver.current

        // Reports when the label would wrap onto more than one line at the available width.
        LaunchedEffect(text) {
            // maxWidth is the width BoxWithConstraints offers, converted to pixels with the
            // current density so that Paragraph measures at the real layout width.
            val width = density.run { maxWidth.toPx() }
            // Unbounded maxLines lets Paragraph report every wrapped line, and coerceAtLeast(1)
            // guarantees a count of at least one.
            val lineCount = Paragraph(
                text = text,
                style = style,
                maxLines = Int.MAX_VALUE,
                width = width,
                density = density,
                fontFamilyResolver = fontFamilyResolver
            ).lineCount.coerceAtLeast(1)
            // For example, a label that fits gives lineCount 1 and nothing happens, while one that
            // wraps to 2 lines calls onClick once per launch of the effect.
            if (lineCount > 1) {
                onClick()
            }
        }

        // Toggling isVisible animates alpha between 0 and 1 over 500 ms instead of switching it
        // instantly.
        val alpha by animateFloatAsState(
            targetValue = if (state.isVisible) 1f else 0f,
            animationSpec = tween(500)
        )

        Text(
            text = text,
            modifier = Modifier.alpha(alpha),
            color = colorResource(R.color.bottom_nav_tab_text),
            style = style
        )
    }
}

/**
 * Preset Explore tab, whose label starts hidden (isVisible false) but still keeps its slot.
 */
fun exploreTab(): BottomNavTabState {
    return BottomNavTabState(
        id = "Explore",
        iconId = R.drawable.ic_explore,
        textState = TabTextState.Hideable(
            text = R.string.explore.toTextResource(),
            isVisible = false,
            style = TabTextStyle.CaptionRegular11
        ),
        rippleColorId = R.color.explore_ripple
    )
}

/**
 * Preset History tab, built the same way as Explore except that its label starts visible.
 */
fun historyTab(): BottomNavTabState {
    return BottomNavTabState(
        id = "History",
        iconId = R.drawable.ic_history,
        textState = TabTextState.Hideable(
            text = R.string.history.toTextResource(),
            isVisible = true,
            style = TabTextStyle.CaptionRegular11
        ),
        rippleColorId = R.color.history_ripple
    )
}
