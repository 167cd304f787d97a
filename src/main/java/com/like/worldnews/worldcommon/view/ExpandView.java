/*
 * FrameLayout that inflates a fixed layout into itself and loads an expand and a collapse
 * animation. When each animation ends, its listener sets the view's final visibility, VISIBLE
 * after expanding and GONE after collapsing.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.like.worldnews.R;

public class ExpandView extends FrameLayout {

    private Animation expandAnimation;
    private Animation collapseAnimation;

    public ExpandView(Context context) {
        // Both shorter constructors pass null attributes and style 0 down the chain, so every path
        // reaches initAnimations.
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations();
    }

    private void initAnimations() {
        // Passing true attaches the inflated views as children of this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.world_activity_n_load, this, true);

        // Each animation is loaded once here, so the same Animation objects and listeners are
        // reused every time they run.
        expandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is applied only after the expand animation has finished playing.
                ExpandView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        collapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_collapse);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                /**
                 * 动画后收缩，全部为gone
                 */
                ExpandView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public void setIsExpand(boolean isExpand) {
    }
}
