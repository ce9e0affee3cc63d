package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * The recommendation list's reply ({"Result","msg","count","rows":[..]}); imgurl comes as a list
 * of picture addresses.
 */
public class TuiJianModel {

    private String Result;
    private String msg;
    private List<RowsBean> rows;

    public String getResult() {
        return Result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String title;
        private String tender;
        private String type;
        private String publisher;
        private String publishtime;
        private Object imgurl;

        public String getTitle() {
            return title;
        }

        public String getTender() {
            return tender;
        }

        public String getType() {
            return type;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public Object getImgurl() {
            return imgurl;
        }
    }
}
