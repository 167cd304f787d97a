/*
 * Draws a growing circle over the clickable child under the finger, and holds back that child's
 * click until the ripple has had time to play. dispatchTouchEvent picks the target on down and
 * resets the ripple state in startRipple. dispatchDraw grows and draws the circle, scheduling the
 * next frame every frameDelay ms. The up event hands the click to pendingClick. All of these steps
 * share screenLocation, the layout's own screen position, to turn screen positions into layout
 * coordinates.
 */
package com.like.worldnews.worldcommon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.like.worldnews.R;

public class RippleLayout extends LinearLayout implements Runnable {

    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private View rippleTarget;
    private int rippleRadius = 0;

    /**
     * These are the target's measured sizes. stepSize, an eighth of the shorter side, is how much
     * the radius grows in one frame, and growth stops once the radius passes maxRadius.
     */
    private int viewWidth, viewHeight, minSize, maxRadius, stepSize;

    private float touchX, touchY;

    private int[] screenLocation = new int[2];

    public RippleLayout(Context context) {
        super(context);
        init();
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Set on down and cleared only after the finger is up and the radius has passed maxRadius;
     * dispatchDraw draws the circle only while it is set.
     */
    private boolean rippleRunning = false;

    /**
     * Returns the first entry of getTouchables that is clickable and contains the screen point, or
     * null. With overlapping views, the list order decides which one is chosen.
     */
    private View findTouchedView(View target, int rawx, int rawy) {
        for (View childView : target.getTouchables()) {
            if (isTouchInside(childView, rawx, rawy))
                return childView;
        }
        return null;
    }

    private void init() {
        setWillNotDraw(false);
        //获取View的颜色资源
        ripplePaint.setColor(getResources().getColor(R.color.ripple_color));
    }

    /**
     * touchX and touchY are in this layout's coordinates, which is where dispatchDraw centers the
     * circle. Setting released to true here marks the finger as still down.
     */
    private void startRipple(MotionEvent event, View target) {
        touchX = event.getX();
        touchY = event.getY();

        viewWidth = target.getMeasuredWidth();
        viewHeight = target.getMeasuredHeight();
        minSize = Math.min(viewWidth, viewHeight);
        int maxSize = Math.max(viewWidth, viewHeight);

        // A 200x100 target gives minSize 100 and stepSize 12. A target under 8 px on its short
        // side gives stepSize 0.
        rippleRadius = 0;
        rippleRunning = true;
        released = true;
        stepSize = minSize / 8;

        int[] pos = new int[2];
        target.getLocationOnScreen(pos);
        int x = pos[0] - screenLocation[0];
        // touchOffsetX is the touch's x offset inside the target, and maxRadius is the distance to
        // the farther side edge. Example: target at x 20, width 200, touch at 70 gives offset 50
        // and maxRadius 150.
        int touchOffsetX = (int) touchX - x;
        maxRadius = Math.max(touchOffsetX, viewWidth - touchOffsetX);
    }

    //判断是否触摸到有效区域
    private boolean isTouchInside(View childView, int rawx, int rawy) {
        // Edges count as inside, and a view that is not clickable never matches.
        int[] childViewPos = new int[2];
        childView.getLocationOnScreen(childViewPos);
        int childX = childViewPos[0];
        int childY = childViewPos[1];
        int width = childView.getMeasuredWidth();
        int height = childView.getMeasuredHeight();

        return childView.isClickable()
                && rawy >= childY && rawy <= (childY + height) && rawx >= childX && rawx <= (childX + width);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        //画水波纹区域
        if (rippleRunning && viewWidth > 0 && rippleTarget != null) {
            // With stepSize 12 and minSize 100, the radius goes 12, 24, 36, 48, 60. Once past 50
            // it grows by 48 a frame: 108, 156.
            rippleRadius = rippleRadius + ((rippleRadius > minSize / 2) ? stepSize * 4 : stepSize);

            // Re-reads the layout's position on every frame, so the target rectangle stays right
            // even if the layout has moved since onLayout.
            getLocationOnScreen(screenLocation);
            int[] pos = new int[2];
            rippleTarget.getLocationOnScreen(pos);
            int x = pos[0] - screenLocation[0];
            int y = pos[1] - screenLocation[1];
            int w = rippleTarget.getMeasuredWidth();
            int h = rippleTarget.getMeasuredHeight();

            canvas.save();
            // Clipping to the target's rectangle keeps the circle from spilling onto neighbouring
            // children.
            canvas.clipRect(x, y, x + w, y + h);
            canvas.drawCircle(touchX, touchY, rippleRadius, ripplePaint);//画圆
            canvas.restore();
            if (rippleRadius > maxRadius) {
                // While the finger is still down the circle stays at full size and no further
                // frame is scheduled; the up or cancel branch invalidates again to resume.
                if (released)
                    return;
                rippleRunning = false;
            }
            // After rippleRunning is cleared this still schedules one more frame, and that frame
            // redraws the area without the circle.
            postInvalidateDelayed(frameDelay, x, y, x + w, y + h);//指定区域失效
        }
    }

    private int frameDelay = 60;
    private boolean released = false;

    /**
     * The click is performed only if the target is still enabled and the finger was lifted inside
     * it, so sliding off before lifting drops the click.
     */
    private class TouchRunnable implements Runnable {
        public MotionEvent event;

        @Override
        public void run() {
            if (rippleTarget != null && rippleTarget.isEnabled()
                    && isTouchInside(rippleTarget, (int) event.getRawX(), (int) event.getRawY()))
                rippleTarget.performClick();
        }
    }

    private TouchRunnable pendingClick = new TouchRunnable();

    //分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (rippleEnabled) {
            int rawx = (int) event.getRawX();
            int rawy = (int) event.getRawY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The search starts from this layout and uses raw screen coordinates, matching
                    // the positions isTouchInside reads.
                    View touchTarget = findTouchedView(this, rawx, rawy);
                    if (touchTarget != null && touchTarget.isClickable() && touchTarget.isEnabled()) {
                        rippleTarget = touchTarget;
                        startRipple(event, rippleTarget);
                        //失效当前View-->onDraw()
                        postInvalidateDelayed(frameDelay);
                    }
                    break;
                // UP is consumed here and children get a CANCEL in its place, so they drop their
                // pressed state and long press without clicking; the target's click is performed
                // 60 ms later by pendingClick, on a copy since the event is recycled after dispatch.
                case MotionEvent.ACTION_UP:
                    released = false;
                    postInvalidateDelayed(frameDelay);
                    pendingClick.event = MotionEvent.obtain(event);
                    postDelayed(pendingClick, 60);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                    event.setAction(MotionEvent.ACTION_UP);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel lets the ripple finish and clear without any click being posted.
                    released = false;
                    postInvalidateDelayed(frameDelay);
                    break;
                default:
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Caches the layout's screen position for startRipple, which subtracts it from the
        // target's position.
        if (rippleEnabled)
            getLocationOnScreen(screenLocation);
    }

    @Override
    public boolean performClick() {
        // A click on the layout itself is deferred 400 ms through run(). The method returns true
        // at once, whether or not the ripple is enabled.
        if (rippleEnabled)
            postDelayed(this, 400);
        return true;
    }

    @Override
    public void run() {
        // Calls the base performClick, since this class's own performClick only schedules run().
        super.performClick();
    }

    //设置水波纹是否开启
    private boolean rippleEnabled = true;

}
