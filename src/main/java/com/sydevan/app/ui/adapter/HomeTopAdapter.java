/*
 * Binds a service shortcut: the bean's icon resource into iv_icon and its title under it.
 */
package com.sydevan.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.HomeTopBean;

import java.util.List;

/**
 * A service shortcut: its icon over its title.
 */
public final class HomeTopAdapter extends BaseQuickAdapter<HomeTopBean, BaseViewHolder> {

    public HomeTopAdapter(List<HomeTopBean> data) {
        super(R.layout.item_home_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopBean item) {
        // getIcon is used as a drawable resource id, so the bean must carry an id and not a URL.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
