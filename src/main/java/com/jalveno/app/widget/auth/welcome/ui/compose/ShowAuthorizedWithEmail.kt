/*
 * Shows the email-signed-in mode as a clickable, rounded card. It hands the loading flag, the text
 * and the VIP flag to WelcomeFieldEmail. Clipping before clickable keeps the ripple inside the 8dp
 * corners, and remember keeps one interaction source across recompositions.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.auth.welcome.R

@Composable
internal fun ShowAuthorizedWithEmail(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    text: TextResource,
    showVipStatusLabel: Boolean,
    onClick: () -> Unit = {}
) {

    // propagateMinConstraints passes the box's minimum size on to the field, so the field fills at
    // least the box.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        // The text is passed to the field as its hint, and the email icon is fixed here.
        WelcomeFieldEmail(iconRes = R.drawable.ic_email, loading = isLoading, hint = text, isVip = showVipStatusLabel)
    }
}
