/*
 * Holds the same outer fields as the other models with a list of ContentEntity records, each with
 * five String fields. TotalAmount and ServiceTime are kept as text, so no numeric or date parsing
 * happens in this class. Callers must convert these values themselves and handle null or malformed
 * text.
 */
package com.brarotro.model;

import java.util.List;

public class Member {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    /**
     * Secure is a primitive int, so unlike the String fields it cannot be null and reads 0 when it
     * was never set.
     */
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
     * Has the same fields as Member01.ContentEntity except IsAppraisal. The two are separate
     * types, and one cannot be assigned to the other.
     */
    public static class ContentEntity {

        private String Id;
        private String ServiceType;
        /**
         * The amount is stored as a String. Arithmetic on it needs parsing, which fails on null or
         * on non-numeric text.
         */
        private String TotalAmount;
        private String ServiceTime;
        private String OrderStatus;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setServiceTime(String ServiceTime) {
            this.ServiceTime = ServiceTime;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getId() {
            return Id;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getServiceTime() {
            return ServiceTime;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }
    }
}
