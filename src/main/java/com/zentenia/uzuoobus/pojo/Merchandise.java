/*
 * Describes one merchandise item as a mutable bean: text details, a Categories value, two
 * timestamps, price and stock counts, a verified value and a photo list, each with a matching
 * getter and setter. No method checks or converts anything. Each setter stores its argument as
 * given, and each getter returns the stored reference, so a caller who edits the list from
 * getPhotos changes this object.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class Merchandise implements Serializable{
    private String brand;
    private Categories categories;
    private String charge_unit;
    /**
     * create_time and update_time are longs, so values beyond the int range are kept; nothing here
     * keeps update_time at or after create_time.
     */
    private long create_time;
    private String description;
    private String id;
    private String model_number;
    private String name;
    /**
     * photos is null until setPhotos is called; getPhotos then returns that same list object.
     */
    private List<String> photos;
    /**
     * price, remain and sold are plain ints with no range check, so zero or negative values are
     * stored as given and nothing ties remain to sold.
     */
    private int price;
    private int remain;
    private int sold;
    private long update_time;
    private int verified;

    public String getBrand() {
        return brand;
    }

    public Categories getCategories() {
        return categories;
    }

    public String getCharge_unit() {
        return charge_unit;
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

    public String getModel_number() {
        return model_number;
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

    public int getRemain() {
        return remain;
    }

    public int getSold() {
        return sold;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getVerified() {
        return verified;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public void setCharge_unit(String charge_unit) {
        this.charge_unit = charge_unit;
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

    public void setModel_number(String model_number) {
        this.model_number = model_number;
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

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
