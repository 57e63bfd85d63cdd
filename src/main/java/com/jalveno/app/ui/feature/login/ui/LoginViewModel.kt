/*
 * Turns the screen's back request into an exit call on the injected FlowRouter.
 */
package com.jalveno.app.ui.feature.login.ui

import androidx.lifecycle.ViewModel
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val router: FlowRouter): ViewModel() {

	fun goBack() {
		router.exit()
	}
}
