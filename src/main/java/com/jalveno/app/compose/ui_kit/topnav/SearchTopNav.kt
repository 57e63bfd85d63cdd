/*
 * Puts the Search bar into the middle slot of a TopNav and passes the text, hint, callbacks and
 * BringIntoViewRequester through unchanged, while leadingContent becomes the navigation icon. The
 * requester is created with remember by default, but a caller can pass its own to share it with
 * Search.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because the BringIntoViewRequester parameter is an experimental Foundation
 * API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchTopNav(
    searchText: String,
    searchHint: String,
    modifier: Modifier = Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    leadingContent: @Composable (() -> Unit)? = null,
    onSearchTextChange: (String) -> Unit,
    onSearchClear: () -> Unit
) {
    // The search fills the width that leadingContent and the 8dp side padding leave.
    TopNav(
        modifier = modifier,
        middleContent = MiddleContent.Custom {
            // The caller's modifier is applied to TopNav; Search gets its own modifier, built
            // here.
            Search(
                value = searchText,
                hint = searchHint,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                bringIntoViewRequester = bringIntoViewRequester,
                onSearchTextChange = onSearchTextChange,
                onSearchClear = onSearchClear
            )
        },
        navigationIcon = leadingContent,
    )
}
