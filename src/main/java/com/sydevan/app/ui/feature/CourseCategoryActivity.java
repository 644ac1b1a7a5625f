/*
 * Shows the logged-in user's course categories in a pull-to-refresh list. Tapping a category opens
 * its course list or, if the category has not been bought, a dialog offering to call the number
 * that sells it. initView builds the list, its empty view, the tap handling and a shimmering
 * skeleton, and initData then posts the user's phone number. The answer replaces the list and
 * hides the skeleton, and a pull-to-refresh repeats the same request. The network callbacks share
 * the bound views with the activity, so they check that refreshLayout is still bound before
 * touching anything.
 */
package com.sydevan.app.ui.feature;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CourseCategoryDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.ui.adapter.CategoryListAdapter;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CourseCategoryActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts with an empty list, and each successful answer replaces its whole contents, so this
     * screen does no paging.
     */
    private CategoryListAdapter categoryListAdapter;
    /**
     * Created in initRecycler and hidden by either callback, so initView has to run before the
     * first request can answer.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void initData() {
        setTitle("在线学习");
        getServerData(true);
    }

    /**
     * Every call in this class passes true, so a success always replaces the list.
     */
    private void getServerData(boolean isRefresh) {
        HttpParams httpParams = new HttpParams();
        // The request carries only the logged-in user's phone number as its parameter.
        httpParams.put("phone",LoginHelper.getLoginData().getData().getPhone());

        Api.post(getActivity(), ApiUrl.COURSE_CATEGORY, httpParams, new MyCallback<CourseCategoryDTO>() {

            @Override
            public void onSuccess(CourseCategoryDTO dto) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    // setNewData swaps in the server list wholesale; when that list is empty the
                    // adapter shows the empty view set in initRecycler.
                    categoryListAdapter.setNewData(dto.getData());
                    skeletonScreen.hide();
                }
            }

            @Override
            public void onError(Response<CourseCategoryDTO> response) {
                super.onError(response);
                if (refreshLayout != null) {
                    // Both finish calls are made so whichever indicator is spinning stops; the
                    // skeleton is hidden too, or the placeholder rows would stay on screen after a
                    // failure.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    skeletonScreen.hide();
                }
            }
        });
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });

        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params while the adapter decides when to show it.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view_default,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        categoryListAdapter = new CategoryListAdapter(new ArrayList<>());
        categoryListAdapter.bindToRecyclerView(recyclerView);
        categoryListAdapter.setEmptyView(emptyView);
        categoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A getYes() of 0 marks a category the user has not bought; any other value opens
                // the category.
                CourseCategoryDTO.DataBean dataBean = (CourseCategoryDTO.DataBean) adapter.getItem(position);
                if (dataBean.getYes() == 0) {

                    new MessageDialog.Builder(getActivity())
                            .setMessage("您还没有购买该课程，购买后才可学习。购买请联系" + getString(R.string.phone_number))
                            .setConfirm("拨打电话购买")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Opens the dialer with the same number the message shows,
                                    // then closes the dialog.
                                    PhoneUtils.dial(getString(R.string.phone_number));
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();

                } else {
                    // The category id becomes the type_id that CourseListActivity sends with every
                    // page request.
                    CourseListActivity.start(CourseCategoryActivity.this, dataBean.getId());
                }
            }
        });

        // Ten placeholder rows from item_skeleton_course_category shimmer over the list until a
        // callback calls hide(); frozen keeps the list from scrolling while they show.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(categoryListAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_course_category)
                .show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_category;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }


}
