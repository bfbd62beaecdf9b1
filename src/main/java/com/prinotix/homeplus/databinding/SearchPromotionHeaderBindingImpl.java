/*
 * Finds the promotion header's views in one pass and hands them, typed, to
 * SearchPromotionHeaderBinding, keeping the handler and section id without drawing from them.
 * mapBindings fills a four-slot array: the outer LinearLayout goes in slot 0, which no id names,
 * and the pager, frame and indicator go in slots 1 to 3 from sViewsWithIds. The private
 * constructor casts them in that order, and each refresh hook reports nothing to do.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.prinotix.homeplus.custom.view.DotIndicatorView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prinotix.homeplus.activity.search.SearchActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class SearchPromotionHeaderBindingImpl extends SearchPromotionHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_promotion, 1);
        sViewsWithIds.put(R.id.indicator_layout, 2);
        sViewsWithIds.put(R.id.indicator_promotion, 3);
    }

    public SearchPromotionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 and the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchPromotionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must hold a DotIndicatorView, the app's own view type, or the cast throws.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ViewPager) bindings[1], (FrameLayout) bindings[2], (DotIndicatorView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable SearchActivity handler) {
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        this.mSectionId = sectionId;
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
