/*
 * Qualifier marking the String binding that holds a feature's id.
 */
package com.jalveno.app.sdk.feature.history.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class HistoryIdName
