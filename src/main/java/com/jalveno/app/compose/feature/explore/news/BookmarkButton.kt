/*
 * Shows a bookmark icon button that passes the checked state to ToggleIconButton when toggleable,
 * or otherwise picks the checked or unchecked drawable itself for a plain IconButton, forwarding
 * the click in both cases.
 */
package com.jalveno.app.compose.feature.explore.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.buttons.api.ToggleIconButton

@Composable
fun BookmarkButton(
    isBookmark: Boolean,
    isToggleable: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    if (isToggleable) {
        ToggleIconButton(
            checked = isBookmark,
            checkedIconRes = R.drawable.ic_bookmark_checked,
            checkedColor = colorResource(R.color.text_primary),
            uncheckedIconRes = R.drawable.ic_bookmark_unchecked,
            uncheckedColor = colorResource(R.color.text_primary),
            modifier = modifier,
            onClick = onClick,
        )
    } else {
        // No colour is passed in this branch, unlike the toggle branch, which sets text_primary
        // for both states.
        IconButton(
            iconRes = if (isBookmark) R.drawable.ic_bookmark_checked else R.drawable.ic_bookmark_unchecked,
            modifier = modifier,
            onClick = onClick,
        )
    }
}
