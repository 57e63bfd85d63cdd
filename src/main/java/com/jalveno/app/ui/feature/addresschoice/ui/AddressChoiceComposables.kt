/*
 * Two internal composables that show an ActionNotification with the same icon and 16dp horizontal
 * padding, differing only in the string resource shown.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.alerts.ActionNotification
import com.jalveno.app.ui.feature.addresschoice.R

@Composable
internal fun AddressChoiceNotification() {
    ActionNotification(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_action_notification,
        text = stringResource(R.string.address_choice_notification_text)
    )
}

/**
 * Identical to AddressChoiceNotification apart from the text, so layout changes need making in
 * both.
 */
@Composable
internal fun AddressChoiceAlternateNotification() {
    ActionNotification(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_action_notification,
        text = stringResource(R.string.address_choice_alternate_notification_text)
    )
}
