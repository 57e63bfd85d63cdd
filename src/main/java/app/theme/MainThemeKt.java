package app.theme;

import androidx.compose.ui.platform.c1_2;
import androidx.compose.ui.platform.w1_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import l2.Composer;
import l2.ComposerKt;
import l2.CompositionLocalKt;
import l2.ProvidedValue;
import l2.RecomposeScopeImplKt;
import l2.ScopeUpdateScope;
import l2.State;

import t2.m_2;

import y0.e4_2;

public abstract class MainThemeKt {
    /**
     * Defaults bit 0 makes hasBottomBar false and bit 1 makes connectionState HAVE_INTERNET.
     * Content is required and has no default bit.
     */
    public static final void MainTheme(boolean hasBottomBar, ConnectionState connectionState, Function2 content,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1736024411);
        // Change flags for hasBottomBar, connectionState and content
        int hasBottomBarDefault = defaults & 1;
        if (hasBottomBarDefault != 0) {
            // A defaulted parameter gets both flag bits (6), so it is never compared.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(hasBottomBar) ? 4 : 2) | changed;
        }
        int connectionStateDefault = defaults & 2;
        if (connectionStateDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // Compared by ordinal, with null mapped to -1, so null and a value count as different.
            dirty |= restartComposer.changed(connectionState == null ? -1 : connectionState.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Compared by instance, so a new lambda object forces execution.
            dirty |= restartComposer.changedInstance(content) ? 256 : 128;
        }
        ConnectionState resolvedState;
        // Skipping needs dirty & 0x93 == 146: bit 0 clear and each parameter flagged unchanged (2,
        // 16, 128). Example: 2|16|128 = 146 skips; a changed content sets 256 instead of 128 and
        // runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (hasBottomBarDefault != 0) {
                hasBottomBar = false;
            }
            if (connectionStateDefault != 0) {
                resolvedState = ConnectionState.HAVE_INTERNET;
            } else {
                resolvedState = connectionState;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1736024411, dirty, -1, "com.uicore.MainTheme (Theme.kt:25)");
            }
            // Copies are needed because hasBottomBar is reassigned and lambdas only capture
            // effectively final locals.
            boolean bottomBar = hasBottomBar;
            ConnectionState currentState = resolvedState;
            ex.a_2.a(null, false, false, false, false, false,
                    m_2.e(876981739, true,
                            (Function2<Composer, Integer, Unit>) (contentComposer, contentChanged) -> mainThemeContent(
                                    bottomBar, content, currentState, contentComposer, contentChanged),
                            restartComposer, 54),
                    restartComposer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            // When skipped, the passed value is kept so the restart lambda replays the original
            // arguments.
            resolvedState = connectionState;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            boolean bottomBar = hasBottomBar;
            ConnectionState currentState = resolvedState;
            // Restarting re-runs MainTheme with the same defaults mask, so defaulted parameters
            // resolve the same way again.
            scope.updateScope((scopeComposer, force) -> mainThemeRestart(bottomBar, currentState, content, changed,
                    defaults, scopeComposer, force));
        }
    }

    private static final Unit mainThemeContent(boolean hasBottomBar, Function2 content, ConnectionState connectionState,
            Composer composer, int changed) {
        // Skips only when bit 0 is clear and bit 1 is set.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(876981739, changed, -1, "com.uicore.MainTheme.<anonymous> (Theme.kt:28)");
            }
            // The target is 0 with a bottom bar and 56 without one, and each direction uses its
            // own animation spec.
            State bottomPadding = y0.e_2.d(hasBottomBar ? w4.i_2.m(0) : w4.i_2.m(56),
                    hasBottomBar ? y0.l_2.l(0.0F, 0.0F, w4.i_2.h(e4_2.a(w4.i_2.b)), 3, null) : y0.l_2.n(0, 0, null, 7, null),
                    "Animated screen bottom padding", null, composer, 384, 8);
            // Reading the animated value here rebuilds the padding on every animation frame.
            ScreenPadding screenPadding = new ScreenPadding(bottomPaddingValue(bottomPadding), null);
            // The replace group keeps slot positions stable when the conditional provider is added
            // or dropped.
            composer.startReplaceGroup(965882074);
            List providers = CollectionsKt.createListBuilder();
            providers.add(ScreenPaddingLocal.getPaddingLocal().provides(screenPadding));
            providers.add(ConnectionStateLocal.getConnectionStateLocal().provides(connectionState));
            // When this flag is true, the text source local is overridden with EmptyTextSource.
            if ((Boolean) composer.consume(w1_2.a())) {
                providers.add(c1_2.e().provides(EmptyTextSource.INSTANCE));
            }
            Collection builtProviders = CollectionsKt.build(providers);
            composer.endReplaceGroup();
            // The array is spread as varargs, in list order.
            ProvidedValue[] providedValueArr = (ProvidedValue[]) builtProviders.toArray(new ProvidedValue[0]);
            CompositionLocalKt.CompositionLocalProvider(Arrays.copyOf(providedValueArr, providedValueArr.length), content,
                    composer, ProvidedValue.i);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final float bottomPaddingValue(State state) {
        return ((w4.i_2) state.getValue()).r();
    }

    private static final Unit mainThemeRestart(boolean hasBottomBar, ConnectionState connectionState, Function2 content,
            int changed, int defaults, Composer composer, int force) {
        MainTheme(hasBottomBar, connectionState, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
