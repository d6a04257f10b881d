/*
 * Serves two shapes: a response with ReturnNo, ReturnInfo and a Content holding an Id, and a
 * city-database row built through the constructor.
 */
package com.brarotro.model;

/**
 * 城市：getNowCity的返回，也是城市库中的一行
 */
public class City {

    /**
     * Set only when the object is filled from a response; the constructor leaves these null.
     */
    private String ReturnNo;
    private String ReturnInfo;
    private ContentEntity Content;

    private String name;
    private String pinyin;
    private String id;

    public City(String name, String pinyin, String id) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public ContentEntity getContent() {
        return Content;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getId() {
        return id;
    }

    public static class ContentEntity {
        private String Id;

        public String getId() {
            return Id;
        }
    }
}
