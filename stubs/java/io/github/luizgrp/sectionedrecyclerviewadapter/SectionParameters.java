// Stand-in for the SectionedRecyclerViewAdapter library's SectionParameters (not served): the
// layouts of a section's header and items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    public final Integer headerResourceId;
    public final Integer itemResourceId;
    public final boolean itemViewWillBeProvided;

    private SectionParameters(Builder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
        itemViewWillBeProvided = builder.itemViewWillBeProvided;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Lacks the library's footer, loading, failed and empty layouts and their provided-view flags.
     */
    public static final class Builder {
        private Integer headerResourceId;
        private Integer itemResourceId;
        private boolean itemViewWillBeProvided;

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        /** The section makes its item views itself (getItemView) instead of naming a layout. */
        public Builder itemViewWillBeProvided() {
            this.itemViewWillBeProvided = true;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
