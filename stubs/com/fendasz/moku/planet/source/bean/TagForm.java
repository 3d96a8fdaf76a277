// Stand-in for the task-reward SDK's bean TagForm.
package com.fendasz.moku.planet.source.bean;

/**
 * Stand-in for the task-reward SDK's bean: a tag of the tag filter.
 */
public class TagForm {
    public Integer id;
    public String name;
    public boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }
}
