/*
 * A session that does nothing. Frame processing and result handling both go to the interface's
 * default helpers, so each frame returns false and each result is accepted with no effect. Its
 * state is created once, when the instance is built, and the same object is returned on every
 * getState call.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import i90.g_2;
import i90.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultLiveness3dSession implements Liveness3dSession {

    @NotNull
    public final g_2 state = i_2.A();

    @Override
    @Nullable
    public Object onResult(@NotNull Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, @NotNull Continuation<? super Unit> continuation) {
        return Liveness3dSession.DefaultImpls.onResultDefault(this, livenessRepositoryResult, continuation);
    }

    @Override
    @NotNull
    public g_2 getState() {
        return this.state;
    }

    @Override
    public boolean processFrame(@NotNull ImageProxy imageProxy, @NotNull RectF rectF, float factor) {
        return Liveness3dSession.DefaultImpls.processFrameDefault(this, imageProxy, rectF, factor);
    }
}
