/*
 * Runtime qualifier that marks the injected String holding a feature instance's id.
 */
package com.jalveno.app.sdk.feature.explore.coins.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class ExploreCoinsFeatureIdName
