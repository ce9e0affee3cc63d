/*
 * Holds a small class's summary record, with its share details in a nested ShareBean. There are no
 * serialization annotations, so a reflection-based JSON mapper would match keys to field names
 * exactly, including the underscored category_id and create_date and the capitalised Share,
 * StatusTag and WechatId. The counts use mixed types: hits and newstype are int and default to 0,
 * while collectnum, commentnum and likenum are Strings that stay null when absent. The accessors
 * read and write the fields with no checks.
 */
package cn.com.dordaza.bifu.newsmallclass.bean;

public class SmallClassInfoBean {

    private String id;
    private String title;
    private String image;
    private String category_id;
    private String description;
    private String ispublic;
    private String create_date;
    private int hits;
    private String collectnum;
    private String commentnum;
    private String likenum;
    private String newstags;
    private int newstype;
    /**
     * Share holds a ShareBean rather than flat fields. It is null until set, so callers reading
     * share text must check it first.
     */
    private ShareBean Share;
    private String StatusTag;
    private String WechatId;
    private String password;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * ispublic is a String here but an int in UpdataSmallClassBean, so copying between the two
     * needs conversion.
     */
    public String getIspublic() {
        return ispublic;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * hits is an int, so a missing value reads as 0, unlike the String counts such as likenum.
     */
    public int getHits() {
        return hits;
    }

    public String getCollectnum() {
        return collectnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getLikenum() {
        return likenum;
    }

    public String getNewstags() {
        return newstags;
    }

    /**
     * newstype is an int here but a String in UpdataSmallClassBean.
     */
    public int getNewstype() {
        return newstype;
    }

    public ShareBean getShare() {
        return Share;
    }

    public String getStatusTag() {
        return StatusTag;
    }

    public String getWechatId() {
        return WechatId;
    }

    public String getPassword() {
        return password;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setCollectnum(String collectnum) {
        this.collectnum = collectnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }

    public void setNewstags(String newstags) {
        this.newstags = newstags;
    }

    public void setNewstype(int newstype) {
        this.newstype = newstype;
    }

    public void setShare(ShareBean Share) {
        this.Share = Share;
    }

    public void setStatusTag(String StatusTag) {
        this.StatusTag = StatusTag;
    }

    public void setWechatId(String WechatId) {
        this.WechatId = WechatId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Because it is a static nested class, a ShareBean can be created and filled without an
     * enclosing SmallClassInfoBean. All four of its values are plain Strings.
     */
    public static class ShareBean {

        private String ShareTitle;
        private String ShareContent;
        private String ShareHref;
        private String ShareImage;

        public String getShareTitle() {
            return ShareTitle;
        }

        public String getShareContent() {
            return ShareContent;
        }

        /**
         * The link is returned as stored; it is not parsed or checked here.
         */
        public String getShareHref() {
            return ShareHref;
        }

        public String getShareImage() {
            return ShareImage;
        }

        public void setShareTitle(String ShareTitle) {
            this.ShareTitle = ShareTitle;
        }

        public void setShareContent(String ShareContent) {
            this.ShareContent = ShareContent;
        }

        public void setShareHref(String ShareHref) {
            this.ShareHref = ShareHref;
        }

        public void setShareImage(String ShareImage) {
            this.ShareImage = ShareImage;
        }
    }
}
