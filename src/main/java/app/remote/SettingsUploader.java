/*
 * Sends a remote request over HTTPS to the host in the stored remote settings and returns either
 * the response body or a failure as a wrapped outcome. execute reads the settings and the user
 * agent from the SDK registry on each call. It then builds the URL and sets timeouts, basic auth
 * and the request's own headers. Next it writes the optional body and reads the response stream or
 * the error stream. Missing settings, a bad URL, I/O errors and non-2xx statuses come back as
 * failure values rather than thrown exceptions.
 */
package app.remote;

import android.util.Base64;

import config.RemoteSettings;

import io.customer.sdk.data.store.f_2;
import io.customer.sdk.data.store.i_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import outcome.Outcome;
import outcome.Outcomes;

import registry.SdkRegistry;

import streams.Closeables;
import streams.TextStreams;

public final class SettingsUploader implements RequestExecutor {
   private final int connectTimeout;
   private final int readTimeout;

   /**
    * Looked up from the registry on every call rather than cached, so the current components are
    * used.
    */
   private f_2 getUserAgent() {
      return SdkRegistry.Companion.getComponents().getUserAgentProvider();
   }

   private i_2 getSettingsStore() {
      return SdkRegistry.Companion.getComponents().getSettingsStore();
   }

   public SettingsUploader() {
      super();
      // Both timeouts are in milliseconds, so each is 10 seconds.
      this.connectTimeout = 10000;
      this.readTimeout = 10000;
   }

   @Nullable
   @Override
   public Object execute(@NotNull final RemoteRequest request, @NotNull Continuation continuation) {
      RemoteSettings settings = this.getSettingsStore().getSettings();
      // Without stored settings there is no host or username, so the request fails before any
      // connection is opened.
      if (settings == null) {
         return Outcome.wrap(Outcomes.failure(new IllegalStateException("Setting not available")));
      }

      String host = settings.getHost();
      String username = settings.getUsername();
      final String url = "https://" + host + (StringsKt.startsWith(request.getPath(), "/", false) ? request.getPath() : "/" + request.getPath());
      HttpURLConnection connection;
      try {
         // openConnection does not connect yet; the request goes out on getOutputStream or
         // getResponseCode.
         connection = (HttpURLConnection)(new URL(url)).openConnection();
      } catch (MalformedURLException e) {
         return Outcome.wrap(Outcomes.failure(new IOException("Malformed URL: " + url, e)));
      } catch (IOException e) {
         return Outcome.wrap(Outcomes.failure(e));
      }

      Object result;
      try {
         connection.setConnectTimeout(this.connectTimeout);
         connection.setReadTimeout(this.readTimeout);
         connection.setRequestMethod("POST");
         connection.setRequestProperty("User-Agent", this.getUserAgent().toString());
         // The credential is the username followed by a colon with nothing after it; flag 2 is
         // Base64.NO_WRAP, which keeps the encoded value on one line as a header requires.
         connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((username + ":").getBytes(Charsets.UTF_8), 2));
         // These are set after the defaults, so a request header with the same name, such as
         // User-Agent, replaces the value set above.
         for (Object item : request.getHeaders().entrySet()) {
            Map.Entry header = (Map.Entry)item;
            connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
         }

         String body = request.getBody();
         if (body != null) {
            // Output is enabled only when there is a body, and both this and the write must happen
            // before getResponseCode sends the request.
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            try {
               outputStream.write(body.getBytes(Charsets.UTF_8));
            } catch (Throwable e) {
               Closeables.closeFinally(outputStream, e);
               throw e;
            }

            Closeables.closeFinally(outputStream, null);
         }

         int responseCode = connection.getResponseCode();
         InputStream inputStream;
         try {
            // HttpURLConnection throws here for error statuses such as 404, so the body is then
            // read from the error stream, which may be null.
            inputStream = connection.getInputStream();
         } catch (IOException e) {
            inputStream = connection.getErrorStream();
         }

         String response = null;
         if (inputStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            try {
               response = TextStreams.readText(reader);
            } catch (Throwable e) {
               Closeables.closeFinally(reader, e);
               throw e;
            }

            Closeables.closeFinally(reader, null);
         }

         // A missing stream gives an empty body rather than null.
         if (response == null) {
            response = "";
         }

         // Only 200 through 299 succeed; for example, 401 becomes a failure whose message is HTTP
         // 401 followed by the response text.
         if (200 <= responseCode && responseCode < 300) {
            result = Outcome.wrap(response);
         } else {
            result = Outcome.wrap(Outcomes.failure(new IOException("HTTP " + responseCode + ": " + response)));
         }
      } catch (IOException e) {
         result = Outcome.wrap(Outcomes.failure(e));
      } finally {
         // Runs on success and on any exception, including ones not caught above, so an opened
         // connection is always released.
         connection.disconnect();
      }

      return result;
   }
}
