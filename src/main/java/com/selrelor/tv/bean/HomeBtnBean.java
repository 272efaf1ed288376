/*
 * The id has a setter so indicator dots can be created in a loop.
 */
package com.selrelor.tv.bean;

/**
 * 首页按钮上的一个结局指示点，id 为 0..结局数-1
 */
public class HomeBtnBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
