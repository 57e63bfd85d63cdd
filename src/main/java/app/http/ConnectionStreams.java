/*
 * Pairs an HTTP connection with its optional request and response streams so they travel as one
 * closeable unit; this close only disconnects and leaves both streams untouched.
 */
package app.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConnectionStreams implements Closeable {
   private final HttpURLConnection connection;
   private final InputStream input;
   private final OutputStream output;

   /**
    * Either stream may be null; only the connection is required.
    */
   public ConnectionStreams(@NotNull HttpURLConnection connection, @Nullable InputStream input, @Nullable OutputStream output) {
      super();
      this.connection = connection;
      this.input = input;
      this.output = output;
   }

   public final HttpURLConnection getConnection() {
      return this.connection;
   }

   @Override
   public void close() throws IOException {
      this.connection.disconnect();
   }

   public final InputStream getInput() {
      return this.input;
   }

   public final OutputStream getOutput() {
      return this.output;
   }
}
