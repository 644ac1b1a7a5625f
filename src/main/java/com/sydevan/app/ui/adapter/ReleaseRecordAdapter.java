/*
 * Binds one posted demand. Fixed labels are put in front of city, contact, phone, salary and
 * content, and the service, company and time are shown as received.
 */
package com.sydevan.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;

import java.util.List;

/**
 * The user's posted demands; the optional salary and content lines are hidden when empty.
 */
public final class ReleaseRecordAdapter extends BaseQuickAdapter<OrderListDTO.DataBeanX.DataBean, BaseViewHolder> {

    public ReleaseRecordAdapter(List<OrderListDTO.DataBeanX.DataBean> data) {
        super(R.layout.item_release_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDTO.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_service, item.getService_name());
        helper.setText(R.id.tv_company, item.getCompany_name());
        helper.setText(R.id.tv_address, "服务地址：" + item.getCity());
        helper.setText(R.id.tv_contact, "联系人：" + item.getContacts());
        helper.setText(R.id.tv_number, "联系电话：" + item.getTel());
        helper.setText(R.id.tv_salary, "工资预期：" + item.getSalary());
        // The text is set before the visibility check. An empty or null salary then hides the
        // whole line, so its label never shows alone, and a recycled row shows the line again when
        // the next item has a value.
        helper.setGone(R.id.tv_salary, TextUtils.isEmpty(item.getSalary()));
        helper.setText(R.id.tv_content, "其他需求：" + item.getContent());
        // The content line follows the same rule as salary.
        helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
