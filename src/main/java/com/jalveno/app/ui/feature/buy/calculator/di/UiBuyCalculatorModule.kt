/*
 * Wraps the UiBuyCalculatorFeatureModule bindings in a Toothpick Module that a scope can install.
 */
package com.jalveno.app.ui.feature.buy.calculator.di

import toothpick.config.Module
import toothpick.ktp.binding.module

fun uiBuyCalculatorFeatureModule(): Module =
    module(UiBuyCalculatorFeatureModule)
