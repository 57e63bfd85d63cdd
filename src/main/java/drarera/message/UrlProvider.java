package drarera.message;

import java.util.Map;

/**
 * Raw Map, so callers cast keys and values themselves.
 */
public interface UrlProvider {
    Map getUrls();
}
