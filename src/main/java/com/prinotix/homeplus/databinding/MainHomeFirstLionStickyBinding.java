/*
 * Abstract binding for a layout holding a TabLayout and a ViewPager2, plus two bindable values: a
 * MainActivity handler and an Integer section id. Subclasses must implement the two setters. The
 * getters return whatever was last stored, or null before any set.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class MainHomeFirstLionStickyBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 vp2Contents;

    /**
     * Null until setHandler runs. The field is protected so the subclass setter can write it.
     */
    @Bindable
    protected MainActivity mHandler;

    /**
     * A boxed Integer, so it is null until set, and callers that unbox it must check for null
     * first.
     */
    @Bindable
    protected Integer mSectionId;

    protected MainHomeFirstLionStickyBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs, ViewPager2 vp2Contents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.vp2Contents = vp2Contents;
    }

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
