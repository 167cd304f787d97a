/*
 * Edit text that shows a clear icon at its end while it has focus and holds text, and empties
 * itself when a touch is released over that icon's area. Focus and text changes both recompute
 * visibility and swap only the right compound drawable.
 */
package com.like.worldnews.worldsearch.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.like.worldnews.R;

public class Clear extends AppCompatEditText {
    /**
     * Loaded once in initIcon; its bounds stay empty until setCompoundDrawablesWithIntrinsicBounds
     * first places it.
     */
    private Drawable clearIcon;

    public Clear(Context context) {
        super(context);
        initIcon();
    }

    public Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcon();
    }

    public Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcon();
    }

    private void initIcon(){
        clearIcon = getResources().getDrawable(R.drawable.search_delete);
    }

    private  void setClearIconVisible(boolean visible)
    {
        // The start drawable is passed again so that toggling the clear icon leaves the left slot
        // as it was. It is read from the view itself, since the first toggle runs from TextView's
        // constructor (through setText), before initIcon.
        Drawable leftDrawable = getCompoundDrawables()[0];
        Drawable rightDrawable = visible ? clearIcon : null;
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable,null,rightDrawable,null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        boolean visible = focused && length() > 0;
        setClearIconVisible(visible);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean visible = hasFocus() && text.length() > 0;
        setClearIconVisible(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            // The hit area is the icon-wide band just inside the right padding. Example: width
            // 500, right padding 20 and an icon 40 wide clear the text for any release with x from
            // 440 to 480.
            if(clearIcon != null && event.getX() <= (getWidth() - getPaddingRight()) && event.getX() >= (getWidth() - getPaddingRight() - clearIcon.getBounds().width()) )
            {
                setText("");
            }
        }
        // The event still goes to the base class, so the normal text-editing touch handling runs
        // as well.
        return super.onTouchEvent(event);
    }
}
