// Stand-in for the SectionedRecyclerViewAdapter library's Section (not served): an optional header
// row followed by the section's item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no footer and no loading, failed or empty states, unlike the library's Section.
 */
public abstract class Section {
    private final Integer headerResourceId;
    private final Integer itemResourceId;
    private boolean visible = true;

    public Section(SectionParameters params) {
        headerResourceId = params.headerResourceId;
        itemResourceId = params.itemResourceId;
    }

    public Integer getHeaderResourceId() {
        return headerResourceId;
    }

    public Integer getItemResourceId() {
        return itemResourceId;
    }

    public boolean hasHeader() {
        return getHeaderResourceId() != null;
    }

    /** Rows of this section: the header (if any) and the content items; none while hidden. */
    public final int getSectionItemsTotal() {
        return visible ? getContentItemsTotal() + (hasHeader() ? 1 : 0) : 0;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The item view of a section whose items are provided (SectionParameters.itemViewWillBeProvided). */
    public View getItemView(ViewGroup parent) {
        throw new UnsupportedOperationException("A section without an item layout implements getItemView()");
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("A section with a header layout implements getHeaderViewHolder()");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
