/*
 * Qualifier naming the injected String that holds a coin's ticker.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CoinTickerName
