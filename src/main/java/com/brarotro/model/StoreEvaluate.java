/*
 * Holds a shop-review response: envelope values and a list of ContentEntity reviews, each with
 * author names, avatar, text, an image reference and an anonymity flag. Both classes are plain
 * getter and setter holders with no logic of their own.
 */
package com.brarotro.model;

import java.util.List;

/**
 * 厂家店铺评价bean
 */
public class StoreEvaluate {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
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
     * The inner Content field is a String of review text, unrelated to the outer Content list
     * despite the shared name.
     */
    public static class ContentEntity {

        /**
         * CreateTime is kept as a raw String, so sorting or date arithmetic needs parsing first.
         */
        private String CreateTime;
        private String NickName;
        private String RealName;
        private String Content;
        /**
         * Stored as an int flag rather than a boolean; an unset value reads as 0, and this holder
         * attaches no meaning to the numbers.
         */
        private int IsAnonymous;
        private String ImgUrl;
        private String Avatar;

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setIsAnonymous(int IsAnonymous) {
            this.IsAnonymous = IsAnonymous;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getNickName() {
            return NickName;
        }

        public String getRealName() {
            return RealName;
        }

        public String getContent() {
            return Content;
        }

        public int getIsAnonymous() {
            return IsAnonymous;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getAvatar() {
            return Avatar;
        }
    }
}
