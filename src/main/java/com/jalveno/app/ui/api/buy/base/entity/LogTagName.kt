/*
 * Runtime-retained qualifier that separates injected values sharing one type.
 */
package com.jalveno.app.ui.api.buy.base.entity

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LogTagName
