/*
 * Draws a 36dp-high search button as a ContentButtonCustom with a border, 10dp corners and
 * horizontal-only padding. Its content comes from drawSearchRow, and clicks go to onClick.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The 36dp height is added after the caller's modifier. With no vertical padding, the 36dp
    // height alone sets the vertical space for the content.
    ContentButtonCustom(
        modifier = modifier.height(36.dp),
        cornerRadius = 10.dp,
        borderColor = colorResource(R.color.c),
        backgroundColor = colorResource(R.color.d),
        contentPadding = PaddingValues(horizontal = 8.dp),
        onClick = onClick,
    ) {
        drawSearchRow()
    }
}
