/*
 * Renders the confirmation screen shown after an entry is made by filling a shared base screen
 * with a title, an icon, a details block and two buttons. The three callbacks pass straight
 * through to the back, secondary and primary actions. The only content taken from the view state
 * is the two explanatory texts, and every other string comes from resources.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewState
import com.jalveno.app.widget.safepal.shared.SafepalBaseScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

/**
 * Keeps no state of its own, so the caller owns navigation and supplies a new state to redraw it.
 * The caller's modifier gets the default window padding added after whatever it already carries.
 */
@Composable
internal fun SafepalEntryConfirmed(
    state: SafepalEntryConfirmedViewState,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    SafepalBaseScreen(
        title = stringResource(R.string.safepal_entry_confirmed_title),
        onBackClick = onBack,
        iconRes = R.drawable.ic_safepal_entry_confirmed,
        content = {
            EntryDetails(state)
        },
        secondaryText = stringResource(R.string.safepal_help, "Tradewave"),
        onSecondaryClick = onHelp,
        primaryText = stringResource(R.string.safepal_entry_confirmed_button),
        onPrimaryClick = onContinue,
        modifier = modifier.defaultWindowPadding()
    )
}

@Composable
private fun EntryDetails(
    state: SafepalEntryConfirmedViewState
) {
    // Children are centred horizontally inside 16dp side padding. The two body texts fill the
    // width instead, so they span the padded column rather than shrinking to a centred block.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_heading),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline,
            textAlign = TextAlign.Center,
        )
        sizedSpacer(height = 16.dp)
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_how_to_win_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
        )
        sizedSpacer(height = 8.dp)
        Text(
            text = state.howToWinText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        sizedSpacer(height = 16.dp)
        Text(
            text = stringResource(R.string.safepal_entry_confirmed_stay_on_track_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
        )
        sizedSpacer(height = 8.dp)
        Text(
            text = state.stayOnTrackText,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}
