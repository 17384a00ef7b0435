/*
 * One log's detail, parsed on its own and sent as the logContent extra. images starts as an empty
 * list, so a missing key leaves it empty rather than null.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条施工日志的内容. The images are paths under the image base URL.
 */
public class LogContent implements Serializable{
    private String description;
    private long createTime;
    private String itemName;
    private List<String> images = new ArrayList<String>();

    public String getDescription() {
        return description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getImages() {
        return images;
    }
}
