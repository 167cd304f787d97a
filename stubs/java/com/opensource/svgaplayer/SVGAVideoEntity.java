// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAVideoEntity (not served here):
// the parsed animation, here just the bytes of the asset it was read from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
