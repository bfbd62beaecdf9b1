/*
 * Binds an item layout to fixed view references and stores a JsonObject item and a User without
 * writing either into the views. The public constructor gathers the views with mapBindings, using
 * the id-to-slot table. The private constructor then casts each slot to its widget type and passes
 * them to the superclass in slot order. Every binding hook here is empty or returns false, so the
 * views are reachable only as the inherited fields.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.gson.JsonObject;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.model.info.User;

public class ItemViewMultipleTypeBindingImpl extends ItemViewMultipleTypeBinding {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root view, so
     * the ids take slots 1 through 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_direct, 4);
        sViewsWithIds.put(R.id.cl_cart, 5);
        sViewsWithIds.put(R.id.iv_cart, 6);
        sViewsWithIds.put(R.id.tv_cart_cnt, 7);
        sViewsWithIds.put(R.id.tv_event_show, 8);
    }

    public ItemViewMultipleTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the highest slot in sViewsWithIds: the highest slot is
        // 8, so the array needs 9 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemViewMultipleTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, cast to ConstraintLayout. Each cast must match the element type in
        // the layout, or construction throws ClassCastException. The 0 means no local fields are
        // observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        // Stores this binding on the root's tag, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable JsonObject item) {
        // Only stores the value. Nothing is marked dirty or rebound, so the views do not change
        // when an item is set.
        this.mItem = item;
    }

    @Override
    public void setUser(@Nullable User user) {
        // Stores the user the same way, with no effect on the views.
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
        // Returns false for every variable id, so neither item nor user can be set through this
        // generic path; only the typed setters assign them.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
