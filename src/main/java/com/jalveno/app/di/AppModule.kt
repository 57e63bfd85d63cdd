/*
 * Builds a Toothpick module of application-wide bindings from the given Application. Each call
 * creates a new Cicerone, so a second module built this way would hold a separate navigation pair.
 */
package com.jalveno.app.di

import android.app.Application
import android.content.Context

import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.features.localization.core.AndroidResourceReader

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Cicerone.create() runs once per module build; Router and NavigatorHolder both come from
 * that same instance. Application and Context entries receive the same Application object.
 */
fun appModule(context: Application) = module {
    bind(Application::class.java).toInstance(context)
    bind(Context::class.java).toInstance(context)

    Cicerone.create().let {
        bind(Router::class.java).toInstance(it.router)
        bind(NavigatorHolder::class.java).toInstance(it.getNavigatorHolder())
    }

    // DiEnvScope is bound to itself with no instance given, so singleton() lets the injector
    // create it on first request and reuse it.
    bind(DiEnvScope::class.java).singleton()
    bind(Dispatchers::class.java).toInstance(DefaultDispatchers)

    // The holder is built eagerly here, while the ResourceReader below is created by the injector
    // once, on first request, and then shared.
    bind(ActivityContextHolder::class.java).toInstance(ActivityContextHolder(context))
    bind(ResourceReader::class).toClass(AndroidResourceReader::class).singleton()
}
