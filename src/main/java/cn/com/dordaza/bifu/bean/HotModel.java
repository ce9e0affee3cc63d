package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * The hot search words (hotWorld): {"Result":"1",..,"rows":[{"hotworld":..}]}.
 */
public class HotModel {

    private String Result;
    private List<RowsBean> rows;

    public String getResult() {
        return Result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String hotworld;

        public String getHotworld() {
            return hotworld;
        }
    }
}
