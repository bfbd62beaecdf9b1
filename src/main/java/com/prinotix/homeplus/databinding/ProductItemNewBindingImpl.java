/*
 * Turns one inflated product item tree into typed view fields and keeps the item JSON and the user
 * beside them, but never draws from them. The public constructor has mapBindings walk the tree
 * once, filling an array by the slot numbers in sViewsWithIds. The private constructor then casts
 * each slot to its view type and passes them to the base class in order. Every refresh hook
 * reports nothing to do, so this binding never writes to a view itself.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.model.info.User;

public class ProductItemNewBindingImpl extends ProductItemNewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.iv_sticker, 2);
        sViewsWithIds.put(R.id.tv_direct, 3);
        sViewsWithIds.put(R.id.tv_order_cnt, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.cl_item, 7);
        sViewsWithIds.put(R.id.view_replace, 8);
        sViewsWithIds.put(R.id.cl_cart, 9);
        sViewsWithIds.put(R.id.tv_cart_cnt, 10);
        sViewsWithIds.put(R.id.ll_sticker_event_container, 11);
        sViewsWithIds.put(R.id.cl_flag_container, 12);
        sViewsWithIds.put(R.id.tv_dc_rate, 13);
        sViewsWithIds.put(R.id.iv_cart, 14);
        sViewsWithIds.put(R.id.cl_container, 15);
    }

    public ProductItemNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, covering slots 0 to 15; it must stay above the highest slot in
        // sViewsWithIds, which is 15 for cl_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ProductItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; swapping two slots of the
        // same type would still compile but would point the fields at the wrong views.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ConstraintLayout) bindings[7], (LinearLayout) bindings[8], (ConstraintLayout) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (ConstraintLayout) bindings[12], (TextView) bindings[13], (ImageView) bindings[14], (ConstraintLayout) bindings[15]);
        // Tags the root with this binding, so a lookup of the binding for that root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable JsonObject item) {
        // Only stored: no change is announced, so no view updates from it.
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
