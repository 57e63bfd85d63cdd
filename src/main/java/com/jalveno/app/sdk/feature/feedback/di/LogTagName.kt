/*
 * Qualifier naming the log tag String injected into FeedbackFormSubmitWorker.
 */
package com.jalveno.app.sdk.feature.feedback.di

import javax.inject.Qualifier

@Qualifier
internal annotation class LogTagName
