package com.valsarex.system.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valsarex.mvvm.R
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.navigation.BackButtonListener
import com.valsarex.system.navigation.animation.AnimatedAppNavigator
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

abstract class MvvmFlowFragment : RealDestroyFragment(), BackButtonListener {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * The inflated layout must contain a view with containerId to host child fragments.
     */
    open val layoutId: Int = R.layout.layout_container

    open val containerId: Int = R.id.container

    /**
     * Lazy because requireActivity and childFragmentManager need an attached fragment. The first
     * use is in onResume, and containerId is read then.
     */
    protected val navigator: Navigator by lazy {
        createNavigator(this)
    }

    open fun onNavigationReady() {
    }

    /**
     * Back on a screen of this flow that does not handle it itself: as the flow router's exit(), the screen below
     * comes back, and the flow's last screen tells the host (onNavigationReady).
     */
    override fun onBackPressed() = navigator.applyCommands(arrayOf(Back()))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Detaches before super so no navigation command reaches a pausing fragment. It is attached
     * again in onResume.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    private companion object {
        // Navigator over the child fragment manager that reports back to the owning fragment
        private fun createNavigator(flowFragment: MvvmFlowFragment): AnimatedAppNavigator {
            val activity: FragmentActivity = flowFragment.requireActivity()
            val containerId: Int = flowFragment.containerId
            val childFragmentManager = flowFragment.childFragmentManager
            return object : AnimatedAppNavigator(
                activity=activity,
                fragmentContainerId=containerId,
                fragmentManager=childFragmentManager
            ) {
                /**
                 * Lets subclasses react through onNavigationReady whenever the navigator reports
                 * back.
                 */
                override fun notifyHost() {
                    flowFragment.onNavigationReady()
                }
            }
        }
    }
}
