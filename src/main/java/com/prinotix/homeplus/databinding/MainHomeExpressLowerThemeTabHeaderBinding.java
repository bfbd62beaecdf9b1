/*
 * Holds the TabLayout of a theme tab header, plus two bindable values: a MainActivity handler and
 * an Integer section id. The abstract setters are supplied by the Impl subclass, and the getters
 * return the last stored value, or null before any set.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class MainHomeExpressLowerThemeTabHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;

    /**
     * Null until setHandler is called.
     */
    @Bindable
    protected MainActivity mHandler;

    /**
     * Boxed, so null is a possible value and callers must check it before unboxing.
     */
    @Bindable
    protected Integer mSectionId;

    protected MainHomeExpressLowerThemeTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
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
