/*
 * Gives typed access to four views of an item tile, an image and three texts, and holds a
 * MainActivity handler and a section id beside them. The constructor stores the views once. The
 * setters are abstract, and the getters return the last values set, which are null before any.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.prinotix.homeplus.activity.main.MainActivity;

public abstract class SimplusItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvDirect;

    @Bindable
    protected MainActivity mHandler;

    /**
     * Boxed, so null stands for a section id that was never set.
     */
    @Bindable
    protected Integer mSectionId;

    /**
     * The views arrive in the slot order 1 to 4 that the subclass casts.
     */
    protected SimplusItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImg, TextView tvTitle, TextView tvPrice, TextView tvDirect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
        this.tvDirect = tvDirect;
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
