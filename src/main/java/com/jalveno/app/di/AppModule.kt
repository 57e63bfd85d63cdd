package com.jalveno.app.di

import android.app.Application
import android.content.Context

import com.jalveno.app.base.domain.dispatchers.DefaultDispatchers
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.features.localization.core.AndroidResourceReader

import dispatch.CryptoCurrency
import dispatch.CurrencyFlow
import dispatch.MessageSource

import pb0.b

/**
 * CryptoCurrency.init() runs once per module build; CurrencyFlow and MessageSource both come from
 * that same instance. Application and Context entries receive the same Application object.
 */
fun appModule(context: Application) = b {
    a(Application::class.java).c(context)
    a(Context::class.java).c(context)

    CryptoCurrency.init().let {
        this.a(CurrencyFlow::class.java).c(it.currencyFlow())
        this.a(MessageSource::class.java).c(it.messageSource())
    }

    a(DiEnvScope::class.java).a()
    a(Dispatchers::class.java).c(DefaultDispatchers)

    a(ActivityContextHolder::class.java).c(ActivityContextHolder(context))
    a(ResourceReader::class.java).b(AndroidResourceReader::class.java).a()
}
