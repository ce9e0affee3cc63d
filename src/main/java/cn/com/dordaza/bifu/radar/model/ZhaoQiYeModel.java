package cn.com.dordaza.bifu.radar.model;

import java.io.Serializable;

/**
 * The enterprise feed's reply ({"code","total","data":[..]}); one company of it is a DataDTO with
 * its PropertiesDTO.
 */
public class ZhaoQiYeModel implements Serializable {

    public static class DataDTO implements Serializable {

        public static class PropertiesDTO implements Serializable {
        }
    }
}
