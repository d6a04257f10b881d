/*
 * Holds the common outer fields with a list of ContentEntity items, each carrying only a merchant
 * ID and a shop name. Every value is set and read through unchecked accessors, so the strings and
 * the list may be null, and Secure reads 0 until set.
 */
package com.brarotro.model;

import java.util.List;

public class ProvinceStore {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * getContent returns this same list reference. Changes a caller makes to it are visible
     * through this object.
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

    public static class ContentEntity {

        /**
         * The ID is kept as a String, so ids written differently, such as "07" and "7", are
         * different values here.
         */
        private String MerchantID;
        private String ShopName;

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getMerchantID() {
            return MerchantID;
        }

        public String getShopName() {
            return ShopName;
        }
    }
}
