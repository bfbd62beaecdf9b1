/*
 * The setters write into a staged map, and saveMapData copies it into the saved map. showPopup and
 * its helpers (click, resId, background, text, style) read only the saved map, so a setter called
 * after the last save changes nothing shown until the next save. showPopup also puts its Activity
 * in a static weak reference shared by all instances, and getActivity and getMsgId read that
 * reference. Setters may be called in any order; only the order of the final save and showPopup
 * matters.
 */
package com.drataro.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the push popup for PMSPopup. The setters stage the look; saveMapData makes it the one
 * the popup shows. Resources are given by name and looked up in the package set with
 * setPackageName. A text push (type "T", "A") shows its notiMsg with the text buttons; an HTML
 * ("H") or link ("L") push shows its message in a web view with the rich buttons. With the
 * XML-and-default flag set, the app's own layout (by name) is shown instead, its buttons found by
 * id name or tag.
 */
public class PMSPopupUtil {

    /** A popup button's action. */
    public interface btnEventListener extends Serializable {
        /**
         * Called with no arguments from the button's View click listener. The popup code does
         * nothing else on a click, so closing the popup is up to the listener.
         */
        void onClick();
    }

    /** The popup Activity on screen now. */
    private static WeakReference<Activity> sActivity = new WeakReference<Activity>(null);

    /**
     * Used only in resId, to supply the package name when setPackageName was given none.
     */
    private Context mContext;
    private String mPackageName;
    /**
     * Filled by the setters; showPopup never reads it.
     */
    private final Map<String, Object> staged = new HashMap<String, Object>();
    /**
     * This starts empty. A popup shown before any save therefore gets the built layout with no
     * top, no buttons and default colours.
     */
    private Map<String, Object> saved = new HashMap<String, Object>();

    public void setParmSetting(Context context) {
        mContext = context;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    // whole popup
    public void setPopUpBackColor(int r, int g, int b, int alpha) {
        // Color.argb takes alpha first, so setPopUpBackColor(255, 0, 0, 128) stores
        // half-transparent red, 0x80FF0000.
        staged.put("popupBackColor", Color.argb(alpha, r, g, b));
    }

    public void setPopupBackImgResource(String name) {
        staged.put("popupBackImg", name);
    }

    // top
    public void setTopLayoutFlag(Boolean flag) {
        staged.put("topLayoutFlag", flag);
    }

    public void setTopBackColor(int r, int g, int b, int alpha) {
        staged.put("topBackColor", Color.argb(alpha, r, g, b));
    }

    public void setTopBackImgResource(String name) {
        staged.put("topBackImg", name);
    }

    /** "text" shows the title name, anything else the title image. */
    public void setTopTitleType(String type) {
        staged.put("topTitleType", type);
    }

    public void setTopTitleImgResource(String name) {
        staged.put("topTitleImg", name);
    }

    public void setTopTitleName(String name) {
        staged.put("topTitleName", name);
    }

    public void setTopTitleTextColor(int r, int g, int b) {
        // Color.rgb gives a fully opaque colour: (0, 0, 255) is stored as 0xFF0000FF.
        staged.put("topTitleTextColor", Color.rgb(r, g, b));
    }

    public void setTopTitleTextSize(int size) {
        // Applied through TextView.setTextSize(float), which reads the value as scaled pixels.
        staged.put("topTitleTextSize", size);
    }

    // content
    public void setContentBackColor(int r, int g, int b, int alpha) {
        staged.put("contentBackColor", Color.argb(alpha, r, g, b));
    }

    public void setContentBackImgResource(String name) {
        staged.put("contentBackImg", name);
    }

    public void setContentTextColor(int r, int g, int b) {
        staged.put("contentTextColor", Color.rgb(r, g, b));
    }

    public void setContentTextSize(int size) {
        staged.put("contentTextSize", size);
    }

    // bottom
    public void setBottomBackColor(int r, int g, int b, int alpha) {
        staged.put("bottomBackColor", Color.argb(alpha, r, g, b));
    }

    public void setBottomBackImgResource(String name) {
        staged.put("bottomBackImg", name);
    }

    public void setBottomTextBtnCount(int count) {
        // Number of buttons built for a text push; if unset, no buttons are built.
        staged.put("bottomTextBtnCount", count);
    }

    public void setBottomRichBtnCount(int count) {
        staged.put("bottomRichBtnCount", count);
    }

    public void setBottomBtnImageResource(String... names) {
        // Drawable names, matched to buttons by position. A missing or unknown name leaves that
        // button showing its text instead.
        staged.put("bottomBtnImage", names);
    }

    /** A button with an image shows its name too only when this is true; one without always does. */
    public void setBottomTextViewFlag(Boolean flag) {
        staged.put("bottomTextViewFlag", flag);
    }

    public void setBottomBtnTextName(String... names) {
        // Matched to buttons by position; a button past the end of the array gets empty text.
        staged.put("bottomBtnTextName", names);
    }

    public void setBottomBtnTextColor(int r, int g, int b) {
        staged.put("bottomBtnTextColor", Color.rgb(r, g, b));
    }

    public void setBottomBtnTextSize(int size) {
        staged.put("bottomBtnTextSize", size);
    }

    public void setTextBottomBtnClickListener(btnEventListener... listeners) {
        // Matched to buttons by position; a button with no listener at its index does nothing when
        // clicked.
        staged.put("textBtnListeners", listeners);
    }

    public void setRichBottomBtnClickListener(btnEventListener... listeners) {
        staged.put("richBtnListeners", listeners);
    }

    // the app's own layouts
    public void setLayoutXMLTextResId(String layoutName) {
        staged.put("layoutXMLText", layoutName);
    }

    public void setLayoutXMLRichResId(String layoutName) {
        staged.put("layoutXMLRich", layoutName);
    }

    public void setXMLTextButtonType(String... idNames) {
        // Matched by position with the tag names: a button is found by its id first, and by the
        // tag at the same index only if that fails.
        staged.put("xmlTextBtnId", idNames);
    }

    public void setXMLTextButtonTagName(String... tags) {
        staged.put("xmlTextBtnTag", tags);
    }

    public void setXMLRichButtonType(String... idNames) {
        staged.put("xmlRichBtnId", idNames);
    }

    public void setXMLRichButtonTagName(String... tags) {
        staged.put("xmlRichBtnTag", tags);
    }

    /** True: the app's layouts; false: the built one. */
    public void setXmlAndDefaultFlag(Boolean flag) {
        staged.put("xmlAndDefaultFlag", flag);
    }

    public void saveMapData() {
        // Copies the staged map, so later setters leave the shown look alone until the next save.
        // The copy is shallow, so the arrays inside are shared with the staged map.
        saved = new HashMap<String, Object>(staged);
    }

    public Activity getActivity() {
        return sActivity.get();
    }

    /** The message id ("i") of the push the popup shows. */
    public String getMsgId() {
        Activity activity = getActivity();
        // Null when no popup has been shown yet or its Activity has been garbage-collected.
        return activity == null ? null : activity.getIntent().getStringExtra("i");
    }

    /** Shows the popup for the push in the Activity's intent as the Activity's content. */
    public void showPopup(Activity activity) {
        // Recorded before building, so from here on getActivity and getMsgId refer to this
        // Activity.
        sActivity = new WeakReference<Activity>(activity);
        Intent push = activity.getIntent();
        String type = push.getStringExtra("t");
        // Any other type, null included, counts as a text push.
        boolean rich = "H".equals(type) || "L".equals(type);

        View popup;
        if (Boolean.TRUE.equals(saved.get("xmlAndDefaultFlag"))) {
            // Inflated with no parent, so the root's own layout_ attributes are dropped. The frame
            // below gives the popup full width and its own height.
            popup = activity.getLayoutInflater().inflate(resId(activity, (String) saved.get(rich ? "layoutXMLRich" : "layoutXMLText"), "layout"), null);
            String[] ids = strings(rich ? "xmlRichBtnId" : "xmlTextBtnId");
            String[] tags = strings(rich ? "xmlRichBtnTag" : "xmlTextBtnTag");
            // For example, ids {"ok", "cancel"} and tags {"close"}: button 0 is the view with id
            // "ok", or else the one tagged "close", and button 1 is id "cancel" only. Button i
            // always gets listener i.
            for (int i = 0; i < Math.max(ids.length, tags.length); i++) {
                View button = i < ids.length ? popup.findViewById(resId(activity, ids[i], "id")) : null;
                if (button == null && i < tags.length) {
                    button = popup.findViewWithTag(tags[i]);
                }
                if (button != null) {
                    button.setOnClickListener(click(rich, i));
                }
            }
        } else {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            background(activity, layout, "popupBackColor", "popupBackImg");

            if (Boolean.TRUE.equals(saved.get("topLayoutFlag"))) {
                LinearLayout top = new LinearLayout(activity);
                background(activity, top, "topBackColor", "topBackImg");
                // Any title type other than "text", including an unset one, shows the title image.
                if ("text".equals(saved.get("topTitleType"))) {
                    top.addView(text(activity, (String) saved.get("topTitleName"), "topTitleTextColor", "topTitleTextSize"));
                } else {
                    ImageView image = new ImageView(activity);
                    image.setImageResource(resId(activity, (String) saved.get("topTitleImg"), "drawable"));
                    top.addView(image);
                }
                layout.addView(top);
            }

            View content;
            if (rich) {
                WebView web = new WebView(activity);
                if ("L".equals(type)) {
                    // A link push loads its "message" extra as a URL; an HTML push renders the
                    // same extra as markup.
                    web.loadUrl(push.getStringExtra("message"));
                } else {
                    web.loadDataWithBaseURL(null, push.getStringExtra("message"), "text/html", "utf-8", null);
                }
                content = web;
            } else {
                content = text(activity, push.getStringExtra("notiMsg"), "contentTextColor", "contentTextSize");
            }
            // The content background is applied to the web view as well as to the text view.
            background(activity, content, "contentBackColor", "contentBackImg");
            layout.addView(content);

            LinearLayout bottom = new LinearLayout(activity);
            background(activity, bottom, "bottomBackColor", "bottomBackImg");
            Integer count = (Integer) saved.get(rich ? "bottomRichBtnCount" : "bottomTextBtnCount");
            String[] names = strings("bottomBtnTextName");
            String[] images = strings("bottomBtnImage");
            for (int i = 0; count != null && i < count; i++) {
                Button button = new Button(activity);
                // 0 here means no image name at this position, or no drawable found by that name.
                int image = i < images.length ? resId(activity, images[i], "drawable") : 0;
                if (image != 0) {
                    button.setBackgroundResource(image);
                }
                // A button with no image always shows its name; one with an image shows it only
                // when the text-view flag is true.
                if (image == 0 || Boolean.TRUE.equals(saved.get("bottomTextViewFlag"))) {
                    button.setText(i < names.length ? names[i] : "");
                    style(button, "bottomBtnTextColor", "bottomBtnTextSize");
                }
                button.setOnClickListener(click(rich, i));
                // Width 0 with weight 1 splits the row evenly, so three buttons each get a third
                // of it.
                bottom.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.addView(bottom);
            popup = layout;
        }

        // The frame centres the popup vertically at full width with its own height, instead of
        // stretching it over the screen.
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Replaces whatever content the Activity had before.
        activity.setContentView(frame);
    }

    private View.OnClickListener click(boolean rich, int index) {
        // The listener is picked when the view is built, from the snapshot saved at that time.
        // With no array, or an index past its end, the button does nothing.
        Object listeners = saved.get(rich ? "richBtnListeners" : "textBtnListeners");
        final btnEventListener listener = listeners != null && index < ((btnEventListener[]) listeners).length
                ? ((btnEventListener[]) listeners)[index] : null;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    private int resId(Context context, String name, String type) {
        // A null or empty name gives 0 without a lookup. getIdentifier also returns 0 for a name
        // it can't find.
        if (StringUtil.isEmpty(name)) {
            return 0;
        }
        // The package set with setPackageName wins; if it is empty, the package of the Context
        // from setParmSetting is used.
        return context.getResources().getIdentifier(name, type,
                StringUtil.isEmpty(mPackageName) ? mContext.getPackageName() : mPackageName);
    }

    private String[] strings(String key) {
        Object value = saved.get(key);
        // The array setters store their varargs arrays under these keys; an unset key reads as an
        // empty array, so loops over it simply stop.
        return value == null ? new String[0] : (String[]) value;
    }

    private void background(Context context, View view, String colorKey, String imageKey) {
        // A colour wins over an image. With neither one set, the view keeps its default
        // background.
        if (saved.get(colorKey) != null) {
            view.setBackgroundColor((Integer) saved.get(colorKey));
        } else if (resId(context, (String) saved.get(imageKey), "drawable") != 0) {
            view.setBackgroundResource(resId(context, (String) saved.get(imageKey), "drawable"));
        }
    }

    private TextView text(Context context, String text, String colorKey, String sizeKey) {
        TextView view = new TextView(context);
        view.setText(text);
        // Both the title text and the text content are centred inside their views.
        view.setGravity(Gravity.CENTER);
        style(view, colorKey, sizeKey);
        return view;
    }

    private void style(TextView view, String colorKey, String sizeKey) {
        // An unset key leaves the view's default colour or size unchanged.
        if (saved.get(colorKey) != null) {
            view.setTextColor((Integer) saved.get(colorKey));
        }
        if (saved.get(sizeKey) != null) {
            view.setTextSize((Integer) saved.get(sizeKey));
        }
    }
}
