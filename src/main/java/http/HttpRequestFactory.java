/*
 * Creates a fresh HttpGetRequest per call, passing URL and parameters unchanged.
 */
package http;

import java.util.Map;

public class HttpRequestFactory {
    public HttpGetRequest create(String url, Map params) {
        return new HttpGetRequest(url, params);
    }
}
