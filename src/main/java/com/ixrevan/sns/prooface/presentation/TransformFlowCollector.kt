package com.ixrevan.sns.prooface.presentation

import android.graphics.Bitmap
import android.util.Size
import com.ixrevan.sns.prooface.data.LivenessStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the `transform` that collects frames from [source] and emits
 * [LivenessStep] values downstream.
 */
internal class TransformFlowCollector(
    private val source: Flow<Triple<Bitmap, Size, String>>,
    private val viewModel: SNSLiveness3dFaceViewModel,
) {

    /**
     * Suspends until the source completes; frames arriving while capturing is off never reach
     * downstream.
     */
    suspend operator fun invoke(downstream: FlowCollector<LivenessStep>) {
        source.collect(FrameMapCollector(downstream, viewModel))
    }

}
