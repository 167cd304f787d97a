/*
 * Settings-style row that inflates a layout with an icon, title, tip text, count text, arrow and
 * right image. It then applies optional XML attributes from the setItem styleable to each part.
 * Most attributes take effect only when present, so the layout's own defaults remain otherwise.
 * Getters expose the child views for changes after inflation, and setItemEnabled greys the row out
 * when it is disabled.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.worldnews.R;

public class ItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView countView;
    private ImageView arrowView;
    private ImageView rightImgView;

    /**
     * The code-only constructor passes null attributes, so only the layout defaults and the two
     * grey text colours apply.
     */
    public ItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views to this LinearLayout and
        // returns this, so the lookups below search its children.
        View view = inflate(context, R.layout.world_qq, this);
        iconView = view.findViewById(R.id.right_img);
        titleView = view.findViewById(R.id.setMainTv);
        descView = view.findViewById(R.id.setTipTv);
        // Tip and count text start grey; the attributes below can override that colour.
        descView.setTextColor(getResources().getColor(R.color.world_gray));
        countView = view.findViewById(R.id.setCountTv);
        countView.setTextColor(getResources().getColor(R.color.world_gray));
        arrowView = view.findViewById(R.id.selfRecording);
        rightImgView = view.findViewById(R.id.seek_Img);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setItem);

            // The background is always set, falling back to transparent when the attribute is
            // absent. This replaces whatever background this view had before, even when no
            // attribute is given.
            view.setBackgroundResource(typedArray.getResourceId(R.styleable.setItem_setItemBackground, android.R.color
                    .transparent));
            // Icon and right image are loaded by resource id only when their attribute is present,
            // so otherwise the images from the layout stay.
            if (typedArray.hasValue(R.styleable.setItem_iconSrc)) {
                Drawable drawable = getResources().getDrawable(typedArray.getResourceId
                        (R.styleable.setItem_iconSrc, 0));
                iconView.setImageDrawable(drawable);
            }
            if (typedArray.hasValue(R.styleable.setItem_rightImg)) {
                Drawable drawable = getResources().getDrawable(typedArray.getResourceId
                        (R.styleable.setItem_rightImg, 0));
                rightImgView.setImageDrawable(drawable);
            }
            // The icon size applies only when both width and height are given. The new
            // LinearLayout params replace any margins or gravity the layout had set.
            if (typedArray.hasValue(R.styleable.setItem_iconWidth) && typedArray.hasValue(R.styleable.setItem_iconHeight)) {
                int width = (int) typedArray.getDimension(R.styleable.setItem_iconWidth, 0);
                int height = (int) typedArray.getDimension(R.styleable.setItem_iconHeight, 0);
                LayoutParams ivParams = new LayoutParams(width, height);
                iconView.setLayoutParams(ivParams);
            }
            if (typedArray.hasValue(R.styleable.setItem_isShowIcon)) {
                // Hidden parts use GONE, so they take no space in the row.
                int visibility = typedArray.getBoolean(R.styleable.setItem_isShowIcon, true) ? View.VISIBLE : View.GONE;
                iconView.setVisibility(visibility);
            }

            if (typedArray.hasValue(R.styleable.setItem_isRightImg)) {
                int visibility = typedArray.getBoolean(R.styleable.setItem_isRightImg, false) ? View.VISIBLE : View.GONE;
                rightImgView.setVisibility(visibility);
            }

            if (typedArray.hasValue(R.styleable.setItem_mainText)) {
                titleView.setText(typedArray.getString(R.styleable.setItem_mainText));
            }
            if (typedArray.hasValue(R.styleable.setItem_mainTextColor)) {
                titleView.setTextColor(typedArray.getColor(R.styleable.setItem_mainTextColor, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_mainTextSize)) {
                // COMPLEX_UNIT_PX is used because getDimension already converts dp or sp to
                // pixels; the default unit would scale the value a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.setItem_mainTextSize, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_isShowMainText)) {
                int visibility = typedArray.getBoolean(R.styleable.setItem_isShowMainText, true) ? View.VISIBLE : View.GONE;
                titleView.setVisibility(visibility);
            }
            if (typedArray.hasValue(R.styleable.setItem_mainTextMarginLeft)) {
                int padding = (int) (typedArray.getDimension(R.styleable.setItem_mainTextMarginLeft, 0));
                // This is applied as left padding, not a margin, and it sets the other three
                // paddings of the title to 0.
                titleView.setPadding(padding, 0, 0, 0);
            }

            if (typedArray.hasValue(R.styleable.setItem_tipText)) {
                descView.setText(typedArray.getString(R.styleable.setItem_tipText));
            }
            if (typedArray.hasValue(R.styleable.setItem_tipTextColor)) {
                // Overrides the grey set above only when a tip colour attribute is present.
                descView.setTextColor(typedArray.getColor(R.styleable.setItem_tipTextColor, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_tipTextSize)) {
                descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.setItem_tipTextSize, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_isShowTipText)) {
                int visibility = typedArray.getBoolean(R.styleable.setItem_isShowTipText, true) ? View.VISIBLE : View.GONE;
                descView.setVisibility(visibility);
            }

            if (typedArray.hasValue(R.styleable.setItem_countTextColor)) {
                countView.setTextColor(typedArray.getColor(R.styleable.setItem_countTextColor, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_countTextSize)) {
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.setItem_countTextSize, 0));
            }
            if (typedArray.hasValue(R.styleable.setItem_isShowCountText)) {
                // The count text is the only text part whose visibility default is false, matching
                // the right image; the icon, title, tip and arrow default to shown.
                int visibility = typedArray.getBoolean(R.styleable.setItem_isShowCountText, false) ? View.VISIBLE : View.GONE;
                countView.setVisibility(visibility);
            }
            // A fontFamily value of 1 turns on fake bold for the title. The attribute is read
            // without hasValue, and the default 0 leaves the title unchanged.
            if (typedArray.getInteger(R.styleable.setItem_fontFamily, 0) == 1) {
                titleView.getPaint().setFakeBoldText(true);
            }

            if (typedArray.hasValue(R.styleable.setItem_isShowArrow)) {
                int visibility = typedArray.getBoolean(R.styleable.setItem_isShowArrow, true) ? View.VISIBLE : View.GONE;
                arrowView.setVisibility(visibility);
            }
            if (typedArray.hasValue(R.styleable.setItem_arrowIcon)) {
                arrowView.setImageResource(typedArray.getResourceId(R.styleable.setItem_arrowIcon, 0));
            }
            // Same both-or-neither rule as the icon size, and it likewise replaces the arrow's
            // layout params.
            if (typedArray.hasValue(R.styleable.setItem_arrowIconWidth) && typedArray.hasValue(R.styleable.setItem_arrowIconHeight)) {
                int width = (int) typedArray.getDimension(R.styleable.setItem_arrowIconWidth, 0);
                int height = (int) typedArray.getDimension(R.styleable.setItem_arrowIconHeight, 0);
                LayoutParams ivParams = new LayoutParams(width, height);
                arrowView.setLayoutParams(ivParams);
            }

            // Recycling returns the TypedArray to the system pool, so it must not be read after
            // this point.
            typedArray.recycle();
        }
    }

    /**
     * The getters return the live child views, so callers can change text, images or visibility
     * after inflation.
     */
    public ImageView getArrowView() {
        return arrowView;
    }

    public TextView getCountView() {
        return countView;
    }

    public TextView getDescView() {
        return descView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setArrowImage(int id) {
        arrowView.setImageResource(id);
    }

    /**
     * Only the disabled case changes colours: text turns grey or line colour, and both icons get a
     * line-colour tint. The enabled state is passed to the LinearLayout in both cases.
     */
    public void setItemEnabled(boolean enabled) {
        if (!enabled) {
            countView.setTextColor(getResources().getColor(R.color.world_gray));
            arrowView.setColorFilter(getResources().getColor(R.color.world_line_color));
            descView.setTextColor(getResources().getColor(R.color.world_gray));
            iconView.setColorFilter(getResources().getColor(R.color.world_line_color));
            titleView.setTextColor(getResources().getColor(R.color.world_line_color));
        }
        super.setEnabled(enabled);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setRightImgVisibility(int visibility) {
        rightImgView.setVisibility(visibility);
    }
}
