/*
 * Plain data holder for the floating tab entry: a cover image location, an H5 page address and an
 * is_forbid value kept as a string, each with a getter and setter.
 */
package com.galsavio.teach.window;

/**
 * 标签页配置
 */
public class GlobalConfig {
    public String cover;

    public String h5;

    public String is_forbid;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getIs_forbid() {
        return is_forbid;
    }

    public void setIs_forbid(String is_forbid) {
        this.is_forbid = is_forbid;
    }
}
