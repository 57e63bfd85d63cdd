/*
 * Publishes the list of default scales, which holds one entry, 1.0f.
 */
package drarera.message;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class DefaultScales {
    /**
     * Built once at class load, so every caller gets the same list instance.
     */
    private static final List<Float> scales = CollectionsKt.listOf(Float.valueOf(1.0f));

    @NotNull
    public static final List<Float> getScales() {
        return scales;
    }
}
