package com.jalveno.app.ui.feature.news.bookmarks.di

import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature
import com.jalveno.app.ui.feature.news.bookmarks.UiExploreNewsBookmarksFeatureImpl

internal fun exploreNewsBookmarksModule() = module {
    // A single instance is enough because the implementation holds no state.
    bind<UiExploreNewsBookmarksFeature>()
        .withImpl<UiExploreNewsBookmarksFeatureImpl>()
        .singleton()
}
