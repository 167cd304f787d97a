// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAParser (not served here):
// the shared parser opens the asset and hands on an SVGAVideoEntity, or reports an error if it is missing.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.InputStream;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser shared = new SVGAParser();

    private Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        public SVGAParser shareParser() {
            return shared;
        }
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        try (InputStream in = context.getAssets().open(name)) {
            callback.onComplete(new SVGAVideoEntity());
        } catch (Exception e) {
            callback.onError();
        }
    }
}
