package drarera.message;

import java.util.Map;

/**
 * Query parameter names to their values.
 */
public interface UrlProvider {
    Map<String, String> getUrls();
}
