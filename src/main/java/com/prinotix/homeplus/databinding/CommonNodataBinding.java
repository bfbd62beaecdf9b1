/*
 * Declares three bindable variables with no view references: a MainActivity handler, a section id
 * and a no-data flag. Subclasses implement the setters. These getters return the stored fields, so
 * each reads null until its setter runs.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class CommonNodataBinding extends ViewDataBinding {
    @Bindable
    protected MainActivity mHandler;

    @Bindable
    protected Integer mSectionId;

    @Bindable
    protected Boolean mNodata;

    /**
     * Passes no views of its own; the subclass works only on the layout's root.
     */
    protected CommonNodataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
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

    public abstract void setNodata(@Nullable Boolean nodata);

    @Nullable
    public Boolean getNodata() {
        return mNodata;
    }
}
