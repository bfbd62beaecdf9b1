/*
 * Holds typed references to a fragment layout's two TabLayouts and its RecyclerView. inflate is
 * the entry point that builds the view tree and its binding in one step.
 */
package com.prinotix.homeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.R;

public abstract class FragmentMainHomeFirstBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout lionTabs;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TabLayout tabs;

    protected FragmentMainHomeFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout lionTabs, RecyclerView rvList, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lionTabs = lionTabs;
        this.rvList = rvList;
        this.tabs = tabs;
    }

    @NonNull
    public static FragmentMainHomeFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main_home_first, root, attachToRoot);
    }
}
