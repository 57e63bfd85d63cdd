/*
 * Holds the tracks that a selection may choose from within one TrackSet, reordered highest bitrate
 * first. The constructor sorts their formats and then looks up each format in the group, so
 * formats[i] and trackIndices[i] describe the same track. Subclasses supply getSelectedIndex, and
 * getSelectedTrack and getSelectedFormat map that position through the two arrays. Equality
 * depends on class, group and track indices, and the hash is computed once and cached.
 */
package app.adaptive;

import source.TrackFormat;
import source.TrackSet;

import util.Checks;

import java.util.Arrays;

/** Base track selection. */
public abstract class BaseTrackSelection implements TrackSelection {

    protected final TrackSet trackGroup;
    protected final int trackCount;
    protected final int[] trackIndices;
    private final TrackFormat[] formats;
    private final int reason;
    private final long[] blacklistUntil;
    /**
     * 0 means not yet computed, so a hash that works out to exactly 0 is recomputed on each call.
     */
    private int cachedHashCode;
    private boolean enabled;

    public BaseTrackSelection(TrackSet group, int... track) {
        // Uses reason 0; the other constructor rejects an empty track array.
        this(group, track, 0);
    }

    @Override
    public final TrackFormat getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int getTrackIndex(int index) {
        return trackIndices[index];
    }

    @Override
    public void releaseChunk() {}

    @Override
    public void setPlaybackSpeed(float playbackSpeed) {}

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // The exact same class is required, so a FixedTrackSelection never equals an
            // AdaptiveTrackSelection over the same track.
            return other != null && this.getClass() == other.getClass()
                    && this.trackGroup.equals(((BaseTrackSelection) other).trackGroup)
                    && Arrays.equals(this.trackIndices, ((BaseTrackSelection) other).trackIndices);
        }
    }

    @Override
    public final int indexOf(int indexInTrackGroup) {
        // Linear search over the sorted indices; returns the position within this selection, or -1
        // when that group index is not part of it.
        for(int i = 0; i < this.trackCount; ++i) {
            if (this.trackIndices[i] == indexInTrackGroup) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final TrackSet getTrackGroup() {
        return trackGroup;
    }

    @Override
    public int hashCode() {
        if (cachedHashCode == 0) {
            cachedHashCode = System.identityHashCode(trackGroup) * 31 + Arrays.hashCode(trackIndices);
        }
        return cachedHashCode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void reset() {}

    @Override
    public final int getSelectedTrack() {
        // Maps the subclass's chosen position to the group index of that track.
        return trackIndices[getSelectedIndex()];
    }

    @Override
    public final TrackFormat getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public final int length() {
        return trackIndices.length;
    }

    /** Base track selection constructor with chosen tracks and reason for selection. */
    public BaseTrackSelection(TrackSet group, int[] tracks, int type) {
        // Empty track arrays are rejected here, before any array is built.
        Checks.checkArgument(tracks.length > 0);
        reason = type;
        trackGroup = Checks.checkNotNull(group);
        trackCount = tracks.length;

        formats = new TrackFormat[trackCount];
        for (int i = 0; i < tracks.length; ++i) {
            formats[i] = group.getFormat(tracks[i]);
        }

        // Highest bitrate first.
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);

        // Each sorted format is looked up in the group with indexOf, so the indices follow the
        // sorted order; for example, tracks [0, 1] with bitrates 100 and 300 give trackIndices [1,
        // 0].
        trackIndices = new int[trackCount];
        for (int i = 0; i < trackCount; ++i) {
            trackIndices[i] = group.indexOf(formats[i]);
        }

        blacklistUntil = new long[trackCount];

        enabled = false;
    }
}
