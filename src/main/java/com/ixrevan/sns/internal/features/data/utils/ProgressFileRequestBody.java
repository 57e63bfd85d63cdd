/*
 * Streams a file as an OkHttp request body while reporting upload progress. contentLength and
 * contentType describe the file for OkHttp, and writeTo copies it into the sink in 100 KiB chunks,
 * calling the optional listener with percentages and once on completion. Errors during the copy
 * are rethrown unchanged through sneakyThrow.
 */
package com.ixrevan.sns.internal.features.data.utils;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressFileRequestBody extends RequestBody {

    public final File file;

    public final String mediaSubtype;

    public final UploadProgressListener listener;

    public interface UploadProgressListener {
        void onComplete();

        void onProgress(int progress);
    }

    public ProgressFileRequestBody(File file, String mediaSubtype, UploadProgressListener uploadProgressListener) {
        this.file = file;
        this.mediaSubtype = mediaSubtype;
        this.listener = uploadProgressListener;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get(this.mediaSubtype + "/*");
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // An empty file returns on the first read, before the division by length below can
            // run.
            long length = this.file.length();
            byte[] buffer = new byte[102400];
            FileInputStream fileInputStream = new FileInputStream(this.file);
            long written = 0;
            int lastProgress = 0;
            try {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        return;
                    }
                    // Progress counts bytes written before this chunk, so the first chunk reports
                    // nothing; for a 1,024,000-byte file the second chunk reports 10.
                    int progress = (int) ((100 * written) / length);
                    // Only jumps of at least two points are reported, which thins out callbacks.
                    if (progress > lastProgress + 1) {
                        if (this.listener != null) {
                            this.listener.onProgress(progress);
                        }
                        lastProgress = progress;
                    }
                    written += read;
                    // onComplete fires before the final chunk reaches the sink; if the file's size
                    // changes after length is read, written may never equal it and onComplete is
                    // not called.
                    if (written == length) {
                        if (this.listener != null) {
                            this.listener.onComplete();
                        }
                    }
                    sink.write(buffer, 0, read);
                }
            } finally {
                fileInputStream.close();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
