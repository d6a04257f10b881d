/*
 * Read-only holder for the common response envelope: ReturnNo, ReturnInfo, TimeLine, an int Secure
 * and string Content, exposed only through getters.
 */
package com.brarotro.model;

/**
 * 通用返回bean
 */
public class BaseBean {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    private String Content;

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

    public String getContent() {
        return Content;
    }
}
