package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.codesgood.views.JustifiedTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.model.info.User;

public class ItemViewBaseTypeBindingImpl extends ItemViewBaseTypeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_cart, 1);
        sViewsWithIds.put(R.id.iv_cart, 2);
        sViewsWithIds.put(R.id.ll_event_show, 3);
        sViewsWithIds.put(R.id.tv_cart_cnt, 4);
        sViewsWithIds.put(R.id.tv_direct, 5);
        sViewsWithIds.put(R.id.tv_event_show, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_img, 9);
        sViewsWithIds.put(R.id.tv_dc_rate, 10);
    }

    public ItemViewBaseTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemViewBaseTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, null, (ConstraintLayout) bindings[1], null, null, null, (ConstraintLayout) bindings[0], null, null, null, null, null, null, null, null, (ImageView) bindings[2], null, null, (ImageView) bindings[9], null, null, null, null, null, null, (ConstraintLayout) bindings[3], null, null, null, null, null, null, null, null, null, (TextView) bindings[4], null, null, (TextView) bindings[10], (TextView) bindings[5], null, (TextView) bindings[6], null, null, null, null, null, null, (TextView) bindings[7], null, null, null, null, null, null, (JustifiedTextView) bindings[8], null, null, null, null, null, null, null);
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
