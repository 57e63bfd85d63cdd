/*
 * Qualifier that marks the String log tag bound in the A/B tests module.
 */
package com.jalveno.app.sdk.feature.ab.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
