/*
 * Qualifier that marks the injected String holding the coin ticker.
 */
package com.jalveno.app.sdk.feature.news.coin.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CoinTickerName
