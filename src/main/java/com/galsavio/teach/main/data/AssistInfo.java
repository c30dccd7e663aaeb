package com.galsavio.teach.main.data;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

/**
 * An app or game of the assist list. Rows of itemType 2 are ad slots that carry a loaded ad.
 */
public class AssistInfo implements MultiItemEntity {

    public String id;

    public int itemType;

    public String title;

    public String sub_title;

    public String icon;

    public String package_name;

    public transient TTNativeExpressAd expressAd;

    public transient KsFeedAd ksFeedAd;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackage_name() {
        return package_name;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }
}
