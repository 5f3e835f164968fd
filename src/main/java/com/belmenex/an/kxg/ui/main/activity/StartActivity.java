/*
 * Runs the launch screen: once permissions are granted it starts location capture and a chain of
 * requests that decides where the user goes. setSystemData stores the device id and asks for the
 * config. setConfigData applies the slogan, starts loading the gift list, and uses the cached user
 * and the stored login flag to request auto-login or open the register or login screen. The
 * location callback fills the cache entries that RegisterActivity.buildUserInfo later reads, and
 * that method also sends the device id saved here.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.SystemBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.location.LocationHelper;
import com.belmenex.an.kxg.ui.main.contract.StartContract;
import com.belmenex.an.kxg.ui.main.model.StartModel;
import com.belmenex.an.kxg.ui.main.presenter.StartPresenter;
import com.belmenex.an.kxg.util.GiftUtil;
import com.belmenex.an.kxg.util.PermissionUtil;
import com.belmenex.an.kxg.util.SharedUtil;

import io.reactivex.disposables.Disposable;

import zzr.com.common.permission.PermissionHelper;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;
import zzr.com.common.util.ToastUtil2;

public class StartActivity extends BaseActivity<StartPresenter, StartModel>
        implements StartContract.View {

    @BindView(R.id.start_welcome)   TextView startWelcome;

    /**
     * Cached user read in setConfigData; null sends the user to registration.
     */
    private UserInfoBean userInfo;
    /**
     * Set in setSystemData before the config request, so setConfigData can pass it to the
     * auto-login request.
     */
    int dvcId;

    @Override
    protected int getMenuRes() {
        return 0;
    }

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

    @Override
    public void initPresenter() {
        // Without permissions nothing else starts here; the flow continues only when
        // onRequestPermissionsResult gets request code 1 with a non-empty result array.
        if (PermissionUtil.isPermission()){
            locateUser();
            requestSystemInfo();
        }else {
            PermissionUtil.initPermission(this);
        }
    }

    //请求系统数据
    private void requestSystemInfo() {
        // Attaches the view and model just before the first request, on both paths that reach this
        // method.
        mPresenter.setVM(this,mModel);
        mPresenter.setSystemRequest(StartModel.getSystemBean(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance(getApplicationContext()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                // Any non-empty result array continues the flow, whatever each entry in it says.
                if (grantResults != null && grantResults.length > 0){
                    locateUser();
                    requestSystemInfo();
                }
                break;
        }

    }

    //定位当前用户坐标信息
    private void locateUser() {
        // The callback writes province, city, address and coordinates into mACache as they arrive,
        // with coordinates as strings through String.valueOf, for example 116.4 becomes "116.4".
        LocationHelper locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mACache.put(AppConstant.province,location.getProvince());
                mACache.put(AppConstant.city,location.getCity());
                mACache.put(AppConstant.address,location.getAddrStr());
                String longitude = String.valueOf(location.getLongitude());
                mACache.put(AppConstant.longitude,longitude);
                String latitude = String.valueOf(location.getLatitude());
                mACache.put(AppConstant.latitude,latitude);
            }
        });
    }

    @Override
    public void showStartDialog(Disposable d) {

    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void showIsEmptyMsg(String message) {

    }


    /**
     * Each level is null-checked: the slogan is set only when the bean, the welcome view and its
     * cfg exist, while the bean is cached whenever it is non-null.
     */
    private void applyConfig(BaseRespBean configData) {
        ConfigBean bean = (ConfigBean) configData.getData();
        if (bean != null){
            if (startWelcome != null){
                if (bean.getCfg() != null){
                    startWelcome.setText(bean.getCfg().getSlogan());
                }
            }
            mACache.put(AppConstant.configKey,bean);
        }
    }

    @Override
    public void setSystemData(BaseRespBean systemData) {
        SystemBean bean = (SystemBean) systemData.getData();
        if (bean != null){
            //持久化参数
            isUmengSend = bean.isIs_send_umeng();
            dvcId = bean.getDvc_id();
            SharedUtil.getInstance(this).put(AppConstant.deviceId,bean.getDvc_id());

            //请求配置文件
            mPresenter.setConfigRequest(StartModel.getConfigBean(bean.getDvc_id()));
        }
    }

    @Override
    public void setConfigData(BaseRespBean configData) {
        applyConfig(configData);

        // Written as true by RegisterActivity.setRegisterData; defaults to false.
        boolean isLogin = (boolean) SharedUtil.getInstance(this).get(AppConstant.isLogin,false);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        //请求礼物列表
        GiftUtil.loadGiftData(-1);

        // Cached user with the flag true: auto-login with dvcId and the user id. Flag false with
        // an empty tele_no: register. Flag false with a phone: login. No cached user: register.
        if (userInfo != null){
            //本地有数据--->1:是否登录  2.登录或者注册
            if (isLogin){
                //说明之前已经有注册或者登录,则自动登录
                mPresenter.setAutoLoginRequest(StartModel.getAutoLogin(dvcId,userInfo.getUser_id()));
            }else {
                //注册或者登录
                if (StringUtil.isEmpty(userInfo.getTele_no())){
                    startNewTask(RegisterActivity.class);
                    finish();
                }else {
                    startNewTask(LoginActivity.class);
                    finish();
                }
            }
        }else {
            start(RegisterActivity.class);
            finish();
        }
    }

    @Override
    public void setAutoLoginData(BaseRespBean autoLoginData) {
        // A null payload does nothing, and the activity stays open.
        UserInfoBean userInfo = (UserInfoBean) autoLoginData.getData();
        if (userInfo != null){
            mACache.put(AppConstant.userInfoKey,userInfo);
            ToastUtil.show("自动登录成功");
            start(MainActivity.class);
            finish();
        }
    }
}
