// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAParser (not served here):
// the shared parser reads the asset's bytes and hands them on as an SVGAVideoEntity.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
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
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            callback.onComplete(new SVGAVideoEntity(out.toByteArray()));
        } catch (Exception e) {
            callback.onError();
        }
    }
}
