/*
 * Gives typed access to a search promotion header, made of an outer LinearLayout, a ViewPager, a
 * FrameLayout and a DotIndicatorView, and holds a SearchActivity handler and a section id beside
 * them. The constructor fixes the views once. The setters are abstract, and the getters return the
 * last values set, which are null before any.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import com.prinotix.homeplus.custom.view.DotIndicatorView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prinotix.homeplus.activity.search.SearchActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchPromotionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clPromotion;

    /**
     * This is a ViewPager, not a ViewPager2, so the adapter set on it must be a PagerAdapter.
     */
    @NonNull
    public final ViewPager vpPromotion;

    @NonNull
    public final FrameLayout indicatorLayout;

    @NonNull
    public final DotIndicatorView indicatorPromotion;

    @Bindable
    protected SearchActivity mHandler;

    @Bindable
    protected Integer mSectionId;

    /**
     * The arguments follow the slot order the subclass casts: layout, pager, frame, indicator.
     */
    protected SearchPromotionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clPromotion, ViewPager vpPromotion, FrameLayout indicatorLayout, DotIndicatorView indicatorPromotion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPromotion = clPromotion;
        this.vpPromotion = vpPromotion;
        this.indicatorLayout = indicatorLayout;
        this.indicatorPromotion = indicatorPromotion;
    }

    public abstract void setHandler(@Nullable SearchActivity handler);

    @Nullable
    public SearchActivity getHandler() {
        return mHandler;
    }

    public abstract void setSectionId(@Nullable Integer sectionId);

    @Nullable
    public Integer getSectionId() {
        return mSectionId;
    }
}
