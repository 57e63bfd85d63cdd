/*
 * Tracks whether the device has validated internet access and publishes it as a StateFlow. The
 * flow starts from a one-off check of the active network. A default-network callback registered in
 * init then keeps it updated. onAvailable and onLost set the state directly. Capability changes
 * recompute it with the same rule the initial check uses.
 */
package com.jalveno.app.sdk.feature.internet.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.jalveno.app.base.presentation.compose.connection.InternetState
import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class InternetStateFeatureImpl @Inject constructor(
    context: Context,
    private val scope: EnvCoroutineScope
) : InternetStateFeature {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Declared after connectivityManager because Kotlin runs property initializers in order, and
     * currentNetworkState reads that field while this initializer runs.
     */
    private val _state = MutableStateFlow(currentNetworkState())
    override val state: StateFlow<InternetState> = _state

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Marks CONNECTED as soon as a default network appears, before validation; a following
        // onCapabilitiesChanged can still downgrade it.
        override fun onAvailable(network: Network) {
            _state.value = InternetState.CONNECTED
        }

        override fun onLost(network: Network) {
            _state.value = InternetState.NO_INTERNET
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Requires both INTERNET and VALIDATED. For example, a network that claims internet
            // but has not passed validation, such as behind a captive portal, yields NO_INTERNET.
            val hasInternet =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            _state.value =
                if (hasInternet && isValidated) InternetState.CONNECTED else InternetState.NO_INTERNET
        }
    }

    init {
        // Runs after networkCallback is initialized because that property is declared above this
        // block.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun currentNetworkState(): InternetState {
        // No active network, or no capabilities for it, means NO_INTERNET rather than an error.
        val activeNetwork = connectivityManager.activeNetwork ?: return InternetState.NO_INTERNET
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return InternetState.NO_INTERNET
        val hasInternet =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return if (hasInternet && isValidated) InternetState.CONNECTED else InternetState.NO_INTERNET
    }
}
