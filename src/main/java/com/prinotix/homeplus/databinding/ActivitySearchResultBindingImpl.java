/*
 * Builds the binding from an inflated root: mapBindings walks the tree once and files each view
 * whose id appears in sViewsWithIds under that id's index. The private constructor then casts the
 * fourteen slots into the typed fields. The layout declares no variables or expressions, so the
 * other overrides accept nothing and never report pending work.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.prinotix.homeplus.R;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding {
    /**
     * Indices run from 1 to 13; index 0 is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_search_result, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.b_filter_research, 3);
        sViewsWithIds.put(R.id.rc_relation_list, 4);
        sViewsWithIds.put(R.id.cl_promotion, 5);
        sViewsWithIds.put(R.id.vp_promotion, 6);
        sViewsWithIds.put(R.id.moloco_search_layout, 7);
        sViewsWithIds.put(R.id.moloco_layout, 8);
        sViewsWithIds.put(R.id.srl_search_item_refresh, 9);
        sViewsWithIds.put(R.id.rc_search_result, 10);
        sViewsWithIds.put(R.id.ll_search_filter, 11);
        sViewsWithIds.put(R.id.ll_filter_item, 12);
        sViewsWithIds.put(R.id.b_refresh, 13);
    }

    public ActivitySearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the highest index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivitySearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 has no id in the table, and the cast requires whatever mapBindings put there to
        // be a DrawerLayout. A view of another class at any listed id makes its cast throw.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (Toolbar) bindings[1], (TextView) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[5], (ViewPager) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (SwipeRefreshLayout) bindings[9], (RecyclerView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (Button) bindings[13]);
        // Stores this binding as the root's tag so it can be looked up from the view later.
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
        // Any variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
