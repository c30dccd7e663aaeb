package com.galsavio.teach.pangolin.data;

/**
 * An ad slot: its type, its source ("1" Pangle, "2" Kuaishou) and its code.
 */
public class PostConfig {

    public String ad_type;

    public String ad_source;

    public String ad_code;

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_code() {
        return ad_code;
    }
}
