/*
 * An IOException that carries the HTTP status, a short message, the optional response body and the
 * response headers, so callers can branch on the status.
 */
package app.http;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpErrorException2 extends IOException {
   private final int statusCode;
   @NotNull
   private final String message;
   @Nullable
   private final String response;
   @NotNull
   private final Map headers;

   public HttpErrorException2(int statusCode, @NotNull String message, @Nullable String response, @NotNull Map<String, List<String>> headers) {
      // For example, status 404, message Not Found and a null body give "HTTP 404: Not Found.
      // Response: No response".
      super("HTTP " + statusCode + ": " + message + ". Response: " + (response == null ? "No response" : response));
      this.statusCode = statusCode;
      this.message = message;
      this.response = response;
      this.headers = headers;
   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   @NotNull
   public final Map getHeaders() {
      return this.headers;
   }

   /**
    * True only for 400 through 499, so 404 counts as a client error and 500 does not.
    */
   public final boolean isClientError() {
      return 400 <= this.statusCode && this.statusCode < 500;
   }
}
