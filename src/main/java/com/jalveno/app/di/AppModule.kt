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

import pb0.b

/**
 * Cicerone.create() runs once per module build; Router and NavigatorHolder both come from
 * that same instance. Application and Context entries receive the same Application object.
 */
fun appModule(context: Application) = b {
    a(Application::class.java).c(context)
    a(Context::class.java).c(context)

    Cicerone.create().let {
        this.a(Router::class.java).c(it.router)
        this.a(NavigatorHolder::class.java).c(it.getNavigatorHolder())
    }

    a(DiEnvScope::class.java).a()
    a(Dispatchers::class.java).c(DefaultDispatchers)

    a(ActivityContextHolder::class.java).c(ActivityContextHolder(context))
    a(ResourceReader::class.java).b(AndroidResourceReader::class.java).a()
}
