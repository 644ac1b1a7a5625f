/*
 * Binds each company row. The photo is loaded through ImageLoader, with the same default image
 * used both while loading and on failure. The name, star level and order count are set as text or
 * rating, and the verified icon is chosen by a flag. Clicks on the ll_company area go to the
 * adapter's item-child listener, not its item listener.
 */
package com.sydevan.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.HomeBottomDTO;
import com.sydevan.image.ImageLoader;

import java.util.List;

/**
 * A company row: photo, name, rating, orders sold and the verified mark. The row's content is
 * registered for item-child clicks, which is how the screens open a company.
 */
public final class HomeBottomAdapter extends BaseQuickAdapter<HomeBottomDTO.DataBean.CompanyBean, BaseViewHolder> {

    public HomeBottomAdapter(List<HomeBottomDTO.DataBean.CompanyBean> data) {
        super(R.layout.item_home_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomDTO.DataBean.CompanyBean item) {
        Context context = helper.itemView.getContext();
        ImageLoader.with(context)
                .load(item.getCompany_photo())
                .placeholder(context.getResources().getDrawable(R.mipmap.default_qiye))
                .error(context.getResources().getDrawable(R.mipmap.default_qiye))
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, item.getCompany_name());
        helper.setRating(R.id.rating_bar, item.getStar_level());
        // For example, an order total of 35 shows as "已售35单".
        helper.setText(R.id.tv_sold, "已售" + item.getOrder_total() + "单");
        helper.setImageResource(R.id.iv_verified,
                item.getIs_authority() == 1 ? R.mipmap.ic_yijingrenzheng : R.mipmap.ic_yijingrenzheng_w);
        // Screens that use this adapter must set an OnItemChildClickListener to react to taps
        // here.
        helper.addOnClickListener(R.id.ll_company);
    }
}
