/*
 * Models a response whose rows describe collected items. Each RowsBean holds an id, a title, type
 * and project type, an area code, an industry, dates, several flag strings and a photo1 list. The
 * outer object pairs that list with Result and msg strings and adds no behaviour. Getters return
 * the field's own object and setters store the argument as given, so nothing is copied, defaulted
 * or validated, and unset fields stay null.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class MyCollectBean {

    /**
     * Same capital-R name as the other response beans, so it lines up with a key spelled "Result"
     * when keys are matched by name.
     */
    private String Result;
    private String msg;
    /**
     * Null until setRows is called, so an empty list and a missing list are distinct states that
     * callers must both handle.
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

    public static class RowsBean {

        /**
         * Every field except photo1 is a plain string, so date-like values such as collectiondate
         * and followttime reach callers as text and must be parsed there.
         */
        private String alternately;
        private String areacode;
        private String collectiondate;
        private String departments;
        private String enable;
        private String flag;
        private String followttime;
        private String id;
        private String individual;
        private String industry;
        private String projecttype;
        private String tender;
        private String title;
        private String type;
        /**
         * The only list field. Its accessors behave like the others, handing back and storing the
         * list reference itself.
         */
        private List<String> photo1;

        public String getAlternately() {
            return alternately;
        }

        public String getAreacode() {
            return areacode;
        }

        public String getCollectiondate() {
            return collectiondate;
        }

        public String getDepartments() {
            return departments;
        }

        public String getEnable() {
            return enable;
        }

        public String getFlag() {
            return flag;
        }

        public String getFollowttime() {
            return followttime;
        }

        public String getId() {
            return id;
        }

        public String getIndividual() {
            return individual;
        }

        public String getIndustry() {
            return industry;
        }

        public String getProjecttype() {
            return projecttype;
        }

        public String getTender() {
            return tender;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAlternately(String alternately) {
            this.alternately = alternately;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setCollectiondate(String collectiondate) {
            this.collectiondate = collectiondate;
        }

        public void setDepartments(String departments) {
            this.departments = departments;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setFollowttime(String followttime) {
            this.followttime = followttime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndividual(String individual) {
            this.individual = individual;
        }

        /**
         * industry is a single string here, while KeywordBean.RowsBean keeps industry as a list,
         * so values need conversion to move between the two.
         */
        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setProjecttype(String projecttype) {
            this.projecttype = projecttype;
        }

        public void setTender(String tender) {
            this.tender = tender;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getPhoto1() {
            return photo1;
        }

        public void setPhoto1(List<String> photo1) {
            this.photo1 = photo1;
        }
    }
}
