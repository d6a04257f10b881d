/*
 * Holds a shop goods-list response: envelope values plus a list of ContentEntity products, each
 * with an id, picture reference, name and price. Every member is a plain field with a getter and
 * setter and no checks.
 */
package com.brarotro.model;

import java.util.List;

public class StoreGoods {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * Null until set; getContent returns the stored list itself.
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

        private int Id;
        private String ProductPic;
        private String ProductName;
        /**
         * Price is a String, so totals or comparisons require parsing it first, and a null or
         * non-numeric value fails at that point rather than here.
         */
        private String Price;

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setProductPic(String ProductPic) {
            this.ProductPic = ProductPic;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public int getId() {
            return Id;
        }

        public String getProductPic() {
            return ProductPic;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getPrice() {
            return Price;
        }
    }
}
