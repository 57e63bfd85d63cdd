package com.valsarex.system.mvvm

import androidx.appcompat.app.AppCompatActivity
import com.valsarex.mvvm.R
import com.valsarex.system.navigation.animation.AnimatedAppNavigator
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

abstract class MvvmSingleAppActivity : AppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    open val layoutId: Int = R.layout.layout_container

    /**
     * Always uses R.id.container, whatever layoutId a subclass sets.
     */
    private val navigator: Navigator = AnimatedAppNavigator(
        activity = this,
        fragmentContainerId = R.id.container,
    )

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Attaches only after the fragments have resumed, so queued commands run against resumed
     * fragments.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

}
