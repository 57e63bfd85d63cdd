/*
 * Shows an explanatory panel in a centred column: a rounded, height-capped image, a title, two
 * bulleted hints and a full-width button. The caller's text is the format argument for the title
 * and both hints. Tapping the button runs the caller's onClick, and the panel holds no state of
 * its own.
 */
package com.jalveno.app.compose.feature.exchange

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.text.FirstLineStartIconText
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import theme.AppTheme

/**
 * The text argument has no effect except as the string argument to the three formatted resources.
 * onClick is handed straight to the button.
 */
@Composable
internal fun WhatIsExtraId(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // optionalPadding is the project padding helper (nullable sides), beside the foundation padding
    // used on the inner views.
    Column(
        modifier = modifier.optionalPadding(start = 28.dp, end = 8.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // heightIn only caps the height at 328dp, so a shorter image keeps its natural height.
        // Clipping comes after the cap, so the 16dp corners follow the capped bounds.
        Image(
            painter = painterResource(id = R.drawable.what_is_extra_id_image),
            modifier = Modifier
                .heightIn(max = 328.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
        // The padding comes before withMaxWidth, so the 24dp gap below the image sits outside any
        // width limit that withMaxWidth applies.
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .withMaxWidth(),
        ) {
            // The title uses the body style and the hints use caption, which sets the title above
            // the smaller bullet lines.
            Text(
                text = stringResource(R.string.what_is_extra_id_title, text),
                color = colorResource(R.color.text_primary),
                style = AppTheme.typography.body,
            )
            // Both hints share the same icon, size, spacing, tint and style, so a change here
            // should be mirrored in the second hint to keep them matching.
            FirstLineStartIconText(
                TextResource.fromRes(R.string.what_is_extra_id_first_hint, text),
                iconRes = R.drawable.ic_list_bullet,
                modifier = Modifier.padding(top = 16.dp),
                iconSize = 4.dp,
                spacing = 6.dp,
                iconTint = colorResource(id = R.color.text_primary),
                textColor = colorResource(id = R.color.text_primary),
                textStyle = AppTheme.typography.caption,
            )
            FirstLineStartIconText(
                TextResource.fromRes(R.string.what_is_extra_id_second_hint, text),
                iconRes = R.drawable.ic_list_bullet,
                modifier = Modifier.padding(top = 16.dp),
                iconSize = 4.dp,
                spacing = 6.dp,
                iconTint = colorResource(R.color.text_primary),
                textColor = colorResource(R.color.text_primary),
                textStyle = AppTheme.typography.caption
            )
            // Like the outer Column, the button uses optionalPadding rather than foundation padding.
            PrimaryButtonNewL(
                modifier = Modifier
                    .optionalPadding(top = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.what_is_extra_id_button),
                onClick = onClick,
            )
        }
    }
}
