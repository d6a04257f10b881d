/*
 * Holds ReturnNo, ReturnInfo, TimeLine and Secure together with a list of ContentEntity items,
 * each of which has only a title and an image URL. Every field is set and read through plain
 * accessors with no checks. Any String field or the list may therefore be null, and Secure reads 0
 * until it is set.
 */
package com.brarotro.model;

import java.util.List;

public class Banner {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * getContent returns this same list instance. A caller that adds or removes items changes this
     * object's state.
     */
    private List<ContentEntity> Content;

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public int getSecure() {
        return Secure;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    /**
     * The class is static, so items can be created without an enclosing Banner instance.
     */
    public static class ContentEntity {

        private String Title;
        private String ImageUrl;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
