/*
 * Exposes the RecyclerView of an express category section as a final field, set once by the Impl
 * subclass. No variables are bound.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainHomeExpressCategorySectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvExpCategory;

    protected MainHomeExpressCategorySectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExpCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvExpCategory = rvExpCategory;
    }
}
