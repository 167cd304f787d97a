/*
 * Draws an image with optional rounded or circular clipping, a band of fillColor around the edge,
 * and an erased area from a caller-supplied path. readAttributes reads the shape settings and
 * builds the paints. onLayout sizes the shapes, the mask bitmap and the path to the view. onDraw
 * then lays the band, the erased path and the outer clip over the image, in that order. The mask
 * bitmap is created on layout or on attach and recycled on detach.
 */
package com.like.worldnews.worldcommon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.like.worldnews.R;

import java.util.Arrays;

@SuppressLint("AppCompatCustomView")
public class WorldNImgView extends ImageView {

    /**
     * Fills a path for the given view size; the area covered by the path is erased from the drawn
     * image. Each call receives the same Path instance.
     */
    public interface PathCallback {
        void applyPath(Path path, int w, int h);
    }

    /**
     * Only 1 (rounded with radius) and 2 (circle sized in onLayout) clip the image to outerShape;
     * any other value leaves it unclipped.
     */
    private int shapeType = 0;
    private float radius = 0;

    private int fillColor = 0x26000000;
    /**
     * The band's width in pixels; 0 turns the band off.
     */
    private float inset = 0;

    private PathCallback extension;

    public WorldNImgView(Context context) {
        super(context);
        readAttributes(null);
    }

    public WorldNImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public WorldNImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // DST_IN and DST_OUT act on whatever is already drawn. An own layer keeps their effect to
        // this view's pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            shapeType = ta.getInt(R.styleable.ShapedImageView_shape_mode, 0);
            radius = ta.getDimension(R.styleable.ShapedImageView_round_radius, 0);
            inset = ta.getDimension(R.styleable.ShapedImageView_stroke_width, 0);
            fillColor = ta.getColor(R.styleable.ShapedImageView_stroke_color, fillColor);
            ta.recycle();
        }

        // DST_IN keeps only the already drawn pixels that lie under the shape.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setFilterBitmap(true);
        fillPaint.setColor(fillColor);

        // DST_OUT clears the already drawn pixels that lie under the path.
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setFilterBitmap(true);
        clearPaint.setColor(Color.BLACK);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clipPath = new Path();
    }

    private Shape outerShape;
    private Shape innerShape;
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Paint clearPaint;
    private Paint fillPaint;
    private Path clipPath;

    /**
     * A bitmap the size of the view, filled entirely with fillColor; onDraw cuts the inner shape
     * out of it to leave the band.
     */
    private Bitmap createMaskBitmap(int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        maskCanvas.drawRect(new RectF(0, 0, w, h), paint);
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // onDetachedFromWindow drops the bitmap, so reattaching rebuilds it at the last known
        // size.
        if (inset > 0 && maskBitmap == null && innerShape != null) {
            maskBitmap = createMaskBitmap(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (inset > 0 && innerShape != null && maskBitmap != null) {
            // The band is composed in its own layer so the DST_OUT cut removes only the band's
            // fill and not the image below.
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

            // The paint still carries DST_OUT from the previous frame, so it is reset before the
            // fill is drawn normally.
            fillPaint.setXfermode(null);
            canvas.drawBitmap(maskBitmap, 0, 0, fillPaint);

            // The translate sits inside the saved layer, so restoreToCount undoes it before the
            // later drawing steps.
            canvas.translate(inset, inset);
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            innerShape.draw(canvas, fillPaint);

            canvas.restoreToCount(saveCount);
        }

        // Runs whenever a callback is set. The path stays empty until the callback has filled it.
        if (extension != null)
            canvas.drawPath(clipPath, clearPaint);

        if (shapeType == 1 || shapeType == 2) {
            if (outerShape != null)
                outerShape.draw(canvas, maskPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // A circle's radius is half the shorter side; 120x80 gives 40. radius reaches the
            // shapes when they are first created, and a circle's shapes are rebuilt on each
            // change so they take the new radius.
            if (shapeType == 2)
                radius = Math.min(getWidth(), getHeight()) / 2f;

            if (outerShape == null || shapeType == 2) {
                float[] radii = new float[8];
                Arrays.fill(radii, radius);

                outerShape = new RoundRectShape(radii, null, null);
                innerShape = new RoundRectShape(radii, null, null);
            }

            outerShape.resize(getWidth(), getHeight());
            // The inner shape is the view shrunk by inset on each side. For 120x80 with inset 4 it
            // is 112x72, centered by the translate in onDraw.
            innerShape.resize(getWidth() - inset * 2, getHeight() - inset * 2);

            // The bitmap is rebuilt only when it is missing or its size no longer matches the
            // view.
            if (inset > 0 && (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()))
                maskBitmap = createMaskBitmap(getWidth(), getHeight());

            if (extension != null)
                extension.applyPath(clipPath, getWidth(), getHeight());
        }
    }

    /**
     * The path is filled during onLayout, or here at once when the view is already laid out.
     */
    public void setExtension(PathCallback extension) {
        this.extension = extension;
        // A layout at an unchanged size does not call the callback, so a laid-out view fills the
        // path now.
        if (extension != null && isLaidOut()) {
            extension.applyPath(clipPath, getWidth(), getHeight());
            invalidate();
        }
        requestLayout();
    }
}
