/*
 * A tab descriptor: a display name and an int code, with plain getters and setters; nothing
 * validates either value.
 */
package com.peldevo.newswalk.model;

public class TabBean {

    public String name;// "名称"
    public int tab_code;

    public String getName() {
        return name;
    }

    public int getTab_code() {
        return tab_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTab_code(int tab_code) {
        this.tab_code = tab_code;
    }

}
