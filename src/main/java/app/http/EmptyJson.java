/*
 * Holds a shared, immutable empty JSON object that callers can reuse instead of building a new one
 * each time.
 */
package app.http;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;

public abstract class EmptyJson {
    private static final JsonObject EMPTY_OBJECT = new JsonObject(MapsKt.emptyMap());
    private static final JsonArray EMPTY_ARRAY = new JsonArray(CollectionsKt.emptyList());

    public static final JsonObject getEmptyObject() {
        return EMPTY_OBJECT;
    }
}
