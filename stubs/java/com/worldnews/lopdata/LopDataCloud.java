// Stand-in for the maker's data SDK com.worldnews.lopdata.LopDataCloud (not served here):
// a plain stand-in; starting it records nothing and sends nothing.
package com.worldnews.lopdata;

import android.content.Context;

public class LopDataCloud {

    private static final LopDataCloud INSTANCE = new LopDataCloud();

    public static LopDataCloud getInstance() {
        return INSTANCE;
    }

    public void initLopDataCloud(Context context, String channel, String appKey, boolean debug) {
    }
}
