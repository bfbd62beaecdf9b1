/*
 * Exposes the hot keyword item's single TextView as the final field tvHotKeyword. The binding has
 * no bindable variables, so the keyword text is written to that view directly.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHotKeywordBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvHotKeyword;

    protected ItemSearchHotKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvHotKeyword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHotKeyword = tvHotKeyword;
    }
}
