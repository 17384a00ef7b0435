/*
 * A decoration case filled by Gson in NetworkService, either in a list or on its own. Field names
 * such as create_time mirror the JSON keys because Gson matches fields by name.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * One decoration case of the merchant: the craft it shows, a description and its photos.
 */
public class DecorationCases implements Serializable {
    private String id;
    private String craft;
    private String description;
    /** Relative photo keys, resolved against the app's image base URL. */
    private List<String> photos;
    /** Seconds. */
    private long create_time;

    public String getId() {
        return id;
    }

    public String getCraft() {
        return craft;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public long getCreate_time() {
        return create_time;
    }
}
