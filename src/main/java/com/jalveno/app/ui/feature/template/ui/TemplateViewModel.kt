/*
 * Injectable ViewModel that receives a FlowRouter from the scope it is built from and has no other
 * members.
 */
package com.jalveno.app.ui.feature.template.ui

import androidx.lifecycle.ViewModel
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

@Suppress("PropertyName", "PrivateVarName")
class TemplateViewModel
    @Inject
    constructor(
        private val router: FlowRouter,
    ) : ViewModel()
