/*
 * Shows one company's detail screen. The start helper packs a company id and name into the intent;
 * initData reads them back, sets the title and posts the id to the company-detail endpoint, and
 * pull-to-refresh repeats the same request. A successful answer is spread over the header, the
 * badge icons, the address and phone, and the comment list, and each of these branches on the
 * is_authority flag. That flag is also kept in isAuthority for the send button. The view fields
 * are filled by the matching binding class and set to null by its unbind, which is why both
 * callbacks test refreshLayout before touching any view.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.ui.adapter.CommentListAdapter;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.base.BaseDialog;
import com.sydevan.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class CompanyDetailActivity extends MyActivity {

    /**
     * Intent extra keys shared by start and initData; if the two drift apart, initData falls back
     * to its defaults.
     */
    private final static String COMPANY_ID = "companyId";
    private final static String COMPANY_NAME = "companyName";

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_yirenzheng)
    ImageView ivYirenzheng;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_manyidu)
    TextView tvManyidu;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @BindView(R.id.tv_user_comment)
    TextView tvUserComment;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.bt_send)
    Button btSend;
    // 下拉刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_shimingshangjia)
    ImageView ivShimingshangjia;
    @BindView(R.id.iv_shenhetongguo)
    ImageView ivShenhetongguo;
    @BindView(R.id.iv_zizhirenzheng)
    ImageView ivZizhirenzheng;
    @BindView(R.id.iv_shenfenrenzheng)
    ImageView ivShenfenrenzheng;
    @BindView(R.id.iv_yingyezhizhao)
    ImageView ivYingyezhizhao;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerViewSkeletonScreen skeletonScreen;

    // 页码
    private int page;

    private CommentListAdapter mCommentAdapter;
    private boolean isAuthority = false;

    private int companyId;
    private String companyName;

    /**
     * The parameter order is name, then id, which is the reverse of CompanyListActivity.start.
     */
    public static void start(Context context, String companyName, int companyId) {
        Intent intent = new Intent(context, CompanyDetailActivity.class);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(COMPANY_NAME, companyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }


    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // 设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Without the extra the id is -1, and that value is still posted as company_id; the name
        // is then null.
        companyId = getIntent().getIntExtra(COMPANY_ID, -1);
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        setTitle(companyName);

        // showLoading is paired with showComplete in both callbacks, so each request that finishes
        // while the views are still bound clears the loading state.
        showLoading();
        getServerData(true);
    }

    /**
     * Each call posts only company_id and redraws the whole screen from the answer, so the first
     * load and a pull-to-refresh take the same path.
     */
    private void getServerData(boolean isRefresh) {
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        Api.post(getActivity(), ApiUrl.COMPANY_DETAIL, params, new MyCallback<CompanyDetailDTO>() {
            @Override
            public void onSuccess(CompanyDetailDTO dto) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                showComplete();
                refreshLayout.finishRefresh();
                CompanyDetailDTO.DataBean data = dto.getData();
                // Kept for onClick; it stays false until a first answer arrives, so tapping send
                // before then shows the not-certified toast.
                isAuthority = data.getIs_authority() == 1;

                setHeaderData(data);
                setRenZheng(data);
                setAddressAndNumber(data);

                // For a comment_total of 5, the label is the fixed prefix followed by " (5)".
                tvUserComment.setText("用户评价" + " (" + data.getComment_total() + ")");
                // An uncertified company hides both the more-comments row and the list, and
                // setCommentRecycler is skipped, so mCommentAdapter and skeletonScreen are not
                // created on that path.
                if (data.getIs_authority() == 1) {
                    rl_more.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setCommentRecycler(data);
                } else {
                    rl_more.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<CompanyDetailDTO> response) {
                // super.onError runs first; the views are reset only while they are still bound,
                // since unbind nulls refreshLayout.
                super.onError(response);
                if (refreshLayout != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Every badge takes its full icon for is_authority 1 and its _w variant for any other value,
     * including 0.
     */
    private void setRenZheng(CompanyDetailDTO.DataBean bean) {
        if (bean.getIs_authority() == 1) {
            ivShimingshangjia.setImageResource(R.mipmap.ic_shimingrenzheng);
            ivShenhetongguo.setImageResource(R.mipmap.ic_yishenhe);
            ivZizhirenzheng.setImageResource(R.mipmap.ic_zizhirenzheng);
            ivShenfenrenzheng.setImageResource(R.mipmap.ic_shenfenrenzheng);
            ivYingyezhizhao.setImageResource(R.mipmap.ic_yingyezhizhao);
        } else {
            ivShimingshangjia.setImageResource(R.mipmap.ic_shimingrenzheng_w);
            ivShenhetongguo.setImageResource(R.mipmap.ic_yishenhe_w);
            ivZizhirenzheng.setImageResource(R.mipmap.ic_zizhirenzheng_w);
            ivShenfenrenzheng.setImageResource(R.mipmap.ic_shenfenrenzheng_w);
            ivYingyezhizhao.setImageResource(R.mipmap.ic_yingyezhizhao_w);
        }
    }

    private void setAddressAndNumber(CompanyDetailDTO.DataBean bean) {
        tvCompanyAddress.setText(bean.getCompany_address());
        // Only a certified company shows its phone number; otherwise the empty text also stops the
        // dial dialog in onClick, which checks for an empty number.
        if (bean.getIs_authority() == 1) {
            tvCompanyNumber.setText(bean.getCompany_tel());
        } else {
            tvCompanyNumber.setText("");
        }
    }

    /**
     * initRecycler builds a new adapter on every call, so each successful refresh replaces the
     * comments rather than adding to them; the skeleton is shown and hidden within this same call
     * once the data is set.
     */
    private void setCommentRecycler(CompanyDetailDTO.DataBean bean) {
        initRecycler();
        mCommentAdapter.setNewData(bean.getComment());
        skeletonScreen.hide();
    }

    /**
     * The empty view is inflated against the recycler's parent only for its layout params, without
     * being attached; the adapter displays it when the comment list is empty.
     */
    private void initRecycler() {
        View view = getLayoutInflater().inflate(R.layout.item_empty_view_comment, (ViewGroup) recyclerView.getParent(), false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mCommentAdapter = new CommentListAdapter(new ArrayList<>());
        mCommentAdapter.bindToRecyclerView(recyclerView);
        mCommentAdapter.setEmptyView(view);
        // Shows ten shimmering placeholder rows from the skeleton layout in place of the adapter,
        // until hide() puts the adapter back.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mCommentAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_comment)
                .show();
    }

    private void setHeaderData(CompanyDetailDTO.DataBean bean) {
        // The default company image serves as both the placeholder and the error image, so a
        // missing or failing photo still leaves a picture.
        ImageLoader.with(getActivity())
                .load(bean.getCompany_photo())
                .placeholder(getResources().getDrawable(R.mipmap.default_qiye))
                .error(getResources().getDrawable(R.mipmap.default_qiye))
                .into(ivPhoto);
        tvTitle.setText(bean.getCompany_name());
        // star_level is passed through unchanged; the RatingBar's own star count and step decide
        // how it is drawn.
        ratingBar.setRating(bean.getStar_level());
        if (bean.getIs_authority() == 1) {
            ivYirenzheng.setImageResource(R.mipmap.ic_yijingrenzheng);
        } else {
            ivYirenzheng.setImageResource(R.mipmap.ic_yijingrenzheng_w);
        }
        // For an order_total of 12, the text is the prefix, then 12, then the suffix.
        tvYishou.setText("已售" + bean.getOrder_total() + "单");
        tvManyidu.setText("99.99%");
    }

    /**
     * A single handler serves three views; the binding class wires each of them to it through a
     * debouncing listener.
     */
    @OnClick({R.id.rl_more, R.id.bt_send, R.id.tv_company_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                // 评论列表
                CommentListActivity.start(getActivity(), companyId);
                break;
            case R.id.bt_send:
                // 发布需求
                if (isAuthority) {
                    if (LoginHelper.isLogin()) {
                        ReleaseDemandActivity.start(getActivity(), companyId);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                } else {
                    ToastUtils.showShort("企业还未认证");
                }
                break;
            case R.id.tv_company_number:
                // The number is read back from the view rather than the DTO, so a blank number
                // (uncertified, or not yet loaded) opens no dialog.
                if (!TextUtils.isEmpty(tvCompanyNumber.getText().toString())) {
                    new MessageDialog.Builder(getActivity())
                            // 标题可以不用填写
                            .setTitle("")
                            .setMessage("拨打:" + tvCompanyNumber.getText().toString())
                            // 确定按钮文本
                            .setConfirm("确定")
                            .setCancel("取消")
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // PhoneUtils.dial opens the dialer with the number filled in;
                                    // the user still places the call.
                                    PhoneUtils.dial(tvCompanyNumber.getText().toString());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }
}
