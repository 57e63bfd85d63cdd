/*
 * Declares the Toothpick module that wires the auth data feature. The feature entry point and the
 * user storage are singletons, so every injection shares one instance of each. Both repositories
 * are unscoped, so each injection creates a new instance.
 */
package com.jalveno.app.sdk.feature.auth.data.di

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.feature.auth.data.AuthDataFeatureImpl
import com.jalveno.app.sdk.feature.auth.data.data.AnonymousAuthDataRepositoryImpl
import com.jalveno.app.sdk.feature.auth.data.data.UserAuthDataRepositoryImpl
import com.jalveno.app.sdk.feature.auth.data.data.UserAuthStorage
import com.jalveno.app.sdk.feature.auth.data.data.UserAuthStoragePrefs
import com.jalveno.app.sdk.feature.auth.data.domain.AnonymousAuthDataRepository
import com.jalveno.app.sdk.feature.auth.data.domain.UserAuthDataRepository

import toothpick.config.Module

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

fun authDataModule(): Module = module {
    bind(AuthDataFeature::class).toClass(AuthDataFeatureImpl::class).singleton()

    bind(UserAuthDataRepository::class).toClass(UserAuthDataRepositoryImpl::class)
    // Kept singleton, unlike the repository bindings around it, so every consumer of
    // UserAuthStorage gets the same object.
    bind(UserAuthStorage::class).toClass(UserAuthStoragePrefs::class).singleton()

    bind(AnonymousAuthDataRepository::class).toClass(AnonymousAuthDataRepositoryImpl::class)
}
