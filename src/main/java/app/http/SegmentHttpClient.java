/*
 * Opens HTTPS connections to a host's /m path, set up to send a plain-text body.
 */
package app.http;

import com.segment.analytics.kotlin.core.f_2;

import java.net.HttpURLConnection;

import org.jetbrains.annotations.NotNull;

public final class SegmentHttpClient extends f_2 {
   public SegmentHttpClient() {
      super(null, 1, null);
   }

   @NotNull
   @Override
   public HttpURLConnection d(@NotNull String host) {
      HttpURLConnection conn = super.a("https://" + host + "/m");
      conn.setRequestProperty("Content-Type", "text/plain");
      conn.setDoOutput(true);
      // Chunked mode with length 0 uses the default chunk size, so the body needs no known length
      // up front.
      conn.setChunkedStreamingMode(0);
      return conn;
   }
}
