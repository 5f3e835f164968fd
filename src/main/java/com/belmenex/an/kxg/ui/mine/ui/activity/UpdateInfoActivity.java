/*
 * Lets the user edit their profile and save it to the server. initView loads the cached
 * UserInfoBean, and fillViews copies it into the form and into the province, city, gender and
 * birth-date fields. The address, gender and birthday pickers then overwrite those fields or the
 * views. Saving from the menu runs submitInfo, which checks the required inputs, may confirm the
 * phone number, and sends the request through the presenter. The presenter answers through
 * showStartDialog, showErrorMsg, showIsEmptyMsg and setUpdateData; on success the cache is
 * replaced, the profile is posted on updateEventTag and the screen closes.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.app.DatePickerDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.UpdateInfoContract;
import com.belmenex.an.kxg.ui.mine.model.UpdateInfoModel;
import com.belmenex.an.kxg.ui.mine.presenter.UpdatePresenter;
import com.belmenex.an.kxg.util.AssetsUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.UserInfoUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

import java.util.ArrayList;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class UpdateInfoActivity extends BaseActivity<UpdatePresenter,UpdateInfoModel> implements UpdateInfoContract.View {

    /**
     * Profile read from the cache in initView. When nothing is cached it is null, fillViews leaves
     * the form empty and sendUpdateRequest refuses to save.
     */
    private UserInfoBean userInfo;
    /**
     * Values sent in the update request. They come from the cached profile or the address picker,
     * never from the address text view.
     */
    private String province,city;
    private String gender;
    /**
     * Created in showStartDialog. Every presenter callback below dismisses it, so showStartDialog
     * has to run before any of them.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.update_info_edit_nickname)
    CusDeleteEditText InfoEditNickname;
    @BindView(R.id.update_info_edit_birthday)
    TextView InfoEditBirthday;
    @BindView(R.id.update_info_edit_motto)
    CusDeleteEditText InfoEditMotto;
    @BindView(R.id.update_info_edit_address)
    TextView InfoEditAddress;
    @BindView(R.id.update_info_edit_phone)
    CusPhoneEditText mPhone;
    @BindView(R.id.update_info_edit_gender)
    TextView InfoEditGender;
    @BindView(R.id.update_info_edit_wx)
    CusDeleteEditText InfoEditWx;
    @BindView(R.id.update_info_edit_qq)
    CusDeleteEditText InfoEditQq;

    /**
     * Labels for the gender picker; the picked label, not its index, is turned into a gender code.
     */
    private String[] genderOptions = new String[]{"男神","女神"};

    /**
     * Initial date for the birthday dialog, with the month zero-based as DatePickerDialog expects.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;


    //修改资料成功后，使用rxBus修改界面数据
    public static String updateEventTag = "update";

    @Override
    protected int getMenuRes() {
        return R.menu.submit_menu;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
        menu.findItem(R.id.action_submit).setTitle("保存");
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()){
            case R.id.action_submit:
                    submitInfo();
                break;
        }
    }




    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("编辑资料");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        fillViews();
    }

    private void fillViews() {
        if(userInfo != null){
            InfoEditNickname.setText(userInfo.getNickname());
            InfoEditBirthday.setText(userInfo.getBirthday());
            InfoEditMotto.setText(userInfo.getSign_info());
            // With an empty province only the city is shown; otherwise the two are joined by a
            // space, so province A and city B give "A B".
            String address = StringUtil.isEmpty(userInfo.getProvince())?userInfo.getCity():userInfo.getProvince() + " " + userInfo.getCity();
            InfoEditAddress.setText(address);
            if(!StringUtil.isEmpty(userInfo.getBirthday())){
                // Expects year, month and day separated by hyphens. "1994-3-15" gives birthYear
                // 1994, birthMonth 2 and birthDay 15; the month is shifted down because the date
                // dialog counts months from zero.
                String[] birthdays = userInfo.getBirthday().split("-");
                birthYear = Integer.valueOf(birthdays[0]);
                birthMonth = Integer.valueOf(birthdays[1])-1;
                birthDay = Integer.valueOf(birthdays[2]);
            } else {
                birthYear = 1994;
                birthMonth = 1;
                birthDay = 1;
            }
            province = userInfo.getProvince();
            city = userInfo.getCity();
            mPhone.setText(userInfo.getTele_no());
            gender = userInfo.getGender();
            // The view shows a label derived from the code, so the raw code is kept in the gender
            // field for the request.
            UserInfoUtil.setGenderText(userInfo.getGender(),InfoEditGender);
            InfoEditWx.setText(userInfo.getWx_no());
            InfoEditQq.setText(userInfo.getQq_no());
        }
    }



    @OnClick({     R.id.update_info_edit_address, R.id.update_info_edit_birthday,  R.id.update_info_edit_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.update_info_edit_address:
                showAddressPicker();
                break;
            case R.id.update_info_edit_birthday:
                showBirthdayPicker();
                break;
            case R.id.update_info_edit_gender:
                showGenderPicker();
                break;
        }
    }



    private void showAddressPicker() {
        //显示地址选择器
        ArrayList<Province> data = AssetsUtil.getProvinces(UpdateInfoActivity.this);
        AddressPicker picker = new AddressPicker(this, data);
        // The county column is hidden, so only province and city are picked and the county
        // argument goes unused.
        picker.setCycleDisable(true);
        picker.setHideCounty(true);
        picker.setCanceledOnTouchOutside(true);

        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Stores both names for the request and shows them joined by a space, replacing
                // what fillViews set.
                UpdateInfoActivity.this.province = province.getAreaName();
                UpdateInfoActivity.this.city = city.getAreaName();
                InfoEditAddress.setText(UpdateInfoActivity.this.province + " " + UpdateInfoActivity.this.city);
            }

        });
        picker.show();
    }

    private void showGenderPicker(){
        OptionPicker picker = new OptionPicker(this,genderOptions);
        picker.setCycleDisable(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // index is ignored; the label is mapped to a code, and that code then drives the
                // displayed text.
                gender = UserInfoUtil.getGender(item);
                UserInfoUtil.setGenderText(gender,InfoEditGender);
            }
        });
        picker.show();
    }

    private void showBirthdayPicker(){
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Converts the month back to one-based and writes no leading zeros, so year 1994,
                // month 2, day 5 gives "1994-3-5", the same format fillViews splits. Only the text
                // view changes; birthYear, birthMonth and birthDay keep their old values, so
                // reopening the dialog starts at the earlier date.
                String birthday = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                InfoEditBirthday.setText(birthday);
            }
        },birthYear,birthMonth,birthDay).show();
    }


    @Override
    public void showStartDialog(Disposable disposable) {
        // A new dialog is made for each request and is cancelable, so the back key can close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * Only dismisses the dialog; no message is shown for an empty result.
     */
    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void setUpdateData(BaseRespBean userInfoBean) {
        loadingDialog.dismiss();
        // Casts the payload to UserInfoBean, stores it under the key initView reads, posts it on
        // updateEventTag for other screens, then closes this one.
        UserInfoBean userInfoBean1 = (UserInfoBean) userInfoBean.getData();
        mACache.put(AppConstant.userInfoKey,userInfoBean1);
        ToastUtil2.getInstance().show("保存成功");
        mRxManager.post(updateEventTag,userInfoBean1);

        finish();
    }

    @Override
    public void setUploadVideoData(BaseRespBean baseRespBean) {
        loadingDialog.dismiss();
        ToastUtil2.getInstance().show("上传成功");
    }

    private void submitInfo(){

        // Birthday and WeChat values are read but never checked, so either may be sent empty.
        final String birthday = InfoEditBirthday.getText().toString();
        final String nickname = InfoEditNickname.getText().toString();
        final String motto = InfoEditMotto.getText().toString();
        String address = InfoEditAddress.getText().toString();
        final String qq = InfoEditQq.getText().toString();
        final String wx = InfoEditWx.getText().toString();
        final String phone = mPhone.getTextReplaceString();

        // Checks run in order and stop at the first empty field: nickname, motto, address, then
        // QQ.
        if(StringUtil.isEmpty(nickname)){
            ToastUtil2.getInstance().show("昵称不能为空");
        } else if(StringUtil.isEmpty(motto)){
            ToastUtil2.getInstance().show("签名不能为空");
        } else if(StringUtil.isEmpty(address)){
            ToastUtil2.getInstance().show("请选择地址");
        } else if(StringUtil.isEmpty(qq)){
            ToastUtil2.getInstance().show("请填写QQ号");
        } else {
            // An empty phone is sent at once. A non-empty one first goes through a confirmation
            // dialog showing mPhone.getTextString(), and the request, carrying the
            // getTextReplaceString() value, is sent only when that dialog's button is clicked.
            if(StringUtil.isEmpty(phone)){
                sendUpdateRequest(birthday,nickname,motto,qq,wx,phone);
            } else {
                CircleDialogUtil.saveUserPhone(this, mPhone.getTextString(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendUpdateRequest(birthday,nickname,motto,qq,wx,phone);
                    }
                });
            }
        }
    }

    private void sendUpdateRequest(String birthday, String nickname, String motto, String qq, String wx, String phone){
        //修改资料
        if(userInfo == null){
            ToastUtil2.getInstance().show("保存失败");
            return;
        }
        // province, city and gender come from fields rather than views, so they reflect the cache
        // or the last picker choice.
        mPresenter.setUpdateRequest(UpdateInfoModel.getReqUpdateData(phone,
                userInfo.getUser_id(),
                wx,
                qq,
                birthday,
                nickname,
                province,
                city,
                motto,
                gender));
    }
}
