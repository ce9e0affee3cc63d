package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * The park list's reply ({"Result","msg","count","rows":[..]}).
 */
public class YQModel {

    private String Result;
    private List<RowsBean> rows;

    public String getResult() {
        return Result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String yqname;

        public String getId() {
            return id;
        }

        public String getYqname() {
            return yqname;
        }
    }
}
