/*
 * Takes the row container from slot 0 and the number and text views from their ids, then passes
 * all three to the base class. With no expressions, it never has pending bindings and accepts no
 * variables.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class ItemSearchPopularBindingImpl extends ItemSearchPopularBinding {
    /**
     * Maps tv_popular_num to slot 1 and tv_popular_text to slot 2; the container is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_popular_num, 1);
        sViewsWithIds.put(R.id.tv_popular_text, 2);
    }

    public ItemSearchPopularBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemSearchPopularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a LinearLayout for this cast, and slots 1 and 2 must be TextViews.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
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
