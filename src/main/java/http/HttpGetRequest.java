/*
 * Performs one HTTPS GET: execute appends URL-encoded parameters to the base URL, opens a
 * connection with 10-second connect and read timeouts, adds the headers set through addHeader, and
 * reads the body as UTF-8 text. Headers must be added before execute, since they are copied onto
 * the connection only there. The result pairs the status code with the body.
 */
package http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import vy.g_2;

import zy.i_2;

public class HttpGetRequest {
    private final String url;
    private final Map params;
    private final Map headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    private String encodeParams(Map params) throws UnsupportedEncodingException {
        StringBuilder queryBuilder = new StringBuilder();

        Iterator iterator = params.entrySet().iterator();
        // An empty map gives an empty query, which appendQuery treats as nothing to add.
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry entry = (Map.Entry)iterator.next();
        // Only values are URL-encoded; keys are appended as given and a null value leaves key=.
        // E.g. {q: "a b", n: null} gives q=a+b&n= in the map's iteration order.
        queryBuilder.append((String)entry.getKey()).append("=")
                .append(entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "");

        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            queryBuilder.append("&").append((String)entry.getKey()).append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "");
        }

        return queryBuilder.toString();
    }

    private String appendQuery(String baseUrl, Map params) throws UnsupportedEncodingException {
        String query = encodeParams(params);

        if (query.isEmpty()) {
            return baseUrl;
        }

        // E.g. base /p gives /p?q=1; /p?x=1 gives /p?x=1&q=1; /p?x=1& gives /p?x=1&q=1 with no
        // doubled separator.
        if (baseUrl.contains("?")) {
            return baseUrl + (baseUrl.endsWith("&") ? query : "&" + query);
        }

        return baseUrl + "?" + query;
    }

    private String readStream(InputStream stream) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder result = new StringBuilder();
        int read;

        while ((read = reader.read(buffer)) != -1) {
            result.append(buffer, 0, read);
        }

        return result.toString();
    }

    public HttpResponse execute() throws IOException {
        i_2.d();

        InputStream is = null;
        int responseCode;
        String body = null;
        HttpsURLConnection conn = null;

        try {
            String finalUrl = this.appendQuery(this.url, this.params);
            g_2.f().i("GET Request URL: " + finalUrl);

            URL url = new URL(finalUrl);
            // The cast requires an https URL; a plain http URL yields another connection type and
            // a ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Iterator iter = this.headers.entrySet().iterator(); iter.hasNext();) {
                Map.Entry element = (Map.Entry) iter.next();
                conn.addRequestProperty((String) element.getKey(), (String) element.getValue());
            }

            conn.connect();

            // The code is read first, but for an error status getInputStream on the next line
            // throws, so execute throws instead of returning that code.
            responseCode = conn.getResponseCode();
            is = conn.getInputStream();

            if (is != null) {
                body = readStream(is);
            }

        } finally {
            // Runs on success and on exception, closing the stream before the connection is
            // released.
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return new HttpResponse(responseCode, body);
    }

    public HttpGetRequest addHeader(String key, String value) {
        // HashMap keeps one value per key, so repeating a key replaces the earlier value; returns
        // this for chaining.
        headers.put(key, value);
        return this;
    }
}
