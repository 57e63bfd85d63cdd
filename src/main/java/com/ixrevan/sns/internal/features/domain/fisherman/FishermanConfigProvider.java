/*
 * Builds the fisherman simulation config from a JSON feature flag value. getSimulationConfig
 * decodes the flag with the injected format into a DTO, catching anything decoding throws, and
 * returns null when the flag is unset or the result has neither a primary nor a secondary config.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import com.ixrevan.fisherman.FishermanSimulationConfig;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import x50.w_2;
import x50.x_2;

public final class FishermanConfigProvider {

    public final v90.b_2 json;

    public FishermanConfigProvider(v90.b_2 json) {
        this.json = json;
    }

    public final FishermanSimulationConfig getSimulationConfig() {
        FishermanConfigDto config;
        Object result;
        String configJson = FeatureFlags.INSTANCE.getFishermanSimulation().getValue();
        if (configJson == null) {
            return null;
        }
        // Any Throwable from decoding is caught and wrapped via x_2.a instead of propagating.
        try {
            w_2.a_2 resultCompanion = w_2.b;
            v90.b_2 format = this.json;
            format.a();
            result = w_2.b((FishermanConfigDto) format.b(FishermanConfigDto.Companion.serializer(), configJson));
        } catch (Throwable e) {
            w_2.a_2 failureCompanion = w_2.b;
            result = w_2.b(x_2.a(e));
        }
        if (w_2.g(result)) {
            result = null;
        }
        FishermanConfigDto parsed = (FishermanConfigDto) result;
        // A DTO with both configs null counts as absent; one non-null config is enough, and the
        // other is passed on as null.
        if (parsed != null && (parsed.getPrimaryConfig() != null || parsed.getSecondaryConfig() != null)) {
            config = parsed;
        } else {
            config = null;
        }
        if (config != null) {
            // Mask 4 is passed with null for the third constructor value.
            return new FishermanSimulationConfig(config.getPrimaryConfig(), config.getSecondaryConfig(), null, 4, null);
        }
        return null;
    }
}
