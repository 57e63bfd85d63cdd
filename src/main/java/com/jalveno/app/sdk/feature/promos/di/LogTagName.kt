/*
 * Qualifier marking the String binding used as the feature's log tag.
 */
package com.jalveno.app.sdk.feature.promos.di

import javax.inject.Qualifier

@Qualifier
annotation class LogTagName
