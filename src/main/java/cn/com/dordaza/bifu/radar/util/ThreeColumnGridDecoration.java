package cn.com.dordaza.bifu.radar.util;

import android.content.Context;

/**
 * Even gaps of spaceDp around the cells of a three-column grid.
 */
public class ThreeColumnGridDecoration extends GridSpaceDecoration {

    public ThreeColumnGridDecoration(Context context, int spaceDp) {
        super(context, spaceDp, 3);
    }
}
