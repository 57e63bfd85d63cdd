/*
 * Contract for a selection of tracks within one TrackSet: the chosen position, the track and
 * format behind it, and hooks for playback speed, enabling, resetting and releasing the current
 * chunk. Definition describes a group, track indices and a reason, and TrackSelectionFactory turns
 * an array of definitions into selections.
 */
package app.adaptive;

import bandwidth.BandwidthEstimator;

import mediasource.MediaInput;

import source.MediaTimeline;
import source.TrackFormat;
import source.TrackSet;

import util.Logger;

/** Defines trackSelections. */
public interface TrackSelection extends TrackSelectionInfo {

    int getSelectedIndex();

    void releaseChunk();

    void setPlaybackSpeed(float speed);

    void setEnabled(boolean enabled);

    void reset();

    int getSelectedTrack();

    TrackFormat getSelectedFormat();

    /** Factory for track selections. */
    public interface TrackSelectionFactory {
        TrackSelection[] createTracks(
                TrackSelection.Definition[] definitions,
                BandwidthEstimator bandwidthMeter,
                MediaInput.PeriodId mediaPeriodId,
                MediaTimeline timeline
        );
    }

    /** Definition of a track selection. */
    public final class Definition {
        public final TrackSet trackGroup;

        public final int[] tracks;
        public final int reason;

        public Definition(TrackSet group, int... trackSelection) {
            this(group, trackSelection, 0);
        }

        public Definition(TrackSet group, int[] trackSelection, int reason) {
            // An empty track array is reported through Logger.error together with a new
            // IllegalArgumentException, and construction then continues with the empty array.
            if (trackSelection.length == 0) {
                Logger.error("ETSDefinition", "Empty tracks are not allowed", new IllegalArgumentException());
            }

            trackGroup = group;
            tracks = trackSelection;
            this.reason = reason;
        }
    }

    /** Default empty functions. */
    default void onEnable() {}

    /**
     * No-op by default, like onEnable.
     */
    default void onDisable() {}
}
