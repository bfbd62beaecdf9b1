/*
 * Exposes the layout's one TextView, tvFlagEvent, as a final field. The binding has no bindable
 * variables, so callers set the text on that view directly, and the reference stays the same for
 * the binding's life.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.common_unit_sticker_event. */
public abstract class CommonUnitStickerEventBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFlagEvent;

    protected CommonUnitStickerEventBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFlagEvent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFlagEvent = tvFlagEvent;
    }
}
