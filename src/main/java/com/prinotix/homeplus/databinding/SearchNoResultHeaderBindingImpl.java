/*
 * Finds the four header views by id in one pass and passes them, typed, to
 * SearchNoResultHeaderBinding, then keeps the handler and section id it is given without using
 * them for drawing. mapBindings fills a five-slot array from the id-to-slot table, and slots 1 to
 * 4 are cast in the base constructor's order. Every refresh hook reports nothing pending.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.prinotix.homeplus.activity.search.SearchActivity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class SearchNoResultHeaderBindingImpl extends SearchNoResultHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_result_null_layout, 1);
        sViewsWithIds.put(R.id.tv_search_result_null, 2);
        sViewsWithIds.put(R.id.tv_search_result_sub_null, 3);
        sViewsWithIds.put(R.id.v_search_result_null, 4);
    }

    public SearchNoResultHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SearchNoResultHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // vSearchResultNull is cast only to View, so any view type works in slot 4.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable SearchActivity handler) {
        // Stored only; no click or other listener is attached to the views here.
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        this.mSectionId = sectionId;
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
