/*
 * Binds a course row's name and length. A single isPlay flag drives both the "playing" marker and
 * the name's accent colour.
 */
package com.sydevan.app.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CourseListDTO;

import java.util.List;

/**
 * Rows of a category's courses: name and length; the course in the player is marked and highlighted.
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListDTO.DataBeanX.DataBean, BaseViewHolder> {

    public CourseListAdapter(List<CourseListDTO.DataBeanX.DataBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListDTO.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The minutes are wrapped in fixed text; for example, 12 shows as "时长12分钟".
        helper.setText(R.id.tv_time, "时长" + item.getChapter_time() + "分钟");
        // Visibility and colour are both reset on every bind, because rows are recycled between
        // playing and non-playing courses.
        helper.setVisible(R.id.tv_playing, item.isPlay());
        TextView name = helper.getView(R.id.tv_name);
        name.setTextColor(ContextCompat.getColor(name.getContext(), item.isPlay() ? R.color.colorAccent : R.color.text_black));
    }
}
