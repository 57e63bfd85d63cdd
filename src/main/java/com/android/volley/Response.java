package com.android.volley;

/**
 * Encapsulates a parsed response for delivery.
 */
public class Response {
    /**
     * Neither factory sets this flag, so every response starts with false until a caller changes
     * it.
     */
    public boolean intermediate = false;

    /**
     * Callback interface for delivering parsed responses.
     */
    public interface Listener {
        /**
         * Called when a response is received.
         */
        void onResponse(Object response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Callback method that an error has been occurred with the provided error code and optional
         * user-readable message.
         */
        void onErrorResponse(VolleyError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static Response success(Object result, Cache.Entry cacheEntry) {
        return new Response(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static Response error(VolleyError error) {
        return new Response(error);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final Object result;

    /**
     * Cache metadata for this response, or null in the case of error.
     */
    public final Cache.Entry cacheEntry;

    /**
     * Detailed error information if this was a failed request, otherwise null.
     */
    public final VolleyError error;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        // Success depends only on error: a success response may still hold a null result or null
        // cache entry.
        return error == null;
    }


    private Response(Object result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * A null error here yields a response that isSuccess reports as successful, with no result.
     */
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
