/*
 * Builds a standalone header row showing one contact's avatar and nickname, and opens a chat with
 * that contact when the row is tapped. The constructor inflates the row and attaches the click
 * listener. initData fills the row from a list, and getView hands the row to whatever container
 * shows it. The chat account is kept in mAcount, which stays null until initData supplies an
 * entry, so taps before that do nothing.
 */
package com.belmenex.an.kxg.ui.contacts.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

public class ContactsHelper {
    View view;
    ImageView ivHeader;
    TextView tvNickName;

    List<UserInfoBean> secretarys;
    String mAcount;

    public ContactsHelper(Context mContext) {
        view =    LayoutInflater.from(mContext).inflate(R.layout.item_contacts_header, null);
        ivHeader = (ImageView) view.findViewById(R.id.item_contacts_avatar);
        tvNickName = (TextView) view.findViewById(R.id.item_contacts_name);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setOnClickListener(listener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the row.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(mAcount)) {
                // view.getContext() is the Context that was passed to the constructor for
                // inflating the row.
                ChatActivity.start(view.getContext(), false, mAcount, null);
            }

        }
    };

    public void initData(List<UserInfoBean> data) {
        secretarys = data;
        notifyData(secretarys);
    }

    private void notifyData(List<UserInfoBean> secretarys) {
        if (secretarys != null) {
            // Each entry overwrites the nickname, account and avatar, so with three entries only
            // the third stays shown and opens the chat. An empty list leaves the row as it was.
            for (UserInfoBean secretary : secretarys) {
                tvNickName.setText(secretary.getNickname());
                mAcount = secretary.getUser_no();
                // A null thumbnail skips loading, so any avatar from an earlier call stays in
                // place.
                if (secretary.getUrl_thum() != null) {
                    GildeUtil.onPreViewImage(ivHeader, secretary.getUrl_thum());
                }
            }
        }
    }

    public View getView() {
        return view;
    }
}
