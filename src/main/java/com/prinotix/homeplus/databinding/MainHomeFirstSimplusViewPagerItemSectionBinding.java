/*
 * Abstract holder for a layout that pairs a ViewPager2 with a LinearLayout. The subclass finds
 * both by id and passes them in; the layout has no bindable variables.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class MainHomeFirstSimplusViewPagerItemSectionBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 vp2Simplus;

    /**
     * Exposed as a LinearLayout, so child views can be added to or removed from it directly.
     */
    @NonNull
    public final LinearLayout llSimplusDots;

    protected MainHomeFirstSimplusViewPagerItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 vp2Simplus, LinearLayout llSimplusDots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vp2Simplus = vp2Simplus;
        this.llSimplusDots = llSimplusDots;
    }
}
