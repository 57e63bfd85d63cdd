/*
 * Qualifier that marks the injected transaction id apart from other String bindings.
 */
package com.jalveno.app.features.processing.ui.flow

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class TransactionIdName
