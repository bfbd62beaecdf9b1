/*
 * Finds the item tile's image and three texts in one pass and hands them, typed, to
 * SimplusItemBinding, keeping the MainActivity handler and section id it is given. mapBindings
 * fills a five-slot array from the id-to-slot table, and slots 1 to 4 are cast in order. The
 * refresh hooks all report nothing pending, so no view is written here.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prinotix.homeplus.R;
import com.prinotix.homeplus.activity.main.MainActivity;

public class SimplusItemBindingImpl extends SimplusItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_direct, 4);
    }

    public SimplusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: slot 0 plus the four mapped ids; slot 0 is unused by the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SimplusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        // Only stored; getSectionId returns the same boxed value, null included.
        this.mSectionId = sectionId;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has nothing to run for this tile.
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
