/*
 * Holds one list entry as private fields with plain getters and setters, and nests ShareBean for
 * four share strings. SmallClassInfoAdapter2 reads it: create_date, title, image and the three
 * count strings go straight into views, and hits is converted to text. ispublic and newstype
 * choose labels, and password is shown for entries that are not public. No setter checks or
 * converts its input, so every field stays null or 0 until it is set.
 */
package cn.com.dordaza.bifu.smallclass.bean;

public class SmallClassInfoBean {

    private String id;
    private String title;
    private String category_id;
    private String description;
    private String create_date;
    private String image;
    /**
     * hits and newstype are ints while likenum, collectnum and commentnum are Strings, so the
     * counts reach setText as text but hits needs String.valueOf.
     */
    private int hits;

    /**
     * 1 and 5 are the only values SmallClassInfoAdapter2 gives a label to.
     */
    private int newstype;
    private String likenum;
    private String collectnum;
    private String commentnum;
    private String newstags;
    private ShareBean Share;
    private String WechatId;
    /**
     * Kept as a String and compared with "0" to mean public, whereas UpdataSmallClassBean stores
     * ispublic as an int.
     */
    private String ispublic;
    private String StatusTag;
    /**
     * Displayed by the list adapter only when ispublic is not "0".
     */
    private String password;

    public String getCategory_id() {
        return category_id;
    }

    public String getCollectnum() {
        return collectnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDescription() {
        return description;
    }

    public int getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIspublic() {
        return ispublic;
    }

    public String getLikenum() {
        return likenum;
    }

    public String getNewstags() {
        return newstags;
    }

    public int getNewstype() {
        return newstype;
    }



    public String getPassword() {
        return password;
    }



    public ShareBean getShare() {
        return Share;
    }

    public String getStatusTag() {
        return StatusTag;
    }

    public String getTitle() {
        return title;
    }

    public String getWechatId() {
        return WechatId;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCollectnum(String collectnum) {
        this.collectnum = collectnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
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

    public void setPassword(String password) {
        this.password = password;
    }



    public void setShare(ShareBean share) {
        // The field is named Share and the parameter share, so the bare assignment reaches the
        // field without this; the same holds for StatusTag and WechatId.
        Share = share;
    }

    public void setStatusTag(String statusTag) {
        StatusTag = statusTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWechatId(String wechatId) {
        WechatId = wechatId;
    }

    /**
     * A static nested class, so a ShareBean can be created and filled on its own without an outer
     * SmallClassInfoBean.
     */
    public static class ShareBean {
        private String ShareHref;
        private String ShareContent;
        private String ShareImage;
        private String ShareTitle;

        public String getShareContent() {
            return ShareContent;
        }

        public String getShareHref() {
            return ShareHref;
        }

        public String getShareImage() {
            return ShareImage;
        }

        public String getShareTitle() {
            return ShareTitle;
        }

        public void setShareContent(String shareContent) {
            ShareContent = shareContent;
        }

        public void setShareHref(String shareHref) {
            ShareHref = shareHref;
        }

        public void setShareImage(String shareImage) {
            ShareImage = shareImage;
        }

        public void setShareTitle(String shareTitle) {
            ShareTitle = shareTitle;
        }
    }
}
