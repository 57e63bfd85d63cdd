/*
 * Holds the title and Compose content a page shows for empty, error and not-available lists; the
 * not-available content defaults to a composable that renders nothing.
 */
package com.jalveno.app.widget.addresslists.domain.entity

import androidx.compose.runtime.Composable
import com.jalveno.app.base.resources.TextResource

data class PageUiData(
    val titleTextResource: TextResource,
    val emptyListContent: @Composable () -> Unit,
    val errorListContent: @Composable () -> Unit,
    val notAvailableListContent: @Composable () -> Unit = {}
)
