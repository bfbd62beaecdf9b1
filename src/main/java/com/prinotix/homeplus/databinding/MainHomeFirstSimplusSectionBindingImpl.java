/*
 * Concrete binding for the section layout. It maps four view ids to slots 1 to 4, fills the array
 * with mapBindings, and passes the slots to the parent in the constructor's parameter order. The
 * setters only store their values. With no binding expressions, the no-op hooks below leave every
 * view as the caller last set it.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.main.MainActivity;

public class MainHomeFirstSimplusSectionBindingImpl extends MainHomeFirstSimplusSectionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 here line up with the casts in the private constructor: title, tabs, pager
        // and bottom view, in that order.
        sViewsWithIds.put(R.id.simplus_title, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.vp2_contents, 3);
        sViewsWithIds.put(R.id.v_private_bottom, 4);
    }

    public MainHomeFirstSimplusSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainHomeFirstSimplusSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding watches no observable objects.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3], (View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        // Stores the handler without notifying or scheduling a rebind, so the views are unchanged
        // and only getHandler sees the new value.
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        // Accepts null, which getSectionId then returns as is.
        this.mSectionId = sectionId;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a call to executePendingBindings has nothing to flush.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so values set through this generic path are ignored and the
        // typed setters are the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
