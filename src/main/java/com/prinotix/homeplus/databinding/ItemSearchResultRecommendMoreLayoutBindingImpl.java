/*
 * Builds the more-row binding: mapBindings fills slots 1 to 3 of a four-slot array from the id
 * table, and the private constructor casts them and hands them to the base class with no
 * observable fields. The overrides report nothing pending and accept no variables.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prinotix.homeplus.R;

public class ItemSearchResultRecommendMoreLayoutBindingImpl extends ItemSearchResultRecommendMoreLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_more_btn, 1);
        sViewsWithIds.put(R.id.search_ds_line, 2);
        sViewsWithIds.put(R.id.search_ds_title_txt, 3);
    }

    public ItemSearchResultRecommendMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemSearchResultRecommendMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast of slot 2 to View succeeds for any found view, while slots 1 and 3 throw
        // ClassCastException if the layout puts a different class at those ids; a view the layout
        // lacks leaves its slot null.
        super(bindingComponent, root, 0, (Button) bindings[1], (View) bindings[2], (TextView) bindings[3]);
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
