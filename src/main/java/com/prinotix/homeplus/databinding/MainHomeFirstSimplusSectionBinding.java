/*
 * Abstract binding for a section layout with a title TextView, a TabLayout, a ViewPager2 and a
 * bottom View. It also holds a MainActivity handler and an Integer section id that callers can
 * store and read back. The subclass supplies the views and implements the two setters; the getters
 * return null until the matching setter has run.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class MainHomeFirstSimplusSectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView simplusTitle;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 vp2Contents;

    /**
     * A plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View vPrivateBottom;

    @Bindable
    protected MainActivity mHandler;

    /**
     * A boxed Integer that stays null until setSectionId runs, so callers that unbox it must check
     * for null first.
     */
    @Bindable
    protected Integer mSectionId;

    protected MainHomeFirstSimplusSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView simplusTitle, TabLayout tabs, ViewPager2 vp2Contents, View vPrivateBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.simplusTitle = simplusTitle;
        this.tabs = tabs;
        this.vp2Contents = vp2Contents;
        this.vPrivateBottom = vPrivateBottom;
    }

    /**
     * Implementations decide whether setting also refreshes views; the one in this package only
     * stores the value.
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
