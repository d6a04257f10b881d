/*
 * Wraps a list of ContentEntity records without the ReturnNo, ReturnInfo, TimeLine and Secure
 * fields the other models carry. Each record has the fields of Member.ContentEntity plus a Boolean
 * IsAppraisal.
 */
package com.brarotro.model;

import java.util.List;

public class Member01 {

    /**
     * Stays null until setContent is called. getContent hands back the stored reference itself.
     */
    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public static class ContentEntity {

        private String Id;
        private String ServiceType;
        private String TotalAmount;
        private String ServiceTime;
        private String OrderStatus;
        /**
         * This is a boxed Boolean, so it has three states: true, false, and null when never set.
         * Unboxing a null result of getIsAppraisal into a boolean throws NullPointerException.
         */
        private Boolean IsAppraisal;

        public void setIsAppraisal(Boolean isAppraisal) {
            IsAppraisal = isAppraisal;
        }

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

        public Boolean getIsAppraisal() {
            return IsAppraisal;
        }
    }
}
