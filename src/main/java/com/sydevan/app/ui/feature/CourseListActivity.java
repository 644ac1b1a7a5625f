/*
 * Plays the videos of one course category, with a player and its title and duration above a paged,
 * pull-to-refresh list of chapters. Tapping a row loads that chapter into the player and marks it
 * as playing. start passes the category id, and initData reads it and requests page 1 with the
 * user's phone number; on a refresh the first chapter goes into the player straight away.
 * setHeader relies on the option builder and thumbnail view created in initVideo. Rotation and
 * full screen stay off until the player reports prepared, and the lifecycle methods pause, resume
 * and release the player.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CourseListDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.ui.adapter.CourseListAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class CourseListActivity extends MyActivity {


    private static final String CATEGORY_ID = "categoryId";

    private static final String TEST_URL = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private CourseListAdapter courseListAdapter;
    /**
     * Read from the intent in initData, falling back to -1 when the extra is missing.
     */
    private int categoryId;
    /**
     * The 1-based page last asked for: a refresh resets it to 1, and a load-more moves it forward
     * before the request is sent.
     */
    private int page;

    /**
     * Set once a video has been prepared and never cleared; it gates both releasing the player and
     * reacting to rotation.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so a rotation while the screen is in the background is
     * not forwarded to the player.
     */
    private boolean isPause;

    private OrientationUtils orientationUtils;

    private GSYVideoOptionBuilder gsyVideoOption;
    /**
     * A single thumbnail view reused for every chapter; setHeader loads a new frame into it and
     * hands it to the player again.
     */
    private ImageView imageView;


    public static void start(Context context, int categoryId) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        initRecycler();
        initVideo();
    }

    /**
     * The builder keeps the options from initVideo, so each call changes only the URL, title and
     * thumbnail before rebuilding the player.
     */
    private void setHeader(CourseListDTO.DataBeanX.DataBean item) {
//        title
        tv_title.setText(item.getName());
//        时间
        tv_time.setText("视频时长:" + item.getChapter_time()+"分钟");
//        取视频第2秒的画面作为封面
        String videofristurl = item.getVideo_url();
        LogUtils.d(videofristurl);
        // RequestOptions.frame takes microseconds, so 2000000 picks the frame at 2 s; centerCrop
        // matches the image view's scale type.
        Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(2000000)
                                .centerCrop())
                .load(videofristurl).into(imageView);
//        视频
        gsyVideoOption.setUrl(item.getVideo_url())
                .setVideoTitle(item.getName())
                .setThumbImageView(imageView)
                .build(detailPlayer);

    }

    private void initVideo() {

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //隐藏title
        detailPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转
        orientationUtils = new OrientationUtils(this, detailPlayer);

        //播放前先关闭旋转
        orientationUtils.setEnable(false);


        gsyVideoOption = new GSYVideoOptionBuilder();

        // These options are shared by every chapter: touch gestures on, no automatic rotation or
        // landscape lock, full-screen orientation chosen by video size, a lock button in full
        // screen, and playback without caching.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here on, onDestroy and onConfigurationChanged treat the player as
                        // having been used.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Turns the screen back to portrait once the user leaves full screen.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // While the full-screen lock is on, sensor rotation stays off until the user unlocks
            // it.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });


        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(CourseListActivity.this, true, true);
            }
        });


    }


    @Override
    protected void initData() {
        categoryId = getIntent().getIntExtra(CATEGORY_ID, -1);
        setTitle("在线学习");
        getServerData(true);
    }

    /**
     * Example: after pages 1 and 2, a load-more sends page=3, while a pull-to-refresh sends page=1
     * again and the list is replaced.
     */
    private void getServerData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("type_id", categoryId);
        params.put("page", page);
        params.put("phone", LoginHelper.getLoginData().getData().getPhone());

        Api.post(getActivity(), ApiUrl.COURSE_LIST, params, new MyCallback<CourseListDTO>() {

            @Override
            public void onSuccess(CourseListDTO dto) {
                // As in onError, an answer that comes after the views were unbound is dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    // A refresh with no chapters leaves the player as it was and only empties the
                    // list.
                    if (dto.getData() == null || dto.getData().getData().size() == 0) {

                    } else {
                        // The first chapter is flagged as playing before setNewData, so its row is
                        // drawn with the flag on the first pass.
                        setHeader(dto.getData().getData().get(0));
                        dto.getData().getData().get(0).setPlay(true);

                    }
                    courseListAdapter.setNewData(dto.getData() == null ? null : dto.getData().getData());
                } else {
                    // An empty page is the end signal: the footer switches to its no-more-data
                    // state instead of appending.
                    if (dto.getData().getData().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        courseListAdapter.addData(dto.getData().getData());
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<CourseListDTO> response) {
                super.onError(response);
                if (!isRefresh) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }

                if (refreshLayout != null) {
                    // Both finish calls are made because the same callback serves both refresh and
                    // load-more.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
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
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        View emptyView = getLayoutInflater().inflate(R.layout.item_empty_view_default,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        courseListAdapter = new CourseListAdapter(new ArrayList<>());
        courseListAdapter.bindToRecyclerView(recyclerView);
        courseListAdapter.setEmptyView(emptyView);
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListDTO.DataBeanX.DataBean dataBean = (CourseListDTO.DataBeanX.DataBean) adapter.getItem(position);
                setHeader(dataBean);

                //修改播放状态
                List<CourseListDTO.DataBeanX.DataBean> items = adapter.getData();
                // Exactly one item ends up flagged: all flags are cleared and then the tapped one
                // is set, and notifyDataSetChanged redraws every row with its flag.
                for (CourseListDTO.DataBeanX.DataBean data : items) {
                    data.setPlay(false);
                }

                items.get(position).setPlay(true);
                adapter.notifyDataSetChanged();

            }
        });

    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {

        // The binding class attaches only iv_back to this method.
        if (view.getId() == R.id.iv_back) {
            finish();
        }


    }

    /**
     * Order matters: the screen goes back to portrait first; then, if the player is in window full
     * screen, leaving it consumes the press, and only otherwise does the activity handle back.
     */
    @Override
    public void onBackPressed() {

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer reaches whichever player instance is active, including the full-screen
        // one.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // A player that was never prepared is not released.
        if (isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }
}
