/*
 * One item of a news_top_pic_find answer, as built by AppsModuleJsonUtil.getIndexList. That method
 * fills every string with optString, so missing keys become empty strings rather than null.
 */
package com.zenbefen.android.factory.bean;

public class MXUDataBean {
    private String id;
    private String title;
    private String module_id;
    private String content_fromid;
    private String outlink;
    /**
     * imageUrl and indexpic are filled separately. indexpic is null when the item has no indexpic
     * object, while imageUrl is at worst empty.
     */
    private String imageUrl;
    private ImageData indexpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageData getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(ImageData indexpic) {
        this.indexpic = indexpic;
    }
}
