/*
 * Mutable id and name pair for one entry of a pop-up list. It can be created empty and filled
 * through setters, or built in one call.
 */
package com.brarotro.model;

/**
 * 弹出列表的一项
 */
public class PopBean {

    private String id;
    private String name;

    public PopBean() {
    }

    public PopBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
