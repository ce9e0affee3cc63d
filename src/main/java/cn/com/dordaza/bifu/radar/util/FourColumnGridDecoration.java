package cn.com.dordaza.bifu.radar.util;

import android.content.Context;

/**
 * Even gaps of spaceDp around the cells of a four-column grid.
 */
public class FourColumnGridDecoration extends GridSpaceDecoration {

    public FourColumnGridDecoration(Context context, int spaceDp) {
        super(context, spaceDp, 4);
    }
}
