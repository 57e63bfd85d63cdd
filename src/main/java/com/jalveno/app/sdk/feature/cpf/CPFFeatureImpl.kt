package com.jalveno.app.sdk.feature.cpf

import com.jalveno.app.sdk.api.buy.confirm.CPFFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.feature.cpf.domain.CPFInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Purpose: The CPFFeatureImpl class is an implementation of the CPFFeature interface, providing
 *          a way to store and retrieve a CPF (Cadastro de Pessoas Físicas) number.
 *
 * @property interactor used to interact with the CPF data
 * @property sessionFeature used to observe session events
 * @property envCoroutineScope used to launch coroutines
 */
internal class CPFFeatureImpl @Inject constructor(
    private val interactor: CPFInteractor,
    private val sessionFeature: SessionFeature,
    private val envCoroutineScope: EnvCoroutineScope,
) : CPFFeature {
    /**
     * Collection starts at construction and stays suspended in collect until envCoroutineScope is
     * cancelled or the flow completes.
     */
    init {
        // The stored CPF number is cleared on every session event
        envCoroutineScope.launch {
            // The emitted state is ignored, so any emission clears the CPF whatever its content.
            sessionFeature.state.collect { sessionFeatureState ->
                interactor.clearCpf()
            }
        }
    }

    /**
     * Gets or sets the CPF number.
     */
    override var cpf: String
        get() = interactor.getCpf()
        set(value) = interactor.saveCpf(value)
}
