// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAVideoEntity (not served here):
// the parsed animation; nothing of it is rendered here.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
