/*
 * Describes a version entry: a version string, an href, an md5 string, and two ints, status and
 * updateStatus. Fields are package-private and pass through their accessors without checks, so
 * same-package code may also set them directly.
 */
package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

public class Version implements Serializable {
    String href;
    String md5;
    int status;
    int updateStatus;
    String version;

    public String getHref() {
        return href;
    }

    public String getMd5() {
        return md5;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
