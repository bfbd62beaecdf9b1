/*
 * Keeps final references to a filter tag item's ConstraintLayout container and its TextView label.
 * There are no bindable variables, so the tag text is set through tvTag.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.item_search_item_filter_list. */
public abstract class ItemSearchItemFilterListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTag;

    @NonNull
    public final TextView tvTag;

    /**
     * Assigns each view once; both fields are final and marked non-null.
     */
    protected ItemSearchItemFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTag, TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTag = clTag;
        this.tvTag = tvTag;
    }
}
