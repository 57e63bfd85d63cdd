/*
 * The surface a caller drives a liveness session through. It reads the state, feeds each camera
 * frame with its face rectangle and scale, and awaits the suspending finish call, which returns no
 * value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import i90.g_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Liveness3dSessionController {
    @Nullable
    Object finish(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    g_2 getState();

    boolean processFrame(@NotNull ImageProxy imageProxy, @NotNull RectF rectF, float factor);
}
