package app.assist.view;

import com.assist.app.base.BaseView;
import com.galsavio.teach.main.data.SkinInfo;
import com.galsavio.teach.main.data.SkinTab;

import java.util.List;

/**
 * Description: 皮肤分类和数据接口
 **/
public interface SkinView2 extends BaseView {

    /**
     * 皮肤分类数据
     * @param data 分类列表
     * */
    void showSkinTabs(List<SkinTab> data);

    /**
     * 皮肤数据
     * @param data 皮肤列表
     * */
    void showSkins(List<SkinInfo> data);
}
