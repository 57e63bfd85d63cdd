/*
 * A Toothpick name qualifier that marks the injected log-tag String.
 */
package com.jalveno.app.sdk.feature.channels.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
