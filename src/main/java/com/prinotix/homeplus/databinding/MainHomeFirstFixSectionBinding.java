/*
 * Holds a section's TabLayout, ViewPager2, theme title, refresh container and a bottom spacer
 * view, plus a bindable MainActivity handler and Integer section id. The Impl subclass fills the
 * five views once and defines the abstract setters. The getters hand back the stored values, which
 * are null until set.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class MainHomeFirstFixSectionBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 vp2Contents;

    @NonNull
    public final TextView tvThemeName;

    @NonNull
    public final LinearLayout llFixRefresh;

    /**
     * Typed as plain View, so any view class can sit at this id.
     */
    @NonNull
    public final View vPrivateBottom;

    /**
     * Null before setHandler runs; nothing here checks it.
     */
    @Bindable
    protected MainActivity mHandler;

    /**
     * A boxed Integer that may be null, so unboxing it needs a null check first.
     */
    @Bindable
    protected Integer mSectionId;

    protected MainHomeFirstFixSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs, ViewPager2 vp2Contents, TextView tvThemeName, LinearLayout llFixRefresh, View vPrivateBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.vp2Contents = vp2Contents;
        this.tvThemeName = tvThemeName;
        this.llFixRefresh = llFixRefresh;
        this.vPrivateBottom = vPrivateBottom;
    }

    /**
     * Implemented by the subclass; the getter below only reads what that setter stored.
     */
    public abstract void setHandler(@Nullable MainActivity handler);

    @Nullable
    public MainActivity getHandler() {
        return mHandler;
    }

    public abstract void setSectionId(@Nullable Integer sectionId);

    @Nullable
    public Integer getSectionId() {
        return mSectionId;
    }
}
