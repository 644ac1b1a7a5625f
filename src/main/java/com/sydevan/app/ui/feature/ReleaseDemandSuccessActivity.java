/*
 * Confirms a posted request and shows the service name passed in by start(). Its only way out is
 * the button, which closes this screen and the listed earlier screens, then posts a
 * TabChangedEvent carrying 1 on the default EventBus.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.event.TabChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ReleaseDemandSuccessActivity extends MyActivity {
    private static final String SERVICE_NAME = "serviceName";

    public static void start(Context context, String serviceName) {
        Intent intent = new Intent(context, ReleaseDemandSuccessActivity.class);
        intent.putExtra(SERVICE_NAME, serviceName);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_success;
    }

    @Override
    protected void initView() {
        // Without the extra this is null, and the concatenation below then prints the word null in
        // place of the name.
        String serviceName = getIntent().getStringExtra(SERVICE_NAME);
        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Each call finishes any open activity of the given class through ActivityUtils.
                ActivityUtils.finishActivity(ReleaseDemandActivity.class);
                ActivityUtils.finishActivity(CompanyDetailActivity.class);
                ActivityUtils.finishActivity(CompanyListActivity.class);
                ActivityUtils.finishActivity(MoreServiceActivity.class);
                EventBus.getDefault().post(new TabChangedEvent(1));
            }
        });
        ((TextView) findViewById(R.id.two)).setText("您的" + serviceName + "发布成功啦专业顾问马上为你服务");

    }

    @Override
    protected void initData() {

    }

    /**
     * Empty body with no super call, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
