/*
 * Provides the empty implementation class for the login UI feature interface.
 */
package com.jalveno.app.ui.feature.login

import com.jalveno.app.ui.api.login.UiLoginFeature
import javax.inject.Inject

class UiLoginFeatureImpl @Inject constructor() : UiLoginFeature
