package com.jalveno.app.widget.safepal.entryconfirmed.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewState
import com.jalveno.app.widget.safepal.shared.SafepalBaseScreen
import layout.Arrangement
import layout.Column
import layout.fillMaxWidth
import layout.padding
import material.Text
import resources.stringResource
import style.TextAlign
import theme.AppTheme
import ui.Alignment
import ui.Modifier

/**
 * Confirmed-entry screen: the shared Safepal frame supplies the top bar, icon, help link and the
 * single button, and this function fills only the body.
 */
@Composable
fun SafepalEntryConfirmed(
    state: SafepalEntryConfirmedViewState,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    SafepalBaseScreen(
        topBarTitle = stringResource(R.string.safepal_entry_confirmed_title),
        onBack = onBack,
        iconId = R.drawable.ic_safepal_entry_confirmed,
        content = {
            EntryDetails(state)
        },
        helpText = stringResource(R.string.safepal_help, "Tradewave"),
        onHelp = onHelp,
        buttonText = stringResource(R.string.safepal_entry_confirmed_button),
        onClick = onContinue,
        modifier = defaultWindowPadding(modifier)
    )
}

@Composable
private fun EntryDetails(
    state: SafepalEntryConfirmedViewState
) {
    // The 16.dp inset stacks on top of the window padding applied by the outer frame.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.g
    ) {
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_heading),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline,
            textAlign = TextAlign.a,
        )
        // Spacing rule: 16.dp separates sections and 8.dp separates a section title from its body.
        sizedSpacer(16.dp)
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_how_to_win_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
        )
        sizedSpacer(8.dp)
        // Body texts come from the view state rather than resources, and they fill the width so
        // long text wraps across the whole column.
        Text(
            text = state.howToWinText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        sizedSpacer(16.dp)
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_stay_on_track_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
        )
        sizedSpacer(8.dp)
        Text(
            text = state.stayOnTrackText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}
