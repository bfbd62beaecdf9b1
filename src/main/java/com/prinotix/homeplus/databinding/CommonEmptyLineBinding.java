/*
 * Declares a binding for a layout with one view, commonEmptyLine, plus two bindable variables: a
 * MainActivity handler and a section id. The subclass implements both setters. Each getter returns
 * its protected field as that setter last stored it, or null before any set.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class CommonEmptyLineBinding extends ViewDataBinding {
    @NonNull
    public final View commonEmptyLine;

    @Bindable
    protected MainActivity mHandler;

    @Bindable
    protected Integer mSectionId;

    /**
     * The view is stored once here and the final field is never reassigned.
     */
    protected CommonEmptyLineBinding(Object _bindingComponent, View _root, int _localFieldCount, View commonEmptyLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonEmptyLine = commonEmptyLine;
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
