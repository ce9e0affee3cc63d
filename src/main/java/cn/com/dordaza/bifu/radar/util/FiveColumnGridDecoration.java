package cn.com.dordaza.bifu.radar.util;

import android.content.Context;

/**
 * Even gaps of spaceDp around the cells of a five-column grid.
 */
public class FiveColumnGridDecoration extends GridSpaceDecoration {

    public FiveColumnGridDecoration(Context context, int spaceDp) {
        super(context, spaceDp, 5);
    }
}
