package cn.com.dordaza.bifu.bean;

import java.util.List;

/**
 * Reply of regRemarkList: the agreement texts or start-screen pictures of one type.
 */
public class AgreementOrAdPicEntity extends BaseEntity {
    private List<Urls> rows;

    public List<Urls> getRows() {
        return rows;
    }

    public void setRows(List<Urls> rows) {
        this.rows = rows;
    }

    /** one agreement text or picture */
    public static class Urls {
        private String id;
        private String url;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
