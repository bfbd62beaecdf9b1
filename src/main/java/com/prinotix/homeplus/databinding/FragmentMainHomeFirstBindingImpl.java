/*
 * Maps three child view ids to slots, lets mapBindings collect those views from the inflated tree,
 * and hands them to the base constructor. The layout has no expressions, so the refresh hooks do
 * nothing and setVariable rejects every id.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.R;

public class FragmentMainHomeFirstBindingImpl extends FragmentMainHomeFirstBinding {
    /**
     * Each key is a view id and each value is that view's slot in the bindings array read by the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.lion_tabs, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }

    public FragmentMainHomeFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentMainHomeFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: slot 2 becomes
        // lionTabs, slot 1 becomes rvList and slot 3 becomes tabs. Slot 0 of the four is not
        // passed on.
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (RecyclerView) bindings[1], (TabLayout) bindings[3]);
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
