/*
 * Version screen. init shows the installed version name, and clicks lead to an update check
 * through UpdateAppModel, a terms page loaded from a bundled HTML asset in ServiceActivity, or the
 * feedback screen.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.ui.main.activity.ServiceActivity;
import com.belmenex.recreat.ui.mine.model.UpdateAppModel;

import zzr.com.common.base.UiActivity;
import zzr.com.common.util.AppUtil;

public class UpdateAppActivity extends UiActivity {

    @BindView(R.id.update_app)
    TextView updateApp;
    @BindView(R.id.update_about_terms)
    TextView mTerms;
    @BindView(R.id.update_about_feedback)
    TextView mFeedback;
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
        String s = AppUtil.getVersionName(this);
        // The "V" is added here, so a version name of 1.2.0 is shown as V1.2.0 after the label.
        mAppVersion.setText("当前版本: V" + s);
    }

    @OnClick({R.id.update_app, R.id.update_about_terms, R.id.update_about_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_app:
                UpdateAppModel.onAppIfno(this, mRxManager);
                break;
            case R.id.update_about_terms:
                Intent intent = new Intent(this, ServiceActivity.class);
                intent.putExtra(ServiceActivity.EXTRA_URL, "file:///android_asset/service_declaration_zh.html");
                startActivity(intent);
                break;
            case R.id.update_about_feedback:
                start(IdeaActivity.class);
                break;
            default:
                break;
        }
    }

}
