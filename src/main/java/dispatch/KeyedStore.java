/*
 * Holds an insertion-ordered map, created empty with each instance.
 */
package dispatch;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class KeyedStore {

    @NotNull
    private final Map entries = new LinkedHashMap();

}
