/*
 * Qualifier for the injected String that the repository uses as its log tag.
 */
package com.jalveno.app.sdk.feature.inappreview.data.di

import javax.inject.Qualifier

@Qualifier
annotation class LogTagName
