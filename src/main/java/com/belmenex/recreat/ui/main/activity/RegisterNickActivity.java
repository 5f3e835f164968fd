/*
 * Registration screen that collects a nickname and a sex choice, saves both to mACache under
 * registerNickName and registerSex, and moves on to RegisterPhoneActivity. The agreement link
 * opens PactActivity on a bundled HTML page. The "more" link offers two choices: switch account,
 * which opens login as a new task, or password recovery.
 */
package com.belmenex.recreat.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.ui.main.activity.PactActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

import com.belmenex.an.kxg.base.UiActivity;
import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil;

public class RegisterNickActivity extends UiActivity {

    @BindView(R.id.register_nick_input)
    CusDeleteEditText mNickInput;
    @BindView(R.id.register_nick_next)
    Button mNext;
    @BindView(R.id.register_more)
    TextView mMore;
    @BindView(R.id.register_nick_male)
    Button mNickMale;
    @BindView(R.id.register_nick_female)
    Button mNickFemale;
    @BindView(R.id.agreement)
    TextView agreement;

    /**
     * Holds "M" or "F" once a sex button is tapped; it is null until then, which blocks the next
     * step.
     */
    private String gender;
    @Override
    public int getLayout() {
        return R.layout.activity_register_nick;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFF0F0F0"),30);
        setToolBackgroundRes(R.color.white);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.register_nick_male,R.id.register_nick_female,
            R.id.register_nick_next,R.id.agreement,R.id.register_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_nick_male:
                // Selecting one button deselects the other, so at most one shows as chosen.
                mNickMale.setSelected(true);
                mNickFemale.setSelected(false);
                gender = "M";
                break;
            case R.id.register_nick_female:
                mNickMale.setSelected(false);
                mNickFemale.setSelected(true);
                gender = "F";
                break;
            case R.id.register_nick_next:
                final String nickStr = mNickInput.getText().toString().trim();
                // Validation order: an empty nickname is checked first, then a missing sex; only
                // when both pass are the values cached and the next screen started.
                if (TextUtils.isEmpty(nickStr)){
                    ToastUtil.show("你还没有输入昵称呢!");
                }else if (StringUtil.isEmpty(gender)){
                    ToastUtil.show("请选择性别");
                }else{
                    mACache.put(AppConstant.registerSex,gender);
                    mACache.put(AppConstant.registerNickName,nickStr);
                    start(RegisterPhoneActivity.class);
                }

                break;

            case R.id.agreement:
                Intent intent1  = new Intent(this,PactActivity.class);
                // Local asset page, shown in PactActivity's WebView.
                intent1.putExtra(PactActivity.EXTRA_URL,"file:///android_asset/service_declaration_zh.html");

                startActivity(intent1);
                break;
            case R.id.register_more:
                // The item order here matches the positions handled by moreMenuListener: 0
                // switches account, 1 opens password recovery.
                CircleDialogUtil.onButtonDialog(this,new String[]{"切换账号","忘记密码"},moreMenuListener);
                break;
        }

    }

    /**
     * Handles the more dialog's items by position; any other position does nothing.
     */
    AdapterView.OnItemClickListener moreMenuListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position){
                case 0:
                    // Opens login as a new task rather than stacking it on top of the registration
                    // screens.
                    startNewTask(LoginInputActivity.class);
                    break;
                case 1:
                    start(ForgetPhoneActivity.class);
                    break;
            }
        }
    };
}
