/*
 * Qualifier marking the HistoryParams binding given to a feature.
 */
package com.jalveno.app.sdk.feature.history.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class HistoryParamsName
