/*
 * Qualifier that marks the injected log tag String, keeping it apart from other String bindings.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
