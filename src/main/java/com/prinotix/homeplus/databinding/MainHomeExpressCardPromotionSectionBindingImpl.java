/*
 * Binds a layout whose top-level view is the RecyclerView itself. mapBindings runs with no id
 * table and fills only the root slot. Variable setting and field observation both return false.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MainHomeExpressCardPromotionSectionBindingImpl extends MainHomeExpressCardPromotionSectionBinding {
    public MainHomeExpressCardPromotionSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id table and a count of 1 mean only slot 0, the root, is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainHomeExpressCardPromotionSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is handed over as the RecyclerView, so the layout's outermost element has to be
        // a RecyclerView or this cast fails.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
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
