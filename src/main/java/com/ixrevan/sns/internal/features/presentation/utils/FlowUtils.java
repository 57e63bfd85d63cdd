/*
 * Decides whether a flow is shown, from its type and the size of a list. Any override check that
 * passes hides the flow regardless of the list.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.core.data.model.FlowType;
import com.ixrevan.sns.internal.features.data.model.common.DocumentTypeRegistry;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x50.t_2;

public abstract class FlowUtils {
    public static final boolean isFlowVisible(@NotNull DocumentTypeRegistry documentTypeRegistry, @NotNull FlowType flowType, @Nullable List<?> list) {
        boolean visible;
        // Worked cases: with an override present the result is false. A null or empty list gives
        // false. Standalone or Actions with one entry gives false, and with two gives true.
        // Because the list is non-empty here, Module is true for any size.
        if (!hasFlowOverride(documentTypeRegistry) && list != null && !list.isEmpty()) {
            int size = list.size();
            // Standalone and action flows need more than one entry, a module needs at least one.
            switch (flowType) {
                case Standalone:
                case Actions:
                    visible = size > 1;
                    break;
                case Module:
                    visible = size > 0;
                    break;
                default:
                    throw new t_2();
            }
        } else {
            visible = false;
        }
        return visible;
    }

    /**
     * True when the registry carries a flow override or the feature flags report enabled. Either
     * one makes isFlowVisible return false.
     */
    public static final boolean hasFlowOverride(@NotNull DocumentTypeRegistry documentTypeRegistry) {
        return documentTypeRegistry.getFlowOverride() != null || FeatureFlags.Companion.getFlags().isEnabled();
    }
}
