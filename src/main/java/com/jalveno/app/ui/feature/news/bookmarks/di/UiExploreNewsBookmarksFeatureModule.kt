/*
 * Toothpick binding that maps the bookmarks feature interface to its implementation as a
 * singleton, so injections share one instance.
 */
package com.jalveno.app.ui.feature.news.bookmarks.di

import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature
import com.jalveno.app.ui.feature.news.bookmarks.UiExploreNewsBookmarksFeatureImpl
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun uiExploreNewsBookmarksFeatureModule(): Module = module {
    bind<UiExploreNewsBookmarksFeature>()
        .toClass<UiExploreNewsBookmarksFeatureImpl>()
        .singleton()
}
