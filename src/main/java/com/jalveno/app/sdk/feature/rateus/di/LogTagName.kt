/*
 * Qualifier that marks the injected log tag string used by the rate-us classes.
 */
package com.jalveno.app.sdk.feature.rateus.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
