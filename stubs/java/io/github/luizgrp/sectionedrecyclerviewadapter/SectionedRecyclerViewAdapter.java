// Stand-in for the SectionedRecyclerViewAdapter library's adapter (not served): shows its sections
// one after another in a RecyclerView, each as its header row and item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // view type = the section's own number * 2 + row kind; numbers are never reused, so holders
    // recycled from removed sections never reach a new one
    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private final List<Section> sections = new ArrayList<>();
    private final List<Integer> numbers = new ArrayList<>();
    private int sectionCount = 0;

    /**
     * In this stub addSection returns nothing, while the library's addSection returns the key it
     * generates for the section.
     */
    public void addSection(Section section) {
        sections.add(section);
        numbers.add(sectionCount++);
    }

    public void removeAllSections() {
        sections.clear();
        numbers.clear();
    }

    /** The position of the first row (the header, if any) of {@code section}. */
    public int getSectionPosition(Section section) {
        int position = 0;
        for (Section each : sections) {
            if (each == section) return position;
            position += each.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Invalid section");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (position < section.getSectionItemsTotal()) {
                // This stub makes only header and item rows, while the library's adapter also
                // gives a section footer rows and rows for its loading, failed and empty states.
                return numbers.get(i) * 2 + (section.hasHeader() && position == 0 ? HEADER : ITEM);
            }
            position -= section.getSectionItemsTotal();
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(numbers.indexOf(viewType / 2));
        boolean header = viewType % 2 == HEADER;
        if (!header && section.getItemResourceId() == null) return section.getItemViewHolder(section.getItemView(parent));
        int layout = header ? section.getHeaderResourceId() : section.getItemResourceId();
        android.view.View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            if (position < section.getSectionItemsTotal()) {
                if (!section.hasHeader()) {
                    section.onBindItemViewHolder(holder, position);
                } else if (position == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - 1);
                }
                return;
            }
            position -= section.getSectionItemsTotal();
        }
    }
}
