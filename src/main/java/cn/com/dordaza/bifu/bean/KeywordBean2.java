/*
 * Carries the same response shape as KeywordBean: a Result string, a msg string and a rows list of
 * keyword records with first, second and third keywords, an exclude word, an area list and several
 * string flags. Its RowsBean matches KeywordBean.RowsBean field for field, except that it has no
 * industry list. Moving data between the two by hand therefore means copying every other field and
 * leaving industry behind. All accessors store and return references unchanged, and every field is
 * null until set.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class KeywordBean2 {

    /**
     * Capital R, as in KeywordBean, so key matching by field name expects "Result".
     */
    private String Result;
    private String msg;
    private List<RowsBean> rows;

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return Result;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A separate class from KeywordBean.RowsBean with no shared supertype. One typed list cannot
     * hold both kinds, and code written for one will not accept the other.
     */
    public static class RowsBean {

        /**
         * The only list field in the row. Every other value, dates and flags included, is kept as
         * a raw string with no parsing or checking.
         */
        private List<String> area;
        private String createDate;
        private String department;
        private String excludeword;
        private String id;
        private String ispush;
        private String keyword;
        private String secondkeyword;
        private String stype;
        private String thirdkeyword;
        private String types;
        private String userid;
        private String zbType;

        public List<String> getArea() {
            return area;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDepartment() {
            return department;
        }

        public String getExcludeword() {
            return excludeword;
        }

        public String getId() {
            return id;
        }

        public String getIspush() {
            return ispush;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getSecondkeyword() {
            return secondkeyword;
        }

        public String getStype() {
            return stype;
        }

        public String getThirdkeyword() {
            return thirdkeyword;
        }

        public String getTypes() {
            return types;
        }

        public String getUserid() {
            return userid;
        }

        public String getZbType() {
            return zbType;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setExcludeword(String excludeword) {
            this.excludeword = excludeword;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIspush(String ispush) {
            this.ispush = ispush;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setSecondkeyword(String secondkeyword) {
            this.secondkeyword = secondkeyword;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public void setThirdkeyword(String thirdkeyword) {
            this.thirdkeyword = thirdkeyword;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setZbType(String zbType) {
            this.zbType = zbType;
        }
    }
}
