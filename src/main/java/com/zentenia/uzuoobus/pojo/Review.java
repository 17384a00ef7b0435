/*
 * Holds one review of an order: the reviewer and owner ids, the order id, the contract item name,
 * the house address, a comment, a type string, an int score, three int counts named good, notBad
 * and bad, and a list of Reply objects. All values pass through accessors unchanged, and nothing
 * relates score to the three counts.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;
import java.util.List;

public class Review implements Serializable{
    /**
     * Every field except replyList is package-private, so other classes in this package can read
     * and write these fields directly and skip the setters.
     */
    int bad;
    String comment;
    String contractItemName;
    long createTime;
    int good;
    String houseAddress;
    String href;
    int notBad;
    String orderId;
    String ownerId;
    /**
     * replyList is null until setReplyList runs, and getReplyList returns that same list, so edits
     * made through it change this review.
     */
    private List<Reply> replyList;
    String reviewerId;
    int score;
    String type;


    public int getBad() {
        return bad;
    }

    public String getComment() {
        return comment;
    }

    public String getContractItemName() {
        return contractItemName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGood() {
        return good;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHref() {
        return href;
    }

    public int getNotBad() {
        return notBad;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public int getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContractItemName(String contractItemName) {
        this.contractItemName = contractItemName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setNotBad(int notBad) {
        this.notBad = notBad;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }
}
