package com.jalveno.app.sdk.feature.explore.main.di

import javax.inject.Qualifier

/**
 * when it is true, DI will provide ExploreRepositoryBenchmarkImpl as ExploreRepository
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class IsBenchmarkBuild
