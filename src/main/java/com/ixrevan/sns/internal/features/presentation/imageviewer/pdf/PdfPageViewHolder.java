/*
 * Holds one page row of a PDF viewer; each bind asks the ImageLoader to render the requested page
 * of the file, at a fixed width, into the row's zoomable image view.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;
import com.ixrevan.sns.internal.core.presentation.util.ImageLoader;

import java.io.File;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {
    public final File file;
    public final int pageWidth;
    public final ImageLoader renderer;

    public PdfPageViewHolder(View view, File file2, int i, ImageLoader imageLoader) {
        super(view);
        this.file = file2;
        this.pageWidth = i;
        this.renderer = imageLoader;
        // Zoom is enabled once per holder, so recycled rows keep it; a layout without sns_photo
        // simply skips this step.
        SNSRotationZoomableImageView photoView = getPhotoView();
        if (photoView != null) {
            photoView.setZoomEnabled(true);
        }
    }

    /**
     * Looks the view up on every call instead of caching it, and returns null if the inflated
     * layout has no sns_photo id.
     */
    public final SNSRotationZoomableImageView getPhotoView() {
        return (SNSRotationZoomableImageView) this.itemView.findViewById(R.id.sns_photo);
    }

    public final void bindPage(int i) {
        // The index is passed to loadPage unchanged, together with the file and width captured at
        // construction.
        this.renderer.loadPage(getPhotoView(), this.file, this.pageWidth, i);
    }
}
