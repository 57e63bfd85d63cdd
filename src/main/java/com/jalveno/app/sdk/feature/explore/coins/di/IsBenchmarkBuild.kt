/*
 * Runtime qualifier that names the injected benchmark-build flag, which is wrapped in
 * PrimitiveWrapper.
 */
package com.jalveno.app.sdk.feature.explore.coins.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IsBenchmarkBuild
