/*
 * Shows the social-signed-in mode as a clickable, rounded card around WelcomeFieldSocial. The
 * caller chooses the icon resource, so this code does not depend on which network is shown. The
 * same modifier order as the email card clips the ripple to the 8dp corners. onClick defaults to a
 * no-op, so the card still shows the ripple when nothing handles the tap.
 */
package com.jalveno.app.widget.auth.welcome.ui.compose

import androidx.annotation.DrawableRes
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

@Composable
internal fun ShowAuthorizedWithSocial(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    isLoading: Boolean,
    title: TextResource,
    subtitle: TextResource? = null,
    showVipStatusLabel: Boolean,
    onClick: () -> Unit = {}
) {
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
        // isLoading is passed on as showProgress, and a null subtitle is passed through unchanged
        // for the field to handle.
        WelcomeFieldSocial(
            iconRes = iconRes,
            showProgress = isLoading,
            title = title,
            isVip = showVipStatusLabel,
            subtitle = subtitle
        )
    }
}
