/*
 * Launch screen that checks a fixed set of runtime permissions and asks for any that are missing.
 * Once they are held, it starts a location lookup that caches the province, city, address and
 * coordinates in mACache, and it has the presenter send the start request and the config request
 * together. The paired result comes back in setData. There the device id goes to SharedUtil, the
 * config goes to mACache, the slogan is shown, a cached user is auto-logged in, and the screen
 * routes to main, login or nickname registration and then finishes.
 */
package com.belmenex.recreat.ui.main.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.StartBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.recreat.bean.contract.BaseZipContract;
import com.belmenex.recreat.location.LocationHelper;
import com.belmenex.recreat.ui.main.model.StartModel;
import com.belmenex.recreat.ui.main.presenter.StartPresenter;
import com.belmenex.recreat.util.AutoLoginUtil;
import com.belmenex.recreat.util.GiftUtil;
import com.belmenex.recreat.util.SharedUtil;

import io.reactivex.disposables.Disposable;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.permission.PermissionUtil;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity<StartPresenter, StartModel> implements BaseZipContract.View {

    /**
     * Bound in onCreate and filled with the slogan from the config response in saveConfig.
     */
    @BindView(R.id.start_welcome)
    TextView startWelcome;

    /**
     * Read from mACache in setData; it stays null when no user has been cached, and that sends the
     * flow to nickname registration.
     */
    private UserInfoBean userInfo;

    /**
     * Overrides the base hook with an empty body, so this screen applies no status bar setup of
     * its own.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {

    }

    /**
     * Both branches lead to loadStartData: directly when every permission is already held, or
     * later from onRequestPermissionsResult.
     */
    @Override
    public void initPresenter() {
        if (hasAllPermissions()) {
            saveLocation();
            loadStartData();
        } else {
            requestPermissions();
        }
    }

    /**
     * setVM must run before setRequest so the presenter has this view and mModel to report to when
     * the zipped response arrives.
     */
    private void loadStartData() {
        //设置View和Model
        mPresenter.setVM(this, mModel);
        //页面一加载就访问接口
        mPresenter.setRequest(StartModel.getStartBean(StartActivity.this), StartModel.getConfigBean());
    }

    /**
     * 动态获取权限
     */
    private void requestPermissions() {
        // The answer comes back through onRequestPermissionsResult, which resumes the start flow.
        PermissionUtil.getInstance(getApplicationContext())
                .requestPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 查看是否有这些权限
     *
     * @return 是否拥有所有权限
     */
    public boolean hasAllPermissions() {
        // The checks are joined with &&, so one missing permission makes this false and sends
        // initPresenter down the request path.
        return PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.RECORD_AUDIO)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.CAMERA)
                && PermissionUtil.getInstance(getApplicationContext()).hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Passes the result to PermissionUtil before this screen acts on it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance(getApplicationContext()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result for request code 1 continues, without checking each grant, so
        // location and start data are still requested after a denial.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            saveLocation();
            loadStartData();
        }
    }

    /**
     * The callback fires asynchronously, so the cached location may arrive after loadStartData has
     * already sent its requests; RegisterModel.getRegisterData later reads these keys.
     */
    private void saveLocation() {
        new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(BDLocation location) {
                //省份
                mACache.put(AppConstants.KEY_PROVINCE, location.getProvince());
                //市
                mACache.put(AppConstants.KEY_CITY, location.getCity());
                //地址
                mACache.put(AppConstants.KEY_ADDRESS, location.getAddrStr());
                //经度
                String longitude = String.valueOf(location.getLongitude());
                // Coordinates are cached as text, for example 116.4 becomes "116.4", and
                // RegisterModel parses them back with Double.parseDouble.
                mACache.put(AppConstants.KEY_LONGITUDE, longitude);
                //纬度
                String latitude = String.valueOf(location.getLatitude());
                mACache.put(AppConstants.KEY_LATITUDE, latitude);
            }
        });
    }

    @Override
    public void showStartDialog(Disposable start) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Network or server errors reach the user only as a toast; the screen stays open and does
        // not route.
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {

    }

    @Override
    public void setData(ZipSkinBean bean) {
        // Must be read before routing, because both the auto-login call and the route choice
        // depend on it.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.KEY_USER_INFO);
        // Starts loading gift data; -1 is the argument this screen passes.
        GiftUtil.loadGiftData(-1);
        if (userInfo != null) {
            AutoLoginUtil.callLogin(userInfo, SharedUtil.getInstance(this), mACache);
        }
        //保存start页面返回的设备id
        saveDeviceId(bean, mACache);
        //保存配置信息
        saveConfig(bean, mACache);
        // Defaults to false when the flag has never been written, which sends a known user to
        // LoginActivity.
        boolean loginFlag = (boolean) SharedUtil.getInstance(this).get(AppConstants.KEY_IS_LOGIN, false);
        // Example: a cached user with phone "138..." and loginFlag true goes to MainActivity, and
        // with loginFlag false to LoginActivity; no user, or an empty phone number, goes to
        // RegisterNickActivity.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getTele_no())) {
            if (loginFlag) {
                start(MainActivity.class);
            } else {
                start(LoginActivity.class);
            }
        } else {
            start(RegisterNickActivity.class);
        }
        // Closes the launch screen so it is not left on the back stack behind the next screen.
        finish();
    }

    private void saveDeviceId(ZipSkinBean bean, ACache mACache) {
        // getBean1 holds the start response, because StartModel passes it as the first source of
        // the zip.
        StartBean startBean = (StartBean) bean.getBean1().getData();
        if (startBean != null) {
            // RegisterModel reads this key back as an int device id, defaulting to 0.
            SharedUtil.getInstance(this).put(AppConstants.KEY_DEVICE_ID, startBean.getDvc_id());
        }
    }

    private void saveConfig(ZipSkinBean bean, ACache mACache) {
        // getBean2 holds the config response; when its data is null, neither the slogan nor the
        // config is stored.
        ConfigBean config = (ConfigBean) bean.getBean2().getData();
        if (config != null) {
            if (config.getCfg() != null) {
                startWelcome.setText(config.getCfg().getSlogan());
            }
            // The whole ConfigBean object is cached under KEY_CONFIG for other screens.
            mACache.put(AppConstants.KEY_CONFIG, config);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires startWelcome; saveConfig writes to that field, so it must be bound before the
        // response arrives.
        ButterKnife.bind(this);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }
}
