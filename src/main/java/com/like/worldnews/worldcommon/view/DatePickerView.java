/*
 * Custom wheel picker that draws a list of strings stacked vertically around a centre slot,
 * shrinking and fading entries as they move away from it. Dragging changes scrollOffset. Once the
 * offset passes half a row, the list is rotated (loop mode) or selectedIndex moves (non-loop
 * mode), and the offset is rebased by one row. On release a Timer ticks every 10 ms and posts to a
 * Handler, which eases the offset back to zero on the main thread. When it settles, the Handler
 * reports the centred string to the listener. Nothing is drawn until onMeasure has sized the text
 * from the view height.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.like.worldnews.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {

    private Paint centerPaint;
    private Paint otherPaint;
    private float lastTouchY;
    /**
     * Vertical displacement of the whole wheel from its rest position, in pixels; a positive value
     * moves entries down.
     */
    private float scrollOffset;
    private int viewHeight;
    private int viewWidth;
    private Context context;
    private Timer timer;
    private ScrollTask scrollTask;
    private List<String> data;

    /**
     * Index in data of the centred entry. In loop mode, dragging rotates the list instead of
     * changing this index.
     */
    private int selectedIndex;
    private boolean isLoop = true;
    private OnSelectListener selectListener;
    /**
     * These are only defaults; onMeasure overwrites both text sizes from the view height.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    /**
     * Stops onDraw from drawing with text sizes set before measurement.
     */
    private boolean isMeasured = false;
    private boolean canScroll = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public interface OnSelectListener {
        /**
         * 选中回调
         */
        void onSelect(String text);
    }

    /**
     * 手指按下的滑动
     */
    private void onActionDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 开启一个定时器来处理停止后的位置矫正
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < 10) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                //模拟滚动的效果
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 10;
            }
            invalidate();
        }
    };

    /**
     * 开启定时器
     */
    private void startSmoothScroll() {
        // When there is no offset left there is nothing to animate, so no selection callback is
        // sent either.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        // Cancelling any earlier task ensures only one ticker drives the offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Fires at once and then every 10 ms on the Timer's background thread; the Handler carries
        // each tick over to the main thread.
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * 绘制中间选中的部分
     */
    private void drawCenter(Canvas canvas) {
        // The scale is 1 at rest and falls to 0 at a quarter of the view height from centre. Text
        // size therefore runs between minTextSize and maxTextSize, and alpha between 120 and 255.
        float scale = calcScale(viewHeight / 4f, scrollOffset);
        centerPaint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the glyphs on y, instead
        // of resting them on the baseline.
        float baseY = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selectedIndex), x, baseY, centerPaint);

        // These loops draw every entry above and below the centre, not only the visible ones.
        // Distant entries are drawn at minimum size and can land outside the view.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < data.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int offset, int direction) {
        // Distance from centre is offset rows of height minTextSize*2.8, adjusted by the current
        // drag. For example, with minTextSize 20, the second entry above at scrollOffset 10 sits
        // 2*56 - 10 = 102 px above centre.
        float off = minTextSize * 2.8f * offset + direction * scrollOffset;
        float scale = calcScale(viewHeight / 4.0f, off);
        otherPaint.setTextSize((maxTextSize - minTextSize) * scale + minTextSize);
        otherPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        // direction is -1 for entries above the selection and 1 for entries below it.
        float y = (float) (viewHeight / 2.0 + direction * off);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseY = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selectedIndex + direction * offset), (float) (viewWidth / 2.0), baseY, otherPaint);
    }

    /**
     * Also creates the Timer and the initial empty list. The centre entry and the side entries get
     * different colours.
     */
    private void initPaints() {
        timer = new Timer();
        data = new ArrayList<>();

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.world_page_bg));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context, R.color.world_white));
    }

    /**
     * Moves the first entry to the end, so the entry after the centre slides into the slot while
     * selectedIndex stays the same. Does nothing outside loop mode.
     */
    private void rotateForward() {
        if (isLoop) {
            String str = data.get(0);
            data.remove(0);
            data.add(str);
        }
    }

    /**
     * 对应rotateForward的处理
     */
    private void rotateBackward() {
        if (isLoop) {
            // Moves the last entry to the front, so the entry before the centre becomes the
            // centred one.
            String str = data.get(data.size() - 1);
            data.remove(data.size() - 1);
            data.add(0, str);
        }
    }

    /**
     * 计算位置与中点的比例(由于用了^2,所以必须是正)
     *
     * @param r   最高点
     * @param off 偏移量
     */
    private float calcScale(float r, float off) {
        // Parabolic falloff. For example, off equal to half of r gives 1 - 0.25 = 0.75, and any
        // |off| at or beyond r clamps to 0.
        float k = (float) (1.0f - Math.pow(off / r, 2));
        return k < 0 ? 0 : k;
    }

    /**
     * 当手指移动的时候才会去调用
     *
     * @param event MotionEvent.ACTION_MOVE
     */
    private void onActionMove(MotionEvent event) {
        float offY = event.getY() - lastTouchY;
        scrollOffset += offY;
        // A row is minTextSize*2.8 tall. Crossing half a row moves the selection by one and
        // subtracts a full row, so the drawn position stays continuous. With minTextSize 20, a row
        // is 56 and the threshold is 28, so an offset of 30 becomes -26 after one backward step.
        if (scrollOffset > minTextSize * 2.8f / 2) {//表示如果向上滑动了item高度的一般以后就移除第一项然后原来的第二项就会移动到第一项以大小就变大了
            if (!isLoop && selectedIndex == 0) {//在isLoop=false的时候滑动到开头不会循环
                // At the first entry no row change happens. The offset still holds this drag, and
                // the release animation eases it back to 0.
                lastTouchY = event.getY();
                invalidate();
                return;
            }

            // In loop mode the index stays fixed, and rotation changes which string sits at it.
            if (!isLoop) {
                selectedIndex--;
            }
            rotateBackward();
            scrollOffset -= minTextSize * 2.8f;
        } else if (scrollOffset < -minTextSize * 2.8f / 2) {//表示如果向下滑动了item高度的一般以后就移除第一项然后原来的第二项就会移动到第一项以大小就变大了
            if (selectedIndex == data.size() - 1) {//在isLoop=false的时候滑动到结尾不会循环
                lastTouchY = event.getY();
                invalidate();
                return;
            }

            if (!isLoop) {
                selectedIndex++;
            }

            rotateForward();
            scrollOffset += minTextSize * 2.8f;
        }
        // Each move adds only the distance since the previous event.
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * Reports the string now at selectedIndex; in this class it is called only when the settle
     * animation finishes.
     */
    private void notifySelected() {
        if (selectListener != null) {
            selectListener.onSelect(data.get(selectedIndex));
        }
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setData(List<String> data) {
        this.data = data;
        // Keeps the caller's list itself, so loop-mode rotations reorder that same list. The first
        // selection sits one quarter of the way in, for example index 2 for 10 entries.
        selectedIndex = data.size() / 4;
        invalidate();
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // In loop mode the list is rotated until the chosen entry sits at size/2, leaving
            // roughly equal numbers of entries above and below. For example, with 10 entries,
            // selecting 8 gives distance -3, and three forward rotations move it to index 5.
            int distance = (data.size() / 2 - selectedIndex);
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateForward();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setSelected(String text) {
        // Picks the first equal entry; text that matches nothing leaves the selection unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(text)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 处理滚动逻辑
     */
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message and leaves all state changes to
            // the Handler.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is disabled, every touch is dropped before it reaches onTouchEvent and is
        // reported as not handled.
        return canScroll ? super.dispatchTouchEvent(event) : canScroll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMeasured) {
            drawCenter(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //calc text width and height, depending on maxTextSize
        minTextSize = maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2.2f;
        isMeasured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                startSmoothScroll();
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the same gesture coming to this
        // view.
        return true;
    }

}
