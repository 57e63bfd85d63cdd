/*
 * Builds liveness session controllers from a face detector, detector settings, a dependency
 * container and a liveness repository held for the factory's lifetime. Each createSession call
 * pairs a new controller with a new anonymous provider. The provider captures that call's scope,
 * string, state object and args and uses them to build presenters, models, sessions and
 * interactors on demand. The interactor is where the pieces meet: it combines a frame processor
 * made once per provider, the shared detector, a use case backed by a network data source, and a
 * tracker.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.core.common.TimeProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector;
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorOptions;
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessParams;
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessRequest;
import com.ixrevan.sns.internal.features.data.repository.common.SnsSessionRepository;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameProcessor;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.LivenessTracker;
import com.ixrevan.sns.internal.fingerprint.Fingerprinter;
import com.ixrevan.sns.internal.util.camera.CameraManager;

import f90.o0_2;

import i90.g_2;

import org.jetbrains.annotations.NotNull;

public final class Liveness3dSessionFactory {

    @NotNull
    public final FaceDetector faceDetector;

    @NotNull
    public final FaceDetectorOptions.Settings detectorSettings;

    @NotNull
    public final DependencyContainer dependencies;

    @NotNull
    public final Liveness3dFaceRepository repository;

    public Liveness3dSessionFactory(@NotNull Liveness3dFaceRepository liveness3dFaceRepository, @NotNull FaceDetector faceDetector, @NotNull DependencyContainer dependencyContainer, @NotNull FaceDetectorOptions.Settings settings) {
        this.repository = liveness3dFaceRepository;
        this.faceDetector = faceDetector;
        this.dependencies = dependencyContainer;
        this.detectorSettings = settings;
    }

    /**
     * These static accessors, used by the anonymous provider below, return the instances held in
     * the fields. Every session built by this factory therefore shares one detector, one
     * repository and one container.
     */
    public static final FaceDetector access$getFaceDetector$p(Liveness3dSessionFactory liveness3dSessionFactory) {
        return liveness3dSessionFactory.faceDetector;
    }

    public static final Liveness3dFaceRepository access$getRepository$p(Liveness3dSessionFactory liveness3dSessionFactory) {
        return liveness3dSessionFactory.repository;
    }

    public static final DependencyContainer access$getDependencies$p(Liveness3dSessionFactory liveness3dSessionFactory) {
        return liveness3dSessionFactory.dependencies;
    }

    /**
     * Each call makes a new controller and a new provider. The scope, the string, the state object
     * and the args are captured once and reused by every object that provider builds later.
     */
    @NotNull
    public final Liveness3dSessionController createSession(@NotNull final o0_2 scope, @NotNull final String str, @NotNull final g_2 stateFlow, @NotNull final LivenessArgs livenessArgs) {
        return new DefaultLiveness3dSessionController(scope, this.repository, this.faceDetector, new Liveness3dSessionProvider() {
            private final FrameProcessor frameProcessor;

            {
                FaceDetectorOptions.Settings settings;
                settings = Liveness3dSessionFactory.this.detectorSettings;
                this.frameProcessor = new FrameProcessor(settings, livenessArgs);
            }

            @Override
            @NotNull
            public Liveness3dPresenter createPresenter(@NotNull LivenessView livenessView) {
                // Each presenter gets a fresh mapper and a fresh store. It also gets the same
                // scope and state object given to createSession, and that state object is handed
                // to the interactor as well.
                return new Liveness3dPresenter(scope, livenessView, stateFlow, new Liveness3dMapper(), new Liveness3dStore());
            }

            @Override
            @NotNull
            public Liveness3dModel createModel() {
                return new Liveness3dModel();
            }

            @Override
            @NotNull
            public Liveness3dSessionImpl createSession() {
                return new Liveness3dSessionImpl();
            }

            @Override
            @NotNull
            public Liveness3dInteractor createInteractor(@NotNull LivenessView livenessView, @NotNull LivenessParams livenessParams) {
                // The request starts empty and only gets the view's session id here. The same id
                // is also passed separately to the data source below.
                LivenessRequest livenessRequest = new LivenessRequest();
                livenessRequest.setSessionId(livenessView.getSessionId());
                Fingerprinter fingerprinter = access$getDependencies$p(Liveness3dSessionFactory.this).getFingerprinter();
                CameraManager cameraManager = access$getDependencies$p(Liveness3dSessionFactory.this).getCameraManager();
                SnsSessionRepository sessionRepository = access$getDependencies$p(Liveness3dSessionFactory.this).getSessionRepository();
                // The fingerprinter, camera manager and session repository are fetched from the
                // container on every createInteractor call and combined into the device info
                // provider.
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(fingerprinter, sessionRepository, cameraManager);
                // Besides the container's liveness API, the data source gets the request,
                // createSession's string argument, the view's session id, the args and the device
                // info.
                LivenessDataSource livenessDataSource = new LivenessDataSource(access$getDependencies$p(Liveness3dSessionFactory.this).getLivenessApi(), livenessRequest, str, livenessView.getSessionId(), livenessArgs, deviceInfoProvider);
                // Each use case gets a new time provider, but the factory's single repository. The
                // params and the view's config come in through this method.
                Liveness3dUseCase liveness3dUseCase = new Liveness3dUseCase(scope, new TimeProvider(), access$getRepository$p(Liveness3dSessionFactory.this), livenessDataSource, livenessParams, livenessView.getConfig(), null, 64, null);
                FrameProcessor frameProcessor = this.frameProcessor;
                // The shared frame processor, the factory's detector, the use case, a fresh
                // tracker built from the same args, and the state object the presenters also
                // receive all come together here.
                return new Liveness3dInteractor(scope, frameProcessor, access$getFaceDetector$p(Liveness3dSessionFactory.this), liveness3dUseCase, new LivenessTracker(livenessArgs), livenessArgs, stateFlow);
            }

            @Override
            @NotNull
            public DefaultLiveness3dSession createDefaultSession() {
                // Returns the do-nothing session, which declines every frame.
                return new DefaultLiveness3dSession();
            }
        });
    }
}
