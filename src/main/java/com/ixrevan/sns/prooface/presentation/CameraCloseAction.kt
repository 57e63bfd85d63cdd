package com.ixrevan.sns.prooface.presentation

import androidx.camera.core.g0_2

/**
 * Closes the given [g0_2] when invoked.
 */
internal class CameraCloseAction(
    private val camera: g0_2,
) : Function0<Unit> {

    /**
     * A Function0, so it can be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        closeCamera()
    }

    fun closeCamera() {
        camera.close()
    }

}
