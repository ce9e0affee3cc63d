package cn.com.dordaza.bifu.radar.model;

import java.io.Serializable;

/**
 * A business-circle post list (the business circle's bean; the enterprise-detail fragments only
 * name its type).
 */
public class ShangJiQuanModel implements Serializable {
}
