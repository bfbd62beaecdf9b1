/*
 * Abstract holder for a layout whose one exposed view is a RecyclerView. The subclass finds it by
 * id and passes it in; nothing here sets its adapter or layout manager.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainHomeFirstSimplusItemSectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView glSimplusList;

    protected MainHomeFirstSimplusItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView glSimplusList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glSimplusList = glSimplusList;
    }
}
