/*
 * Binds each comment row from its DTO: the writer's name, the star rating on a rating bar, and the
 * text and creation time shown as received.
 */
package com.sydevan.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CommentDTO;

import java.util.List;

/**
 * A company's comments: who wrote it, the stars given, the text and when.
 */
public final class CommentListAdapter extends BaseQuickAdapter<CommentDTO.DataBeanX.DataBean, BaseViewHolder> {

    public CommentListAdapter(List<CommentDTO.DataBeanX.DataBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDTO.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        // The star value goes straight to the rating bar, so it is shown on whatever scale the
        // bar's layout defines.
        helper.setRating(R.id.rating_bar, item.getStar());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
