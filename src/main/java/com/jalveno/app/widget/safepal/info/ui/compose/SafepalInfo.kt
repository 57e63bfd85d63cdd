/*
 * Renders an information screen inside SafepalBaseScreen. The screen shows a wrapping row of
 * feature chips, a title, body text from SafepalInfoViewState, a back action and two buttons.
 * renderSafepalInfo resolves the title and the secondary button from state.type, then hands
 * renderSafepalInfoContent to the base screen as a content lambda. The same title string feeds
 * both the base screen and the content.
 */
package com.jalveno.app.widget.safepal.info.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewState
import com.jalveno.app.widget.safepal.shared.SafepalBaseScreen
import theme.AppTheme

/**
 * A 12dp icon, a 4dp gap and a caption, both tinted textTertiary so the icon matches its label.
 */
@Composable
private fun renderChip(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chip),
            modifier = Modifier.size(12.dp),
            tint = AppTheme.colors.textTertiary
        )
        sizedSpacer(width = 4.dp)
        Text(text = text, color = AppTheme.colors.textTertiary, style = AppTheme.typography.caption)
    }
}

/**
 * Callbacks are wired by position, not by name: onPrimaryClick goes to back navigation,
 * onExtraClick to the primary button, and onSecondaryClick or onTertiaryClick to the secondary
 * button depending on state.type.
 */
@Composable
internal fun renderSafepalInfo(
    state: SafepalInfoViewState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    onExtraClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is formatted once with a fixed argument, so the base screen header and the content
    // title always show the same text.
    val title = stringResource(id = R.string.safepal_info_title, "ExampleSwap")
    // This when is exhaustive over the three Type values, so adding a value breaks compilation
    // here until it gets a label. LOADING yields an empty label.
    val secondBtnText = when(state.type) {
        SafepalInfoViewState.Type.JOIN_THE_DRAW -> stringResource(id = R.string.safepal_info_join_the_draw)
        SafepalInfoViewState.Type.SWAP_CRYPTO -> stringResource(id = R.string.safepal_info_swap_crypto)
        SafepalInfoViewState.Type.LOADING -> ""
    }
    val secondBtnClick = when(state.type) {
        SafepalInfoViewState.Type.JOIN_THE_DRAW -> onSecondaryClick
        SafepalInfoViewState.Type.SWAP_CRYPTO -> onTertiaryClick
        // The double braces are needed: the outer pair is the branch body and the inner pair is
        // the lambda value. A single pair would make this branch Unit instead of () -> Unit.
        SafepalInfoViewState.Type.LOADING -> { {} }
    }

    SafepalBaseScreen(
        modifier = modifier.defaultWindowPadding(),
        title = title,
        onBackClick = onPrimaryClick,
        iconRes = R.drawable.ic_safepal_info,
        content = { renderSafepalInfoContent(title, state) },
        secondaryText = secondBtnText,
        onSecondaryClick = secondBtnClick,
        primaryText = stringResource(R.string.safepal_info_primary_button),
        onPrimaryClick = onExtraClick,
    )
}

/**
 * FlowRow requires the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun renderSafepalInfoContent(
    title: String,
    state: SafepalInfoViewState,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Chips wrap onto new lines when the width runs out. Each line is centered with 12dp
        // between chips, and lines are 4dp apart.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            renderChip(stringResource(R.string.safepal_info_feature_first))
            renderChip(stringResource(R.string.safepal_info_feature_second))
            renderChip(stringResource(R.string.safepal_info_feature_third))
        }

        sizedSpacer(height = 16.dp)
        // The extra 30dp inset inside the column's 16dp padding makes the centered title wrap
        // narrower than the body.
        Text(
            text = title, modifier = Modifier.padding(horizontal = 30.dp).fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center
        )

        sizedSpacer(height = 16.dp)

        // The body fills the full width and is start-aligned, unlike the centered title above it.
        Text(
            text = state.bodyText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Preview with the default state from create() and no-op callbacks, wrapped in a Surface for a
 * background.
 */
@Preview
@Composable
private fun renderSafepalInfoPreview() {
    Surface {
        renderSafepalInfo(
            state = SafepalInfoViewState.create(),
            onPrimaryClick = {},
            onSecondaryClick = {},
            onTertiaryClick = {},
            onExtraClick = {}
        )
    }
}
