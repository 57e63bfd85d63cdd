/*
 * Base chunk with a fixed track type of 1 and an extra durationUs value.
 */
package media.chunk;

import a7.q_2;

import f7.f_2;
import f7.j_2;

public abstract class TimedMediaChunk extends BaseMediaChunk {
    public final long durationUs;

    public TimedMediaChunk(f_2 source, j_2 spec, q_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long durationUs) {
        super(source, spec, 1, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        // trackFormat is passed through d7.a_2.e after the super call, which has already stored
        // it.
        d7.a_2.e(trackFormat);
        this.durationUs = durationUs;
    }
}
