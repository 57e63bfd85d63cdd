package com.jalveno.app.ui.feature.buy.calculator.di

import moduledsl.ModuleDsl
import modules.Module

/**
 * Wraps the internal UiBuyCalculatorFeatureModule so callers get a plain Module.
 */
fun uiBuyCalculatorFeatureModule(): Module =
    ModuleDsl.module(UiBuyCalculatorFeatureModule)
