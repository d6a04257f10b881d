/*
 * Holds the response to an image upload: envelope values and a single ContentEntity describing the
 * stored image record, with its ids, category, location string, add time, store id and status.
 * Unlike the list-based responses beside it, Content here is one object, so code must not iterate
 * it. All members are plain getters and setters.
 */
package com.brarotro.model;

public class UploapMechanicImg {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * A single record rather than a List; null until setContent runs, so callers reading
     * getContent().getId() must check for null first.
     */
    private ContentEntity Content;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String returnNo) {
        ReturnNo = returnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        ReturnInfo = returnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String timeLine) {
        TimeLine = timeLine;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int secure) {
        Secure = secure;
    }

    public ContentEntity getContent() {
        return Content;
    }

    public void setContent(ContentEntity content) {
        Content = content;
    }

    public static class ContentEntity {

        /**
         * Every field, including Id, StoreId and Status, is a String, so numeric checks need
         * parsing.
         */
        private String Id;
        private String PID;
        private String Category;
        /**
         * RUL and Addtime are raw Strings kept as received; nothing here checks their format.
         */
        private String RUL;
        private String Addtime;
        private String StoreId;
        /**
         * Status is text too, so comparisons should use equals rather than == or numeric tests.
         */
        private String Status;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getRUL() {
            return RUL;
        }

        public void setRUL(String RUL) {
            this.RUL = RUL;
        }

        public String getAddtime() {
            return Addtime;
        }

        public void setAddtime(String addtime) {
            Addtime = addtime;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }
}
