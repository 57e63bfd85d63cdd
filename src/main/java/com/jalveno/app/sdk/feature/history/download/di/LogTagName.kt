/*
 * Qualifier that marks the injected String holding the feature's log tag.
 */
package com.jalveno.app.sdk.feature.history.download.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
