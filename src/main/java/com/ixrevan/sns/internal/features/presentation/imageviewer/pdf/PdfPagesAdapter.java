/*
 * A RecyclerView adapter that shows pageCount pages of one PDF file. Each row is inflated from
 * sns_carousel_photo_item and bound to its page index through PdfPageViewHolder, and all rows
 * share one ImageLoader.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.presentation.util.ImageLoader;

import java.io.File;

public final class PdfPagesAdapter extends RecyclerView.Adapter<PdfPageViewHolder> {
    public final File file;
    public final int pageCount;
    public final int pageWidth;
    public final ImageLoader imageLoader;

    public PdfPagesAdapter(File file2, int i, int i2, ImageLoader imageLoader2) {
        this.file = file2;
        this.pageCount = i;
        this.pageWidth = i2;
        this.imageLoader = imageLoader2;
    }

    @Override
    public int getItemCount() {
        // The count is fixed when the adapter is built; nothing here opens the file to check it.
        return this.pageCount;
    }

    @Override
    public void onBindViewHolder(PdfPageViewHolder pdfPageViewHolder, int i) {
        // The adapter position is the page index, so row 0 renders page 0 and row 3 renders page
        // 3.
        pdfPageViewHolder.bindPage(i);
    }

    @Override
    public PdfPageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored because every row has the same layout; inflating with
        // attachToRoot false leaves attaching the view to RecyclerView.
        return new PdfPageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sns_carousel_photo_item, viewGroup, false), this.file, this.pageWidth, this.imageLoader);
    }
}
