package com.ixrevan.sns.prooface.presentation

import android.graphics.Bitmap
import android.util.Size
import com.ixrevan.sns.prooface.data.LivenessStep
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each camera frame (bitmap, size, path) into a [LivenessStep], skipping
 * frames received while capturing is off.
 */
internal class FrameMapCollector<T>(
    private val downstream: FlowCollector<LivenessStep>,
    private val viewModel: SNSLiveness3dFaceViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException if a value that is not a Triple arrives.
        value as Triple<*, *, *>

        if (!viewModel.isCapturing) return

        val step = viewModel.createStep(value.first as Bitmap, value.second as Size, value.third as String)
        // Checked again so a step built after capturing stopped is dropped.
        if (viewModel.isCapturing) {
            downstream.emit(step)
        }
    }

}
