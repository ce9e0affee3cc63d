package cn.com.dordaza.bifu.radar.util;

import android.transition.Slide;

/**
 * The slide-in transition of the radar lists.
 */
public class SlideTransition extends Slide {
}
