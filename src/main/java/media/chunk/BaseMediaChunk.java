/*
 * Immutable base for a media chunk. It records the data source, data spec, track type, format,
 * selection reason and data, and start and end times, all fixed at construction.
 */
package media.chunk;

import a7.q_2;

import f7.f_2;
import f7.j_2;
import f7.w_2;

import o7.y_2;

import s7.k_2;

public abstract class BaseMediaChunk implements k_2.e_2 {
    public final long creationTimeMs;
    protected final w_2 dataSource;
    public final j_2 dataSpec;
    public final long endTimeUs;
    public final long startTimeUs;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final q_2 trackFormat;
    public final int trackType;

    public BaseMediaChunk(f_2 source, j_2 spec, int trackType, q_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        // The given source is wrapped in a new w_2 rather than stored directly.
        this.dataSource = new w_2(source);
        this.dataSpec = (j_2) d7.a_2.e(spec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Stamped once from y_2.a() when the chunk is built.
        this.creationTimeMs = y_2.a();
    }
}
