/*
 * Holds typed references to three views of one layout: a DecoratedBarcodeView, a TextView and an
 * ImageButton. They are set once by the constructor and stay final, so screens reach them without
 * lookups.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCustomZxingBinding extends ViewDataBinding {
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    @NonNull
    public final TextView tvBarcordTitle;

    @NonNull
    public final ImageButton ibBarcodeClose;

    /**
     * Receives the views already found by the subclass, and hands the counter to ViewDataBinding
     * unchanged.
     */
    protected ActivityCustomZxingBinding(Object _bindingComponent, View _root, int _localFieldCount, DecoratedBarcodeView zxingBarcodeScanner, TextView tvBarcordTitle, ImageButton ibBarcodeClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingBarcodeScanner = zxingBarcodeScanner;
        this.tvBarcordTitle = tvBarcordTitle;
        this.ibBarcodeClose = ibBarcodeClose;
    }
}
