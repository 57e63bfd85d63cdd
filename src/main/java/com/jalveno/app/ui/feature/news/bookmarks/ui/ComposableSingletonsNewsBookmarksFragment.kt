package com.jalveno.app.ui.feature.news.bookmarks.ui

import androidx.compose.runtime.Composable
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.ui.feature.news.bookmarks.ui.compose.NewsBookmarksRoot

// Screen content of the bookmarks fragment: the bookmarks root inside the app theme.
internal val newsBookmarksContent: @Composable () -> Unit = {
    ChMainTheme {
        // Wrapped in ChMainTheme so the root gets the app theme.
        NewsBookmarksRoot()
    }
}
