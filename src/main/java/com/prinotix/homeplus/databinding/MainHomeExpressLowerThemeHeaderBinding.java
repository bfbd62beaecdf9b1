/*
 * Holds the ten views of a theme header, from the container and background image down to the
 * margin spacers and guide text. It also holds two bindable values, a MainActivity handler and an
 * Integer section id. The Impl subclass fills the views once through the constructor and defines
 * how the abstract setters store the values. The getters return whatever was last stored, so they
 * give null until the matching setter has run.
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

public abstract class MainHomeExpressLowerThemeHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContents;

    @NonNull
    public final ImageView topTitleLayoutBg;

    @NonNull
    public final View topMarginView;

    @NonNull
    public final TextView topThemeTitle;

    @NonNull
    public final TextView topThemeSubTitle;

    @NonNull
    public final TextView destinationDayCnt;

    @NonNull
    public final TextView viewCnt;

    @NonNull
    public final View bottomMarginView;

    @NonNull
    public final TextView textGuide;

    @NonNull
    public final View bottomImgMarginView;

    /**
     * Null until setHandler runs. The layout sees it as the handler variable.
     */
    @Bindable
    protected MainActivity mHandler;

    /**
     * A boxed Integer, so it can be null when no section has been set; unboxing it without a check
     * would throw NullPointerException.
     */
    @Bindable
    protected Integer mSectionId;

    protected MainHomeExpressLowerThemeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContents, ImageView topTitleLayoutBg, View topMarginView, TextView topThemeTitle, TextView topThemeSubTitle, TextView destinationDayCnt, TextView viewCnt, View bottomMarginView, TextView textGuide, View bottomImgMarginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContents = llContents;
        this.topTitleLayoutBg = topTitleLayoutBg;
        this.topMarginView = topMarginView;
        this.topThemeTitle = topThemeTitle;
        this.topThemeSubTitle = topThemeSubTitle;
        this.destinationDayCnt = destinationDayCnt;
        this.viewCnt = viewCnt;
        this.bottomMarginView = bottomMarginView;
        this.textGuide = textGuide;
        this.bottomImgMarginView = bottomImgMarginView;
    }

    /**
     * Abstract, so the subclass decides whether setting a handler also updates views; getHandler
     * only reads the stored field.
     */
    public abstract void setHandler(@Nullable MainActivity handler);

    @Nullable
    public MainActivity getHandler() {
        return mHandler;
    }

    /**
     * Abstract like setHandler. getSectionId returns the stored value unchanged.
     */
    public abstract void setSectionId(@Nullable Integer sectionId);

    @Nullable
    public Integer getSectionId() {
        return mSectionId;
    }
}
