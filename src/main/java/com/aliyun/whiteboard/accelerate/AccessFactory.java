/*
 * Singleton factory that wraps a given IWhiteBoardAccelerate delegate in an IAccelerate, building
 * the doodle manager for TYPE_DOODLE and the SVG manager for every other type.
 */
package com.aliyun.whiteboard.accelerate;

import com.aliyun.whiteboard.accelerate.doodle.DoodleAccelerateManager;
import com.aliyun.whiteboard.accelerate.svg.SvgAccelerateManager;

public class AccessFactory {
    public static final int TYPE_DOODLE = 1;
    public static final int TYPE_SVG = 0;

    private static AccessFactory mFactory = new AccessFactory();

    private AccessFactory() {
    }

    public static AccessFactory getFactory() {
        return mFactory;
    }

    public IAccelerate createAccelerate(int type, IWhiteBoardAccelerate baseAccessDelegate) {
        IAccelerate accelerateManager;
        // Only 1 selects the doodle manager; 0 and any unknown int fall through to the SVG
        // manager.
        if (type == TYPE_DOODLE) {
            accelerateManager = new DoodleAccelerateManager(baseAccessDelegate);
        } else {
            accelerateManager = new SvgAccelerateManager(baseAccessDelegate);
        }
        return accelerateManager;
    }

}
