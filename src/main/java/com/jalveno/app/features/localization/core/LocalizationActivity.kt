/*
 * Base activity that passes its base context, application context and resources through an
 * abstract LocalizationActivityDelegate and forwards recreation requests to it.
 */
package com.jalveno.app.features.localization.core

import android.content.Context
import android.content.res.Resources
import com.valsarex.system.mvvm.MvvmSingleAppActivity

abstract class LocalizationActivity : MvvmSingleAppActivity() {

    abstract val delegate: LocalizationActivityDelegate

    fun recreateActivity() {
        delegate.recreateActivity()
    }

    override fun attachBaseContext(base: Context) {
        // The delegate is read here, during attach, so subclasses must have it available before
        // this framework callback runs.
        super.attachBaseContext(delegate.wrapBaseContext(base))
    }

    override fun getApplicationContext(): Context {
        return delegate.wrapApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return delegate.wrapResources(super.getResources())
    }
}
