/*
 * Holds the two views of a search list block, its outer LinearLayout and the RecyclerView, set
 * once by the constructor; it carries no data variables, so the rows come from outside this
 * binding.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchPopularItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clPopularItem;

    @NonNull
    public final RecyclerView rvPopularItem;

    protected SearchPopularItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clPopularItem, RecyclerView rvPopularItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPopularItem = clPopularItem;
        this.rvPopularItem = rvPopularItem;
    }
}
