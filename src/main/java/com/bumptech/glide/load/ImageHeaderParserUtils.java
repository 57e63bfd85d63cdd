/*
 * Asks an ordered list of ImageHeaderParser objects, one after another, for an image's
 * orientation, its type or a boolean answer, and stops at the first parser that gives a definite
 * result. Each public method wraps one input kind (an InputStream, a ByteBuffer or a
 * ParcelFileDescriptorRewinder) in a small callback object, and a shared loop (d, h or l) runs
 * that callback over the parsers. After every parser the callback restores the input, by stream
 * reset, buffer rewind or descriptor rewind, so the next parser reads from the same starting
 * point. A null stream or buffer short-circuits to -1, UNKNOWN or false.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import util.ByteBufferUtils;

import pool.ArrayPool;

import stream.RecyclableBufferedInputStream;

public abstract class ImageHeaderParserUtils {

    /**
     * Runs one parser against the captured input and returns an orientation; -1 makes d move on to
     * the next parser.
     */
    private interface k_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of k_2; UNKNOWN makes h try the next parser.
     */
    private interface l_2 {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Boolean counterpart used by l; false passes the question on to the next parser.
     */
    private interface j_2 {
        boolean a(ImageHeaderParser parser) throws IOException;
    }

    // Read limit for the mark, so every parser can reset the stream to its start.
    private static final int MARK_POSITION = 5 * 1024 * 1024;

    /**
     * Orientation from a stream, marked once and reset after each parser; returns -1 for a null
     * stream or when no parser answers.
     */
    public static int getOrientation(
            final List parsers, final InputStream is, final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        } else {
            // A stream that already supports mark is used as is; otherwise the pooled buffered
            // wrapper supplies mark and reset.
            final InputStream markedStream =
                    is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
            markedStream.mark(MARK_POSITION);

            return d(parsers, new k_2() {
                @Override
                public int a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(markedStream, byteArrayPool);
                    } finally {
                        // Runs in finally so the next parser starts at the mark even if this one
                        // threw; by the InputStream contract, reading past MARK_POSITION bytes may
                        // make reset fail.
                        markedStream.reset();
                    }
                }
            });
        }
    }

    /**
     * ByteBuffer form: ByteBufferUtils.rewind is called after every parser, including one that
     * threw, before the next parser reads; a null buffer gives -1.
     */
    public static int getOrientation(
            final List parsers, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool)
            throws IOException {
        if (byteBuffer == null) {
            return -1;
        } else {

            return d(parsers, new k_2() {
                @Override
                public int a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(byteBuffer, byteArrayPool);
                    } finally {
                        ByteBufferUtils.rewind(byteBuffer);
                    }
                }
            });
        }
    }

    /**
     * Descriptor form: no mark is used, and each parser instead gets a fresh buffered
     * FileInputStream opened on the descriptor that rewindAndGet() returns.
     */
    public static int getOrientation(
            List parsers,
            final ParcelFileDescriptorRewinder fileDescriptorRewinder,
            final ArrayPool byteArrayPool)
            throws IOException {
        return d(parsers, new k_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);

                    return parser.getOrientation(bufferedInputStream, byteArrayPool);
                } finally {
                    // Null when rewindAndGet() or a stream constructor threw, so there is no
                    // buffer to give back to the pool.
                    if (bufferedInputStream != null) {
                        bufferedInputStream.release();
                    }
                    // Calls rewindAndGet() a second time, after release, before the next parser or
                    // the caller uses the descriptor.
                    fileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Returns the first orientation other than -1, trying parsers in list order; for example
     * answers of -1, 6 and 3 return 6, and the third parser never runs. An empty list, or every
     * parser answering -1, gives -1, and an IOException from any parser ends the search.
     */
    private static int d(List parsers, k_2 orientationExtractor)
            throws IOException {
        // The size is read once, so the list must not change while the loop runs.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            final int orientation = orientationExtractor.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Type from a stream, using the same single mark and per-parser reset as the stream
     * orientation method; a null stream gives UNKNOWN.
     */
    public static ImageType f(
            final List parsers, final InputStream is, final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return UNKNOWN;
        } else {
            final InputStream markedStream =
                    is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
            markedStream.mark(MARK_POSITION);

            return h(parsers, new l_2() {
                @Override
                public ImageType a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(markedStream);
                    } finally {
                        markedStream.reset();
                    }
                }
            });
        }
    }

    /**
     * Type from a ByteBuffer; parser.getType is called without an array pool, and the buffer is
     * rewound after each parser.
     */
    public static ImageType g(List parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return UNKNOWN;
        } else {

            return h(parsers, new l_2() {
                @Override
                public ImageType a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getType(byteBuffer);
                    } finally {
                        ByteBufferUtils.rewind(byteBuffer);
                    }
                }
            });
        }
    }


    /**
     * Type from a file descriptor, opening and releasing a pooled buffered stream per parser as
     * the descriptor orientation method does.
     */
    public static ImageType e(
            List parsers,
            final ParcelFileDescriptorRewinder fileDescriptorRewinder,
            final ArrayPool byteArrayPool)
            throws IOException {
        return h(parsers, new l_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {

                RecyclableBufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);

                    return parser.getType(bufferedInputStream);
                } finally {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.release();
                    }
                    fileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * The first type other than UNKNOWN wins in list order; an empty list, or every parser
     * answering UNKNOWN, yields UNKNOWN.
     */
    private static ImageType h(List parsers, l_2 imageTypeExtractor)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            ImageType type = imageTypeExtractor.a(parser);
            if (type != UNKNOWN) {
                return type;
            }
        }

        return UNKNOWN;
    }


    /**
     * Boolean query through parser.e over a file descriptor, with the same open, release and
     * rewind sequence as the other descriptor methods.
     */
    public static boolean i(
            List parsers,
            final ParcelFileDescriptorRewinder fileDescriptorRewinder,
            final ArrayPool byteArrayPool)
            throws IOException {

        return l(parsers, new j_2() {
            @Override
            public boolean a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(fileDescriptorRewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);

                    return parser.e(bufferedInputStream, byteArrayPool);
                } finally {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.release();
                    }
                    fileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Stream form of the boolean query through parser.e, marked once and reset after each parser;
     * a null stream gives false.
     */
    public static boolean j(
            final List parsers, final InputStream is, final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return false;
        } else {
            final InputStream markedStream =
                    is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
            markedStream.mark(MARK_POSITION);

            return l(parsers, new j_2() {
                @Override
                public boolean a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.e(markedStream, byteArrayPool);
                    } finally {
                        markedStream.reset();
                    }
                }
            });
        }
    }

    /**
     * ByteBuffer form of the boolean query, calling parser.a with the buffer and pool and
     * rewinding after each parser; a null buffer gives false.
     */
    public static boolean k(
            final List parsers, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool)
            throws IOException {
        if (byteBuffer == null) {
            return false;
        } else {

            return l(parsers, new j_2() {
                @Override
                public boolean a(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.a(byteBuffer, byteArrayPool);
                    } finally {
                        ByteBufferUtils.rewind(byteBuffer);
                    }
                }
            });
        }
    }

    /**
     * Returns true as soon as any parser answers true, so later parsers are skipped; an empty
     * list, or every parser answering false, gives false.
     */
    private static boolean l(List parsers, j_2 extractor) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            if (extractor.a(parser)) {
                return true;
            }
        }
        return false;
    }

}
