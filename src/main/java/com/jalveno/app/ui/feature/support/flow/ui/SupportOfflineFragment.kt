/*
 * Hosts the offline support screen. onCreate injects the router, connectivity feature, custom-tabs
 * feature and scope from the Toothpick scope named by scopeName(). onViewCreated then renders the
 * SupportOffline composable into the layout's ComposeView under ChMainTheme. The button's taps
 * come back to onSubmitTicketClick, which either shows a snackbar or navigates to a custom tab
 * through the router.
 */
package com.jalveno.app.ui.feature.support.flow.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.jalveno.app.base.presentation.compose.ChMainTheme
import com.jalveno.app.base.presentation.compose.connection.InternetState
import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.base.presentation.compose.setFragmentContent
import com.jalveno.app.base.presentation.fragment.snackbars.showActionSnackbar
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.support.flow.R
import com.jalveno.app.ui.feature.support.flow.ui.compose.SupportOffline
import com.valsarex.system.base.RealDestroyFragment
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.scopeName
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class SupportOfflineFragment :
    RealDestroyFragment(R.layout.fragment_compose) {

    @Inject
    lateinit var router: FlowRouter

    @Inject
    lateinit var internetStateFeature: InternetStateFeature

    @Inject
    lateinit var uiCustomTabsFeature: UiCustomTabsFeature

    @Inject
    lateinit var scope: Scope

    // Opens the ticket form in a custom tab, or shows a snackbar while offline.
    private fun onSubmitTicketClick() {
        // The state is read at tap time, so a connection regained after the screen opened is
        // honored; only NO_INTERNET blocks, and any other state proceeds.
        if (internetStateFeature.state.value == InternetState.NO_INTERNET) {
            // view is null once the fragment's view is gone; the tap then does nothing.
            val compose = view ?: return
            showActionSnackbar(
                compose,
                getString(R.string.supportFlowStringSecond),
                addBottomNavMarginBottom = false
            )
        } else {

            // No action button is shown in the tab.
            val ticket = CustomTabsParams(
                "https://support.vendor.example/en/support/tickets/new",
                actionButtonMode = ActionButtonMode.None
            )
            // The feature turns the params into a screen that the flow router can push.
            val intent = uiCustomTabsFeature.getActivityScreen(ticket)

            router.navigateTo(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit field is set before
        // onViewCreated reads scope and before any tap reads the rest.
        Toothpick.inject(this, Toothpick.openScope(scopeName()))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // scope.name is cast to String, so the scope must be named with a String or this throws
        // ClassCastException.
        view.findViewById<ComposeView>(R.id.composeView).setFragmentContent(
            scope.name as String,
        ) {
            ChMainTheme {
                // A bound reference is passed, so each tap runs this fragment's handler.
                SupportOffline(onClick = this::onSubmitTicketClick)
            }
        }
    }

    private companion object
}
