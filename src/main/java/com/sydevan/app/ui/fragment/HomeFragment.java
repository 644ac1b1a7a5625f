/*
 * Builds the home screen: a five-column grid of fixed service shortcuts on top and a paged company
 * list below, fed by posts to the home-list endpoint. initView sets up the toolbar, the grid, and
 * the list with its refresh and load-more listeners. initData then creates the region dialog and
 * starts the first fetch. Every fetch goes through getServerData, which keeps the page counter;
 * its callback fills or extends the list, hides the skeleton placeholder and copies have_class
 * into the stored login data. The city label is read from saved preferences at setup and again on
 * each location event.
 */
package com.sydevan.app.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeBottomDTO;
import com.sydevan.app.dataRespone.http.dto.HomeTopBean;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.localdata.DataArray;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.ui.adapter.HomeBottomAdapter;
import com.sydevan.app.ui.adapter.HomeTopAdapter;
import com.sydevan.app.ui.dialog.RegionDialog;
import com.sydevan.app.ui.feature.CompanyDetailActivity;
import com.sydevan.app.ui.feature.CompanyListActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.MoreServiceActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public final class HomeFragment extends MyLazyFragment<HomeActivity> {


    /**
     * Shows the city name. Tapping it opens the region picker, and the picker's listener here only
     * replaces the text.
     */
    @BindView(R.id.tv_location)
    TextView tvLeftView;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData, so showRegionPicker must not run before initData has.
     */
    private RegionDialog regionDialog;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        initToolbar();
        initTopRecycler();
        initBottomRecycler();
    }

    /**
     * Registers the select listener again on each call, hides the soft keyboard so it does not
     * cover the picker, then shows the picker.
     */
    private void showRegionPicker() {
        regionDialog.setOnSelectListener(name -> {
            tvLeftView.setText(name);
        });
        KeyboardUtils.hideSoftInput(getAttachActivity());
        regionDialog.showPickerView();
    }

    @Override
    protected int getTitleId() {
        return R.id.rl_bar;
    }

    //初始化App标题栏
    private void initToolbar() {
        TitleBar titleBar = findViewById(R.id.toolbar);
        TextView titleView = titleBar.getTitleView();
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        titleView.setTypeface(boldTypeface);
        tvLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionPicker();
            }
        });
        // Shows the saved city name, or the default placeholder text while no name is stored.
        // onLocationSuccessEvent reads the same key.
        tvLeftView.setText(SPUtils.getInstance().getString("sp_city_name","定位中..."));
    }

    /**
     * Returns the arrow icon sized to a 17dp square, converted to pixels for the screen density,
     * ready to be placed beside text.
     */
    public Drawable getDrawableWenHao(Context ctx) {
        Drawable left = ctx.getResources().getDrawable(R.mipmap.ic_arrow_right);
        // 这一步必须要做,否则不会显示.
        left.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
        return left;
    }

    // 子类重写此方法，方便做一些初始化操作
    @Override
    protected void initData() {
        // Creates the dialog with the attached activity, then loads page 1 while the skeleton rows
        // are still showing.
        regionDialog = new RegionDialog(getAttachActivity());
        getServerData(true);
    }

    /**
     * Last page requested. A refresh resets it to 1, each load-more raises it by one, and a failed
     * load-more lowers it again.
     */
    private int page;
    private HomeBottomAdapter mHomeBottomAdapter;

    /**
     * Example: after pages 1 and 2 are loaded, a load-more sets page to 3 and posts it. If that
     * call fails, onError puts page back to 2, so the next load-more asks for 3 again. A refresh
     * always restarts at page 1, whatever page was reached.
     */
    private void getServerData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        // The phone number is sent only for a logged-in user; a guest request carries the page
        // alone.
        if (LoginHelper.isLogin()) {
            httpParams.put("phone", LoginHelper.getLoginData().getData().getPhone());
        }
        Api.post(getActivity(), ApiUrl.HOME_LIST, httpParams, new MyCallback<HomeBottomDTO>() {
            @Override
            public void onSuccess(HomeBottomDTO response) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // Both are finished whichever action started the call, so neither the refresh
                // header nor the load-more footer keeps spinning.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // A refresh replaces the list, a load-more appends its page, and an empty page ends
                // paging.
                if (isRefresh) {
                    mHomeBottomAdapter.setNewData(response.getData().getCompany());
                } else if (response.getData().getCompany().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mHomeBottomAdapter.addData(response.getData().getCompany());
                }
                // Stores the server's have_class flag in the saved login data. MineFragment reads
                // it to decide whether to show its course row.
                if (LoginHelper.isLogin()) {
                    LoginDTO temp = LoginHelper.getLoginData();
                    temp.getData().setHave_class(response.getData().getHave_class());
                    LoginHelper.setLoginData(temp);
                }
                // Hides the skeleton rows shown at setup, revealing the real list or its empty
                // view.
                skeletonScreen.hide();
            }

            @Override
            public void onError(Response<HomeBottomDTO> response) {
                super.onError(response);
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }
                // The skeleton is hidden here too, so a failed first load also reveals the empty
                // view.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    skeletonScreen.hide();
                }
            }
        });
    }

    private HomeTopAdapter mHomeTopAdapter;

    //初始化首页列表
    private void initTopRecycler() {
        // Five columns: the nine shortcuts plus the trailing more entry make ten items, two full
        // rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rvTop.setLayoutManager(gridLayoutManager);
        mHomeTopAdapter = new HomeTopAdapter(new ArrayList<>());
        rvTop.setAdapter(mHomeTopAdapter);
        mHomeTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTopBean homeTopBean = (HomeTopBean) adapter.getData().get(position);
                // A service id of -1 marks the more entry added below. Any other id opens the
                // company list for that id, titled with the entry's title.
                if (homeTopBean.getServiceId() == -1) {
                    startActivity(MoreServiceActivity.class);
                } else {
                    CompanyListActivity.start(getContext(), homeTopBean.getServiceId(), homeTopBean.getTitle());
                }
            }
        });
        ArrayList<HomeTopBean> temp = new ArrayList<>();
        HomeTopBean homeTopBean;
        // Takes the first nine entries of the three parallel DataArray arrays, which must each
        // hold at least nine items.
        for (int i = 0; i < 9; i++) {
            homeTopBean = new HomeTopBean(DataArray.titles[i], DataArray.titleIcons[i], DataArray.titleIds[i]);
            temp.add(homeTopBean);
        }
        temp.add(new HomeTopBean("更多", R.mipmap.ic_gengduo, -1));
        mHomeTopAdapter.setNewData(temp);
    }

    /**
     * Placeholder list shown over rvBottom from setup until the first response or error hides it.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    //初始化列表
    private void initBottomRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });
        // Inflated against rvBottom's parent so its layout params resolve, but not attached. The
        // adapter shows it while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view_default, (ViewGroup) rvBottom.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不需要跳转
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvBottom.setLayoutManager(linearLayoutManager);
        mHomeBottomAdapter = new HomeBottomAdapter(new ArrayList<>());
        mHomeBottomAdapter.bindToRecyclerView(rvBottom);
        mHomeBottomAdapter.setEmptyView(emptyView);
        // Shows ten shimmering item_skeleton_bottom rows, frozen against scrolling, in place of
        // mHomeBottomAdapter until hide is called.
        skeletonScreen = Skeleton.bind(rvBottom)
                .adapter(mHomeBottomAdapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.color_bg)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_bottom)
                .show();
        mHomeBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click on a row opens the detail page for that company, passing its
                // name and id.
                HomeBottomDTO.DataBean.CompanyBean temp = (HomeBottomDTO.DataBean.CompanyBean) adapter.getData().get(position);
                CompanyDetailActivity.start(getActivity(), temp.getCompany_name(), temp.getId());
            }
        });
    }


    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent locationSuccessEvent) {
        // Reads the stored city name again after a location event, with the same default as at
        // setup.
        tvLeftView.setText(SPUtils.getInstance().getString("sp_city_name","定位中..."));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


}
