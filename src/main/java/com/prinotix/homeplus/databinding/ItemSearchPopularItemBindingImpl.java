/*
 * Wraps an inflated popular-item row: the public constructor runs mapBindings over the view tree
 * into a five-slot array, and the private constructor casts each slot to the type the base class
 * expects. Slot 0 carries the root FrameLayout, and slots 1 to 4 come from the id table. setItem
 * and setUser only store their argument, and no method in this class uses it, so the row's content
 * is set by code that holds the binding.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.gson.JsonObject;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prinotix.homeplus.model.info.User;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class ItemSearchPopularItemBindingImpl extends ItemSearchPopularItemBinding {
    /**
     * Maps each view id to its slot in the bindings array; mapBindings uses it to decide where
     * each view it finds goes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_popular_item, 1);
        sViewsWithIds.put(R.id.ll_popular_item_content_layout, 2);
        sViewsWithIds.put(R.id.tv_popular_item_name, 3);
        sViewsWithIds.put(R.id.tv_popular_item_price, 4);
    }

    public ItemSearchPopularItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemSearchPopularItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable JsonObject item) {
        this.mItem = item;
    }

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
