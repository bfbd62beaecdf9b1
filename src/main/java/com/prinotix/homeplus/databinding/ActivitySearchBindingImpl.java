/*
 * Casts the views found by id into the seven typed fields once, at construction: mapBindings walks
 * the root's tree and files each view under the index its id has in sViewsWithIds. The layout has
 * no variables or expressions, so the other overrides refuse variables and report no pending work.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.b_search_result, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_search_hint, 3);
        sViewsWithIds.put(R.id.rc_suggest_search, 4);
        sViewsWithIds.put(R.id.b_search_clear, 5);
        sViewsWithIds.put(R.id.b_search_barcode, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: indices 1 to 7 from the table, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the table: index 2 is et_search, cast to EditText, and so on.
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (Button) bindings[5], (Button) bindings[6], (RecyclerView) bindings[7]);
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
        // No variable exists, so any id is refused.
        return false;
    }

    /**
     * Nothing is observed, so no field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
