/*
 * Holds a registration response: envelope values plus one Content record with the registered
 * user's profile.
 */
package com.brarotro.model;

/**
 * 用户注册bean
 */
public class UserRegister {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    private Content Content;

    public Content getContent() {
        return Content;
    }

    public void setContent(Content content) {
        Content = content;
    }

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

    /**
     * A non-static inner class with public fields and no accessors; creating one needs a
     * UserRegister instance, as in register.new Content(), and the outer field named Content
     * shares the type's name.
     */
    public class Content {

        public int Id;
        public String LoginName;
        public String RealName;
        public String Phone;
        public String Avatar;
        public int Sex;
        public String Birthday;
        public String NickName;
        public int MemberType;

    }
}
