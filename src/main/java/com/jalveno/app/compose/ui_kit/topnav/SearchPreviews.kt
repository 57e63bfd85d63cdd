/*
 * Supplies preview content for the Search field: one lambda renders Search inside a Surface with
 * fixed text and hint and callbacks that do nothing, the other fills a RowScope slot with a tinted
 * drawable icon.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon

internal val drawSearchFieldPreview: @Composable (Boolean) -> Unit = { _ ->
    Surface {
        Search(
            text = "Test",
            hint = "Placeholder",
            onTextChange = {},
            onClear = {}
        )
    }
}

/**
 * Sized to 24dp, matching the search icon in the search button previews.
 */
internal val drawIconPreview: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.q),
        modifier = Modifier.size(24.dp),
        tint = colorResource(R.color.g)
    )
}
