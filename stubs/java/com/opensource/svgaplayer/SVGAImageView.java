// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAImageView (not served here):
// an ImageView that shows the drawable it is given; the animation itself is not rendered.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        invalidate();
    }
}
