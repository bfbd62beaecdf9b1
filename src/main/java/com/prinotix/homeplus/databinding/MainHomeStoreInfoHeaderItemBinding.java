/*
 * Abstract data-binding holder for a store-info header layout with seventeen views: eight
 * LinearLayouts, six TextViews and three ImageViews. It also carries three bindable values: a
 * MainActivity handler, a User and an Integer section id. Each value is stored by a subclass
 * setter and read back through a getter that returns null until it is set. The Impl subclass finds
 * every view through its id table and passes them all to the single constructor.
 */
package com.prinotix.homeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prinotix.homeplus.activity.main.MainActivity;
import com.prinotix.homeplus.model.info.User;

/**
 * Declared abstract so the only way to build one is through a subclass that supplies the views.
 */
public abstract class MainHomeStoreInfoHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clContents;

    @NonNull
    public final LinearLayout singleContents;

    @NonNull
    public final LinearLayout singleLayout;

    @NonNull
    public final TextView singleStoreTitle;

    @NonNull
    public final TextView singleStoreInfo;

    /**
     * Named like a layout but typed as an ImageView, so image calls such as setImageResource work
     * on it without a cast.
     */
    @NonNull
    public final ImageView singleStoreBannerLayout;

    @NonNull
    public final LinearLayout doubleTitleContents;

    @NonNull
    public final LinearLayout hyperLayout;

    @NonNull
    public final TextView hyperStoreTitle;

    @NonNull
    public final TextView hyperStoreInfo;

    @NonNull
    public final LinearLayout expLayout;

    @NonNull
    public final TextView expStoreTitle;

    @NonNull
    public final TextView expStoreInfo;

    @NonNull
    public final LinearLayout etcContents;

    @NonNull
    public final LinearLayout doubleBannerContents;

    /**
     * Also an ImageView despite its name, like the other two banner fields.
     */
    @NonNull
    public final ImageView hyperStoreBannerLayout;

    @NonNull
    public final ImageView expStoreBannerLayout;

    /**
     * Null until setHandler runs; no expression in this layout reads it.
     */
    @Bindable
    protected MainActivity mHandler;

    /**
     * Stored for callers to read back through getUser; nothing in this binding reads its contents.
     */
    @Bindable
    protected User mUser;

    /**
     * A boxed Integer, so callers that unbox it must first check that it is not null.
     */
    @Bindable
    protected Integer mSectionId;

    /**
     * The seventeen views arrive in the same order as slots 1 to 17 in the subclass table. Several
     * parameters share a type, so a swapped order would still compile but put views in the wrong
     * fields.
     */
    protected MainHomeStoreInfoHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clContents, LinearLayout singleContents, LinearLayout singleLayout, TextView singleStoreTitle, TextView singleStoreInfo, ImageView singleStoreBannerLayout, LinearLayout doubleTitleContents, LinearLayout hyperLayout, TextView hyperStoreTitle, TextView hyperStoreInfo, LinearLayout expLayout, TextView expStoreTitle, TextView expStoreInfo, LinearLayout etcContents, LinearLayout doubleBannerContents, ImageView hyperStoreBannerLayout, ImageView expStoreBannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContents = clContents;
        this.singleContents = singleContents;
        this.singleLayout = singleLayout;
        this.singleStoreTitle = singleStoreTitle;
        this.singleStoreInfo = singleStoreInfo;
        this.singleStoreBannerLayout = singleStoreBannerLayout;
        this.doubleTitleContents = doubleTitleContents;
        this.hyperLayout = hyperLayout;
        this.hyperStoreTitle = hyperStoreTitle;
        this.hyperStoreInfo = hyperStoreInfo;
        this.expLayout = expLayout;
        this.expStoreTitle = expStoreTitle;
        this.expStoreInfo = expStoreInfo;
        this.etcContents = etcContents;
        this.doubleBannerContents = doubleBannerContents;
        this.hyperStoreBannerLayout = hyperStoreBannerLayout;
        this.expStoreBannerLayout = expStoreBannerLayout;
    }

    public abstract void setHandler(@Nullable MainActivity handler);

    @Nullable
    public MainActivity getHandler() {
        return mHandler;
    }

    /**
     * The subclass decides what storing a User triggers; the one in this package only assigns the
     * field.
     */
    public abstract void setUser(@Nullable User user);

    @Nullable
    public User getUser() {
        return mUser;
    }

    public abstract void setSectionId(@Nullable Integer sectionId);

    @Nullable
    public Integer getSectionId() {
        return mSectionId;
    }
}
