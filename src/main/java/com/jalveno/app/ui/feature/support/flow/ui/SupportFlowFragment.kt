/*
 * Hosts the support tab flow and swaps its screens as the remote chat flag changes. Reading
 * scopeName opens a child Toothpick scope under the fragment's default scope and installs a flow
 * module with a FlowRouter; onCreate injects the features from that scope and onCreateView builds
 * the view model from it. Once the view exists and is started, one coroutine rebuilds the
 * navigator stack from the chatEnabled value while another refreshes the remote config.
 * onNavigationReady ends the flow through the view model's router.
 */
package com.jalveno.app.ui.feature.support.flow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalveno.app.base.di.DI
import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.ui.api.support.chat.UiChatFeature
import com.jalveno.app.ui.api.support.chat.UiChatSupportFeature
import com.valsarex.system.mvvm.MvvmFlowFragment
import com.valsarex.system.mvvm.createViewModelFactory
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.setScreens
import com.valsarex.system.toothpick.ScopeNameProvider
import com.valsarex.system.toothpick.flowModule
import com.valsarex.system.toothpick.scopeName
import com.valsarex.system.toothpick.uiScopeDelegate
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import toothpick.Toothpick

class SupportFlowFragment : MvvmFlowFragment(), ScopeNameProvider {

    private lateinit var viewModel: SupportFlowViewModel
    /**
     * Computed once and used as the parent when the flow scope is opened.
     */
    private val defaultScopeName: String by lazy { scopeName() }

    /**
     * Null until the first value arrives, so the first emission always builds the stack.
     */
    private var chatEnabled: Boolean? = null

    /**
     * The lambda receives the generated name, records it in DI.supportTabFlowScope, and builds
     * flowModule from a FlowRouter resolved before that module is installed.
     */
    private val scopeName: String by uiScopeDelegate { name ->
        DI.supportTabFlowScope = name
        val scope = Toothpick.openScopes(defaultScopeName, name)
        scope.installModules(flowModule(scope.getInstance(FlowRouter::class.java)))
    }
    /**
     * Caches the first read of scopeName for providedScopeName.
     */
    private val scopeNameHolder: String by lazy { scopeName }

    @Inject
    internal lateinit var remoteConfigFeature: RemoteConfigFeature

    @Inject
    lateinit var uiChatFeature: UiChatFeature

    @Inject
    lateinit var uiChatSupportFeature: UiChatSupportFeature

    override fun onNavigationReady() {
        viewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading scopeName here runs the delegate, so the scope and its modules exist before
        // fields are injected.
        Toothpick.inject(this, Toothpick.openScope(scopeName))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The factory is tied to scopeName, so the view model's FlowRouter comes from the flow
        // scope.
        viewModel = ViewModelProvider(
            this,
            createViewModelFactory(scopeName, SupportFlowViewModel::class.java)
        )[SupportFlowViewModel::class.java]
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeChatEnabledState()
    }

    private fun observeChatEnabledState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines start on each STARTED and are cancelled on stop.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    remoteConfigFeature.chatEnabled.collect { value ->
                        val isChatAvailable = value as Boolean
                        // A repeated value leaves the stack alone; for true, true, false the stack
                        // is rebuilt only twice.
                        if (chatEnabled == isChatAvailable) return@collect
                        chatEnabled = isChatAvailable
                        val chatScreen = uiChatSupportFeature.createScreen()
                        val screen = buildScreen(isChatAvailable)
                        // Replaces the stack with the chat support screen followed by the screen
                        // chosen for the flag.
                        navigator.setScreens(chatScreen, screen)
                    }
                }
                // Refreshes the remote config once a minute while the view is started.
                launch {
                    // Fetches immediately on each start; the loop ends when the lifecycle cancels
                    // this coroutine.
                    while (isActive) {
                        remoteConfigFeature.fetchRemoteConfig()
                        delay(60_000)
                    }
                }
            }
        }
    }

    /**
     * Both branches use the modal animation: true gives the chat feature's screen, false a
     * SupportOfflineFragment.
     */
    private fun buildScreen(isChatEnabled: Boolean): AnimatedScreen {
        return if (isChatEnabled) {
            uiChatFeature.createScreen(ScreenAnimations.modalAnimation)
        } else {
            AnimatedScreen(animation = ScreenAnimations.modalAnimation) { SupportOfflineFragment() }
        }
    }

    override val providedScopeName: String
        get() = scopeNameHolder

    private companion object
}
