/*
 * Contract for a liveness session. It exposes a state object, takes camera frames together with a
 * face rectangle and a scale factor, and receives repository results through a suspending call.
 * Implementations can send both calls to the shared default helpers.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;

import i90.g_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Liveness3dSession {

    /**
     * Fallback bodies that implementations call explicitly. Frames are declined by returning
     * false. Results finish at once by returning Unit instead of suspending, so the caller's
     * coroutine carries on without waiting.
     */
    abstract class DefaultImpls {
        public static boolean processFrameDefault(@NotNull Liveness3dSession liveness3dSession, @NotNull ImageProxy imageProxy, @NotNull RectF rectF, float factor) {
            return false;
        }

        @Nullable
        public static Object onResultDefault(@NotNull Liveness3dSession liveness3dSession, @NotNull Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, @NotNull Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    @NotNull
    g_2 getState();

    @Nullable
    Object onResult(@NotNull Liveness3dFaceRepository.LivenessRepositoryResult livenessRepositoryResult, @NotNull Continuation<? super Unit> continuation);

    boolean processFrame(@NotNull ImageProxy imageProxy, @NotNull RectF rectF, float factor);
}
