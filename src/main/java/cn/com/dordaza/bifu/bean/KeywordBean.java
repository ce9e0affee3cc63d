/*
 * Holds a list-style response in memory: a Result string, a msg string and a rows list of RowsBean
 * entries. Each entry carries one keyword record with its second and third keywords, an exclude
 * word, area and industry lists, and several string flags. The type has no logic. Every getter
 * hands back the stored reference and every setter replaces it, so a caller that edits a returned
 * list also edits this object. No constructor sets anything, so every field reads null until a
 * setter or a field-based mapper fills it.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class KeywordBean {

    /**
     * Named with a capital R, unlike the other fields, so a mapper that matches keys to field
     * names needs the key spelled "Result", not "result".
     */
    private String Result;
    private String msg;
    /**
     * Starts null, not empty, so callers that loop over getRows must handle both a missing list
     * and an empty one.
     */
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
     * Static nested, so a list element can be created without an outer KeywordBean instance, which
     * lets a reflection-based mapper build each row on its own.
     */
    public static class RowsBean {

        /**
         * area and industry are the only list fields. Every other value, including createDate and
         * flags such as ispush, is a raw string that callers must parse themselves.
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
        /**
         * The only field that KeywordBean2.RowsBean lacks, so copying a row into that class cannot
         * keep its industry values.
         */
        private List<String> industry;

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

        public List<String> getIndustry() {
            return industry;
        }

        public void setIndustry(List<String> industry) {
            this.industry = industry;
        }
    }
}
