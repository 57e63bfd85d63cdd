package com.valsarex.system.mvvm

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsarex.mvvm.R
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.navigation.animation.AnimatedAppNavigator
import com.github.terrakok.cicerone.Back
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

    /**
     * Registered first, so a screen's own back handling (added later) comes before it. Back goes to the innermost
     * BackButtonListener on view: the screen itself, else the flow that holds it (MvvmFlowFragment, as its router's
     * exit()); with none, the root screen's exit finishes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val shown = generateSequence(supportFragmentManager.shownFragment()) { it.childFragmentManager.shownFragment() }
                shown.filterIsInstance<BackButtonListener>().lastOrNull()?.onBackPressed()
                    ?: navigator.applyCommands(arrayOf(Back()))
            }
        })
    }

    private fun FragmentManager.shownFragment(): Fragment? = fragments.lastOrNull { it.isVisible }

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
