package com.jalveno.app.sdk.feature.cpf.di

import javax.inject.Qualifier

/**
 * Annotation class used to mark a logger tag.
 */
@Qualifier
annotation class LogTagName
