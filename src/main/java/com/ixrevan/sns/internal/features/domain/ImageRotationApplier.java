/*
 * Rotates an image file by rewriting its EXIF orientation tag. applyRotation skips multiples of
 * 360, logs the request and hands the remainder to writeRotation, which adds the existing EXIF
 * rotation and saves the new tag back to the file.
 */
package com.ixrevan.sns.internal.features.domain;

import androidx.exifinterface.media.ExifInterface;

import com.ixrevan.sns.internal.core.common.ExifOrientation;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.CaptureLogger;
import com.ixrevan.sns.internal.log.LogTags;
import com.ixrevan.sns.internal.log.SnsLogger;
import com.ixrevan.sns.internal.log.LoggerType;

import java.io.File;
import java.io.IOException;

public final class ImageRotationApplier {
    public final void applyRotation(File file, int rotation) {
        // The remainder keeps its sign: 450 gives 90, -90 stays -90, and 720 returns early.
        int normalized = rotation % 360;
        if (normalized == 0) {
            return;
        }
        CaptureLogger.log$default(CaptureLogger.INSTANCE, "DocCapture", "applyRotation: " + file.getName() + " -> " + rotation, null, 4, null);
        try {
            writeRotation(normalized, file);
        } catch (Exception e) {
            // Failures are logged, not rethrown, so callers can't tell whether the tag was
            // written.
            SnsLogger.INSTANCE.forTypes(new LoggerType[]{LoggerType.KIBANA}).e(LogTags.getTag(this), "Can't apply rotation", e);
        }
    }

    public final void writeRotation(int rotation, File file) throws IOException {
        // Non-positive input is shifted up by 360: -90 becomes 270, and 90 with an existing 90
        // gives 180 for fromDegrees.
        int degrees = rotation <= 0 ? rotation + 360 : rotation;
        ExifInterface exif = new ExifInterface(file);
        exif.setAttribute("Orientation", String.valueOf(ExifOrientation.fromDegrees(degrees + exif.getRotationDegrees())));
        exif.saveAttributes();
    }
}
