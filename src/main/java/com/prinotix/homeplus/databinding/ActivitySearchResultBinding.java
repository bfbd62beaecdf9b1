/*
 * Gives typed access to fourteen views of one layout: a DrawerLayout, a Toolbar, a
 * SwipeRefreshLayout, a ViewPager, two RecyclerViews, two Buttons, a TextView, a FrameLayout and
 * four LinearLayouts. Each field is final and set once by the constructor, so screens reach every
 * view directly without walking the tree.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/** Binding of R.layout.activity_search_result. */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
    /**
     * Unlike the other fields, the subclass fills this one from slot 0 of its array, which has no
     * id entry in its table.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final Toolbar toolbarSearchResult;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final Button bFilterResearch;

    @NonNull
    public final RecyclerView rcRelationList;

    @NonNull
    public final FrameLayout clPromotion;

    @NonNull
    public final ViewPager vpPromotion;

    @NonNull
    public final LinearLayout molocoSearchLayout;

    @NonNull
    public final LinearLayout molocoLayout;

    @NonNull
    public final SwipeRefreshLayout srlSearchItemRefresh;

    @NonNull
    public final RecyclerView rcSearchResult;

    @NonNull
    public final LinearLayout llSearchFilter;

    @NonNull
    public final LinearLayout llFilterItem;

    @NonNull
    public final Button bRefresh;

    /**
     * The fourteen views arrive in field order as the subclass casts them from its slots; two
     * arguments of the same type, if swapped, would compile but wire the wrong view. The counter,
     * which the subclass passes as 0, goes to ViewDataBinding unchanged.
     */
    protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, Toolbar toolbarSearchResult, TextView tvSearch, Button bFilterResearch, RecyclerView rcRelationList, FrameLayout clPromotion, ViewPager vpPromotion, LinearLayout molocoSearchLayout, LinearLayout molocoLayout, SwipeRefreshLayout srlSearchItemRefresh, RecyclerView rcSearchResult, LinearLayout llSearchFilter, LinearLayout llFilterItem, Button bRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.toolbarSearchResult = toolbarSearchResult;
        this.tvSearch = tvSearch;
        this.bFilterResearch = bFilterResearch;
        this.rcRelationList = rcRelationList;
        this.clPromotion = clPromotion;
        this.vpPromotion = vpPromotion;
        this.molocoSearchLayout = molocoSearchLayout;
        this.molocoLayout = molocoLayout;
        this.srlSearchItemRefresh = srlSearchItemRefresh;
        this.rcSearchResult = rcSearchResult;
        this.llSearchFilter = llSearchFilter;
        this.llFilterItem = llFilterItem;
        this.bRefresh = bRefresh;
    }
}
