/*
 * Shows or hides the layout's root according to the no-data flag. setNodata marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and sets
 * visibility, so several sets before one pass produce a single update with the last value. Handler
 * and section id are only stored.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prinotix.homeplus.activity.main.MainActivity;

public class CommonNodataBindingImpl extends CommonNodataBinding {
    /**
     * Bit 0x1 means visibility must be recomputed; every access after construction happens inside
     * synchronized (this).
     */
    private long mDirtyFlags = 0;

    public CommonNodataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private CommonNodataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // The field initializer has already zeroed mDirtyFlags, so this sets bit 0x1 and the first
        // pass always applies visibility.
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable MainActivity handler) {
        this.mHandler = handler;
    }

    @Override
    public void setSectionId(@Nullable Integer sectionId) {
        this.mSectionId = sectionId;
    }

    @Override
    public void setNodata(@Nullable Boolean nodata) {
        this.mNodata = nodata;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // @{nodata} ? VISIBLE : GONE
        if ((dirtyFlags & 0x1L) != 0) {
            // safeUnbox maps null to false: true gives VISIBLE, while false or null gives GONE.
            getRoot().setVisibility(safeUnbox(mNodata) ? View.VISIBLE : View.GONE);
        }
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
