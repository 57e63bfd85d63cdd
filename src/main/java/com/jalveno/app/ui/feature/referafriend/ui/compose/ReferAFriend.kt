/*
 * Lays out the refer-a-friend screen as a padded, horizontally centred column. A top navigation
 * bar holds a close action, and a ScaffoldLayout below it receives a primary button and
 * ReferAFriendComposables.sectionContent. Both click handlers come from the caller, so the screen
 * keeps no state of its own and only forwards taps.
 */
package com.jalveno.app.ui.feature.referafriend.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.ui.feature.referafriend.R

@Composable
fun ReferAFriendScreen(
    onPrimaryClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier.defaultWindowPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopNav(
            navigationIcon = { topNavContent(onCloseClick) }
        )
        // Caps the scaffold at 512 dp wide. On wider windows, the column's centre alignment keeps
        // the scaffold in the middle while it fills the rest of the height.
        ScaffoldLayout(
            Modifier
                .widthIn(max = 512.dp)
                .fillMaxSize(),
            { bottomButtonContent(onPrimaryClick) },
            ReferAFriendComposables.sectionContent
        )
    }
}

@Composable
private fun topNavContent(onClick: () -> Unit) {
    Close(onClick = onClick)
}

@Composable
private fun bottomButtonContent(onClick: () -> Unit) {
    // The 16 dp side padding and 8 dp bottom padding come before fillMaxWidth, so the button spans
    // the width that remains inside those insets.
    PrimaryButtonL(
        text = stringResource(R.string.refer_a_friend_button),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        iconRes = R.drawable.refer_a_friend_button_icon,
        onClick = onClick
    )
}
