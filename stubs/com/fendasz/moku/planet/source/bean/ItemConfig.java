// Stand-in for the task-reward SDK's bean ItemConfig.
package com.fendasz.moku.planet.source.bean;

import java.util.List;

/**
 * Stand-in for the task-reward SDK's bean: one tab of the task list with its tags.
 */
public class ItemConfig {
    public Integer itemId;
    public List<Integer> tagIdList;
    public List<TagForm> tagForm;

    public Integer getItemId() {
        return itemId;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public List<TagForm> getTagForm() {
        return tagForm;
    }
}
