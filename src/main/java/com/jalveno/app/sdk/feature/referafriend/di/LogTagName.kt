/*
 * Qualifier that tells the injected log-tag String apart from other String bindings.
 */
package com.jalveno.app.sdk.feature.referafriend.di

import javax.inject.Qualifier

@Qualifier
annotation class LogTagName
