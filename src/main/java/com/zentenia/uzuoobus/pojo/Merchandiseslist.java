/*
 * Holds one entry in a merchandise listing: a Category value, a description, a merchant id, a
 * price, a photo list, two long timestamps and an int verified value. Unlike Merchandise, it
 * carries merchant_id but no remain or sold counts.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * @describetion 单个商品列表Bean
 */
public class Merchandiseslist implements Serializable{
    private Category categories;
    private long create_time;
    private String description;
    /**
     * id and name are public, so other code can read or change them directly as well as through
     * the accessors; the other fields are reachable only through getters and setters.
     */
    public String id;
    private String merchant_id;
    public String name;
    /**
     * getPhotos returns the stored list itself, so changes made through it show up in this object;
     * it is null until setPhotos runs.
     */
    private List<String> photos;
    private int price;
    private long update_time;
    private int verified;

    public Category getCategories() {
        return categories;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public int getPrice() {
        return price;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getVerified() {
        return verified;
    }

    public void setCategories(Category categories) {
        this.categories = categories;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
