/*
 * Wraps a merchandise query result: a count alongside a list of Merchandiseslist entries. Nothing
 * ties count to the list size, so the two may differ, and the list is null until set.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * @describetion 商品查询返回Bean
 */
public class Merchandises implements Serializable{
    private int count;
    private List<Merchandiseslist> merchandises;

    public int getCount() {
        return count;
    }

    public List<Merchandiseslist> getMerchandises() {
        return merchandises;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMerchandises(List<Merchandiseslist> merchandises) {
        this.merchandises = merchandises;
    }
}
