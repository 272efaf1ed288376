/*
 * Gson fills this by field name; it has only getters, so an entry cannot be changed after parsing.
 */
package com.selrelor.tv.bean;

/**
 * 一项角色属性（/chapter/menu/attr 的 data 元素）：number 当前值，total 上限
 */
public class AttributeDataBean {

    private String name;
    private String img;
    private int number;
    private int total;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }
}
