/*
 * Shows the app name and current version and handles four taps. The icon sends a request whose
 * response goes to a shared empty subscriber, the update entry runs UpdateAppHelper, feedback
 * opens IdeaActivity, and terms opens PactActivity on a bundled HTML page.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.EmptyRespSubscriber;
import com.belmenex.an.kxg.api.RequestBuilder;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.activity.PactActivity;
import com.belmenex.an.kxg.ui.mine.helper.UpdateAppHelper;

import zzr.com.common.util.DeviceInfo;

/**
 * 版本检查
 */
public class UpdateAppActivity extends UiActivity {

    @BindView(R.id.update_app_icon)
    ImageView updateAppIcon;
    @BindView(R.id.update_app_name)
    TextView updateAppName;
    @BindView(R.id.update_app)
    TextView updateApp;
    @BindView(R.id.update_about_feedback)
    TextView mFeedback;
    @BindView(R.id.update_about_terms)
    TextView mTerms;
    @BindView(R.id.update_app_version)
    TextView mAppVersion;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("版本检查");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edition;
    }

    @Override
    public void init() {
        // The version name comes from DeviceInfo and is shown after a literal label and a V; the
        // app name also comes from DeviceInfo.
        String versionName = DeviceInfo.getVersionName(this);
        mAppVersion.setText("当前版本: V" + versionName);
        updateAppName.setText(DeviceInfo.getAppName(this));
    }

    @OnClick({R.id.update_app_icon, R.id.update_app, R.id.update_about_feedback, R.id.update_about_terms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The response is parsed as BaseRespBean through the TypeToken and handed to the
            // shared EmptyRespSubscriber.subscriber; this method updates nothing on screen with
            // the result.
            case R.id.update_app_icon:
                //点击图标时发起请求
                ApiRequest.request(RequestBuilder.buildRefreshCashRequest(),
                        new TypeToken<BaseRespBean>() {
                        }).subscribe(EmptyRespSubscriber.subscriber);
                break;
            case R.id.update_app:
                // Passes the context, this screen's mRxManager and a true flag.
                UpdateAppHelper.onAppInfo(this, mRxManager, true);
                break;
            case R.id.update_about_feedback:
                start(IdeaActivity.class);
                break;
            case R.id.update_about_terms:
                Intent intent = new Intent(this, PactActivity.class);
                intent.putExtra(PactActivity.EXTRA_URL, "file:///android_asset/service_declaration_zh.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and click handlers after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
