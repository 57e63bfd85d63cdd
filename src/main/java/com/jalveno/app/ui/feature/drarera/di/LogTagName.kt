/*
 * Qualifier that marks the String binding supplying the feature's log tag.
 */
package com.jalveno.app.ui.feature.drarera.di

import javax.inject.Qualifier

@Qualifier
annotation class LogTagName
