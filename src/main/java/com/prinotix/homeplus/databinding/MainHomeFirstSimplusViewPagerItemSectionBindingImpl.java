/*
 * Concrete binding that maps the pager to slot 1 and the LinearLayout to slot 2, fills a
 * three-entry array with mapBindings, and passes both slots to the parent. There are no variables
 * or expressions, so each update hook does nothing.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.prinotix.homeplus.R;

public class MainHomeFirstSimplusViewPagerItemSectionBindingImpl extends MainHomeFirstSimplusViewPagerItemSectionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices cast in the private constructor, or the fields
        // receive the wrong views.
        sViewsWithIds.put(R.id.vp2_simplus, 1);
        sViewsWithIds.put(R.id.ll_simplus_dots, 2);
    }

    public MainHomeFirstSimplusViewPagerItemSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: slot 0 plus the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MainHomeFirstSimplusViewPagerItemSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ClassCastException is thrown here if either view in the layout has a different type.
        super(bindingComponent, root, 0, (ViewPager2) bindings[1], (LinearLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no expression ever becomes dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
