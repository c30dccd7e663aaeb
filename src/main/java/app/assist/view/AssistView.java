package app.assist.view;

import com.assist.app.base.BaseView;
import com.galsavio.teach.main.data.AssistInfo;

import java.util.List;

/**
 * Description: 助手列表数据接口
 **/
public interface AssistView extends BaseView {

    /**
     * 数据返回
     * @param data 助手列表
     * */
    void showAssists(List<AssistInfo> data);
}
