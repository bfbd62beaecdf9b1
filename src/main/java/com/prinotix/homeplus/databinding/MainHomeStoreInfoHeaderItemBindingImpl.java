/*
 * Concrete binding for the store-info header. A static table gives each of the seventeen view ids
 * a slot from 1 to 17. mapBindings fills an eighteen-entry array from the inflated tree, and the
 * private constructor casts each slot to its view type and passes them to the parent in order. The
 * three setters only store values, and the update hooks are no-ops because the layout has no
 * expressions.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.main.MainActivity;
import com.prinotix.homeplus.model.info.User;

public class MainHomeStoreInfoHeaderItemBindingImpl extends MainHomeStoreInfoHeaderItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 17 with no gaps. Each must equal the index cast for the same field
        // in the private constructor.
        sViewsWithIds.put(R.id.cl_contents, 1);
        sViewsWithIds.put(R.id.single_contents, 2);
        sViewsWithIds.put(R.id.single_layout, 3);
        sViewsWithIds.put(R.id.single_store_title, 4);
        sViewsWithIds.put(R.id.single_store_info, 5);
        sViewsWithIds.put(R.id.single_store_banner_layout, 6);
        sViewsWithIds.put(R.id.double_title_contents, 7);
        sViewsWithIds.put(R.id.hyper_layout, 8);
        sViewsWithIds.put(R.id.hyper_store_title, 9);
        sViewsWithIds.put(R.id.hyper_store_info, 10);
        sViewsWithIds.put(R.id.exp_layout, 11);
        sViewsWithIds.put(R.id.exp_store_title, 12);
        sViewsWithIds.put(R.id.exp_store_info, 13);
        sViewsWithIds.put(R.id.etc_contents, 14);
        sViewsWithIds.put(R.id.double_banner_contents, 15);
        sViewsWithIds.put(R.id.hyper_store_banner_layout, 16);
        // The highest slot is 17, which sets the array size passed to mapBindings below.
        sViewsWithIds.put(R.id.exp_store_banner_layout, 17);
    }

    public MainHomeStoreInfoHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one, so every index from 1 to 17 is valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private MainHomeStoreInfoHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view at that slot has a different type, for
        // example if slot 6 held a TextView instead of an ImageView.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (ImageView) bindings[16], (ImageView) bindings[17]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        // Stores only. No rebind or notification follows, so the header views are unchanged.
        this.mHandler = handler;
    }

    @Override
    public void setUser(@Nullable User user) {
        // Accepts null, which getUser then returns.
        this.mUser = user;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        // Plain assignment; null is kept as is.
        this.mSectionId = sectionId;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False in every case, since no binding expression exists to become dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so handler, user and section id can only be set through
        // their typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0 and no observable is registered.
        return false;
    }
}
