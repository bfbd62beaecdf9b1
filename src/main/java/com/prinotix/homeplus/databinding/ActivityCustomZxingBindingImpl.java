/*
 * Builds the binding from an inflated root: mapBindings walks the tree once and puts each view
 * whose id is in sViewsWithIds into the array slot that id maps to. The private constructor then
 * casts those slots into the typed fields. With no variables or expressions, the remaining
 * overrides report that nothing changes.
 */
package com.prinotix.homeplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.R;

public class ActivityCustomZxingBindingImpl extends ActivityCustomZxingBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
        sViewsWithIds.put(R.id.tv_barcord_title, 2);
        sViewsWithIds.put(R.id.ib_barcode_close, 3);
    }

    public ActivityCustomZxingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 slots, one past the highest index in the table, so slot 3 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCustomZxingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DecoratedBarcodeView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[3]);
        // Tags the root with this binding so the binding can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
