/*
 * Terminal collector of the liveness step flow, passing each emitted step through handleFrame to
 * the view model's frame processor.
 */
package com.ixrevan.sns.prooface.presentation

import com.ixrevan.sns.prooface.data.LivenessStep
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every [LivenessStep] to the view model's frame processor.
 */
internal class ForwardingCollector(
    private val viewModel: SNSLiveness3dFaceViewModel,
) : FlowCollector<LivenessStep> {

    override suspend fun emit(value: LivenessStep): Unit = handleFrame(value)

    suspend fun handleFrame(step: LivenessStep) {
        // Emission waits until processing returns.
        viewModel.frameProcessor.process(step)
    }

}
