/*
 * Creates the header binding by letting mapBindings place the nine id-mapped views into slots 1 to
 * 9 of a ten-slot array, then casting each slot in order to the type the base constructor takes.
 * Slot 0 is allocated but never read, so the root reaches the base only through the root argument.
 * Once the binding is built, every override reports nothing pending and ignores variables, so the
 * views are driven entirely from outside.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prinotix.homeplus.R;

public class ItemSearchResultRecommendHeaderBindingImpl extends ItemSearchResultRecommendHeaderBinding {
    /**
     * Static and shared by every instance, since the id-to-slot mapping is the same for each
     * inflation of this layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_search_item_cnt, 1);
        sViewsWithIds.put(R.id.tv_search_no_filter_item, 2);
        sViewsWithIds.put(R.id.rc_filter_research, 3);
        sViewsWithIds.put(R.id.ib_refresh_filter, 4);
        sViewsWithIds.put(R.id.cl_filter_research, 5);
        sViewsWithIds.put(R.id.sp_item_sort2, 6);
        sViewsWithIds.put(R.id.tv_item_sort2, 7);
        sViewsWithIds.put(R.id.ib_item_sort2, 8);
        sViewsWithIds.put(R.id.research_list_title, 9);
    }

    public ItemSearchResultRecommendHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot in sViewsWithIds, so index 9 fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemSearchResultRecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (ImageButton) bindings[4], (ConstraintLayout) bindings[5], (Spinner) bindings[6], (TextView) bindings[7], (ImageButton) bindings[8], (TextView) bindings[9]);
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
