/*
 * Qualifier for the String holding the feedback instance id.
 */
package com.jalveno.app.sdk.feature.feedback.di

import javax.inject.Qualifier

@Qualifier
internal annotation class FeedbackIdName
