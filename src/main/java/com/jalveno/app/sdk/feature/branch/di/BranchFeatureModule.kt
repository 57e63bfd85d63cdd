/*
 * Builds the Toothpick module for this feature: BranchFeature resolves to one shared
 * BranchFeatureImpl, and the given log tag is bound as a String qualified by LogTagName.
 */
package com.jalveno.app.sdk.feature.branch.di

import com.jalveno.app.sdk.api.branch.BranchFeature
import com.jalveno.app.sdk.feature.branch.BranchFeatureImpl

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun branchFeatureModule(
    logTagName: String
): Module = module {
    /**
     * BranchFeature bindings
     */
    bind(BranchFeature::class).toClass(BranchFeatureImpl::class).singleton()
    bind<String>().withName(LogTagName::class).toInstance(logTagName)
}
