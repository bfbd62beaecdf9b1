/*
 * Abstract holder for a layout whose one exposed view is a LinearLayout. The Impl subclass finds
 * that view by id and passes it to the constructor, which keeps it in a final field.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainHomeFirstLionItemSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout glLionList;

    protected MainHomeFirstLionItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout glLionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glLionList = glLionList;
    }
}
