package com.galsavio.teach.main.data;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

/**
 * A skin of the skins list. Rows of itemType 2 are ad slots that carry a loaded ad.
 */
public class SkinInfo implements MultiItemEntity {

    public int itemType;

    public String name;

    public String image;

    public transient TTNativeExpressAd expressAd;

    public transient KsFeedAd ksFeedAd;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }
}
