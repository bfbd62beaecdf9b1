/*
 * Binds a layout whose root is the TabLayout, collected without an id table. The handler and
 * section id are only stored. The empty binding hooks leave the TabLayout untouched.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.prinotix.homeplus.activity.main.MainActivity;

public class MainHomeExpressLowerThemeTabHeaderBindingImpl extends MainHomeExpressLowerThemeTabHeaderBinding {
    public MainHomeExpressLowerThemeTabHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table and a count of 1, mapBindings fills only slot 0 with the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MainHomeExpressLowerThemeTabHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout's top-level element must be a TabLayout for this cast to succeed.
        super(bindingComponent, root, 0, (TabLayout) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        // Plain assignment; the change is neither announced nor applied to the tabs.
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        // Stores the section id; a null argument is kept as null.
        this.mSectionId = sectionId;
    }

    // The layout has no binding expressions: there is nothing to execute.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as unknown, so generic setting is a no-op.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
