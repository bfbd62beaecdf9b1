/*
 * Collects the header's ten views with mapBindings and the id-to-slot table, then casts them into
 * the base fields in slot order. The handler and section id setters only assign their fields.
 * Since invalidateAll, executeBindings and setVariable do nothing, those values are never applied
 * to the views.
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

public class MainHomeExpressLowerThemeHeaderBindingImpl extends MainHomeExpressLowerThemeHeaderBinding {
    /**
     * Slots 1 to 10 follow the order of the base constructor's parameters, so adding a view means
     * updating this table, the array size and the cast list together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_contents, 1);
        sViewsWithIds.put(R.id.top_title_layout_bg, 2);
        sViewsWithIds.put(R.id.top_margin_view, 3);
        sViewsWithIds.put(R.id.top_theme_title, 4);
        sViewsWithIds.put(R.id.top_theme_sub_title, 5);
        sViewsWithIds.put(R.id.destination_day_cnt, 6);
        sViewsWithIds.put(R.id.view_cnt, 7);
        sViewsWithIds.put(R.id.bottom_margin_view, 8);
        sViewsWithIds.put(R.id.text_guide, 9);
        sViewsWithIds.put(R.id.bottom_img_margin_view, 10);
    }

    public MainHomeExpressLowerThemeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the highest slot, 10, plus one for the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MainHomeExpressLowerThemeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 8 and 10 are kept as plain View, so those spacers can be any view type; the
        // other casts must match the layout exactly.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (View) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        // Assigns the field and nothing more: no change is signalled and no rebind is requested.
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        // Stores the possibly null id, with no effect on any view.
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
        // Returns false for every id, so the handler and section id can only be set through their
        // typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
