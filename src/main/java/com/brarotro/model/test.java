/*
 * Holds a list of ContentEntity order summaries and, unlike the other response holders in this
 * package, has no ReturnNo, ReturnInfo, TimeLine or Secure fields.
 */
package com.brarotro.model;

import java.util.List;

public class test {

    /**
     * Lower-case content, unlike the capitalised Content used by the other classes in this
     * package.
     */
    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    /**
     * Every field, including Id, TotalAmount and IsAppraisal, is a String, so amounts and flags
     * must be parsed before arithmetic or boolean checks; null means the setter was never called.
     */
    public static class ContentEntity {
        private String Id;
        private String ServiceType;
        private String TotalAmount;
        private String ServiceTime;
        private String IsAppraisal;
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

        public void setIsAppraisal(String IsAppraisal) {
            this.IsAppraisal = IsAppraisal;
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

        public String getIsAppraisal() {
            return IsAppraisal;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }
    }
}
