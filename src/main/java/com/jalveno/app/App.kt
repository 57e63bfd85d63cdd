/*
 * Starts Firebase, fills the Toothpick scopes and hands WorkManager its worker factory. onCreate
 * installs the bindings, and onLocaleChanged and the WorkManager getter later look them up by
 * scope name, so those lookups rely on onCreate having run first.
 */
package com.jalveno.app

import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.jalveno.app.di.DiEnvScope
import com.jalveno.app.di.appModule
import com.jalveno.app.features.localization.core.LocalizationApplication
import com.jalveno.app.features.localization.di.localeSettingsModule
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature
import com.jalveno.app.sdk.feature.config.di.configModule
import com.jalveno.app.sdk.feature.themes.di.createThemesModule
import com.jalveno.app.workmanager.MainWorkerFactory
import toothpick.Toothpick

/**
 * The application: opens APP_SCOPE (the app, its locale settings, config and themes), then ENV_SCOPE through
 * [DiEnvScope.applyEnv], before any activity, image load or worker needs them.
 */
class App : LocalizationApplication(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Toothpick.openScope("APP_SCOPE").installModules(
            appModule(this),
            localeSettingsModule(localeSettings),
            configModule(),
            createThemesModule(),
        )
        // This runs after installModules, so DiEnvScope is resolved from an APP_SCOPE that already
        // holds the bindings installed just above.
        Toothpick.openScope("APP_SCOPE").getInstance(DiEnvScope::class.java).applyEnv(null)
    }

    override fun onLocaleChanged() {
        Toothpick.openScope("APP_SCOPE").getInstance(LocaleSettingsFeature::class.java).reset()
    }

    /**
     * Each read builds a new Configuration and looks the worker factory up in ENV_SCOPE again.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(Toothpick.openScope("ENV_SCOPE").getInstance(MainWorkerFactory::class.java))
            .build()
}
