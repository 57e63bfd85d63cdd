/*
 * Draws a settings row that can't be clicked: a full-width column on the modal background colour,
 * with a one-line title and an optional one-line subtitle beneath it. Both texts are resolved from
 * TextResource through the current Android context. The subtitle is left out when isNotEmptyText
 * reports it empty, so an EMPTY subtitle gives a single-line row.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import theme.AppTheme

import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.isNotEmptyText

@Composable
fun SettingsInfoItem(title: TextResource, subtitle: TextResource = TextResource.EMPTY) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.background_modal))
            .padding(horizontal = 16.dp, vertical = 13.dp)
    ) {

        Text(
            text = title.getString(context),
            modifier = Modifier,
            color = colorResource(id = R.color.black_900),
            maxLines = 1,
            style = AppTheme.typography.body
        )

        // An empty subtitle adds no Text at all, so the row's height is just the title plus its 13
        // dp top and bottom padding.
        if (subtitle.isNotEmptyText()) {
            Text(
                text = subtitle.getString(context),
                modifier = Modifier,
                color = colorResource(id = R.color.black_500),
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }
}
