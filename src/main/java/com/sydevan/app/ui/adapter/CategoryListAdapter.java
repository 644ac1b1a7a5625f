/*
 * Binds each course category row: its name, plus a bought or not-bought label whose text and
 * colour both follow a single flag.
 */
package com.sydevan.app.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CourseCategoryDTO;

import java.util.List;

/**
 * Rows of the course categories: the name and whether the logged-in phone has bought it.
 */
public class CategoryListAdapter extends BaseQuickAdapter<CourseCategoryDTO.DataBean, BaseViewHolder> {

    public CategoryListAdapter(List<CourseCategoryDTO.DataBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryDTO.DataBean item) {
        // Any nonzero value counts as bought. For example, 1 gives "已购买" in colorPrimary, and 0
        // gives "未购买" in text_gray.
        boolean bought = item.getYes() != 0;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_state, bought ? "已购买" : "未购买");
        TextView state = helper.getView(R.id.tv_state);
        // The colour is set on every bind so that recycled rows do not keep the previous item's
        // colour.
        state.setTextColor(ContextCompat.getColor(state.getContext(), bought ? R.color.colorPrimary : R.color.text_gray));
    }
}
