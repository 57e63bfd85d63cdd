/*
 * A session whose state is built from IdleState.INSTANCE. It otherwise behaves like the default
 * session: frames are declined and results are ignored through the interface helpers. The state
 * object is created once per instance and is the same object getState returns on every call.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import i90.p0_2;
import i90.r0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Liveness3dSessionImpl implements Liveness3dSession {

    @NotNull
    public final p0_2 state = r0_2.a(IdleState.INSTANCE);

    @Override
    @Nullable
    public Object onResult(@NotNull Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, @NotNull Continuation<? super Unit> continuation) {
        return Liveness3dSession.DefaultImpls.onResultDefault(this, livenessRepositoryResult, continuation);
    }

    @Override
    public boolean processFrame(@NotNull ImageProxy imageProxy, @NotNull RectF rectF, float factor) {
        return Liveness3dSession.DefaultImpls.processFrameDefault(this, imageProxy, rectF, factor);
    }

    @Override
    @NotNull
    public p0_2 getState() {
        return this.state;
    }
}
