/*
 * Builds a standalone contacts header row, fills it from a list of users, and opens a chat with
 * the stored account when the row is tapped. The constructor inflates the row and attaches the
 * click listener. initData stores the list and copies user fields onto the row, and the listener
 * reads the account written there. A tap before initData, or after a null or empty list, therefore
 * does nothing.
 */
package com.belmenex.recreat.ui.contacts.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.ui.converse.ui.activity.ChatActivity;
import com.belmenex.recreat.util.PictureGilde;

import java.util.List;

public class ContactsHelper {
    View view;
    ImageView ivHeader;
    TextView tvNickName;

    String mAcount;
    List<Contacts.Users> secretarys;

    public ContactsHelper(Context context) {
        // Inflated with no parent, so the width and height are set by hand below: the row fills
        // the width and wraps its content in height.
        view = LayoutInflater.from(context).inflate(R.layout.item_contacts_header, null);
        ivHeader = (ImageView) view.findViewById(R.id.item_contacts_avatar);
        tvNickName = (TextView) view.findViewById(R.id.item_contacts_name);

        // Put layout params.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        view.setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // start to chat.
            if (!TextUtils.isEmpty(mAcount)) {
                ChatActivity.start(view.getContext(), false, mAcount, null);
            }
        }
    };

    public void initData(List<Contacts.Users> secretarys) {

        this.secretarys = secretarys;
        notifyData(secretarys);
    }

    /**
     * Each user overwrites the name and account, so the row ends up with the last user's nickname
     * and chats with the last user's number. An avatar load starts only for users whose thumbnail
     * is non-null.
     */
    private void notifyData(List<Contacts.Users> secretarys) {
        if (secretarys != null) {
            for (Contacts.Users users : secretarys) {
                tvNickName.setText(users.getNickname());
                mAcount = users.getUser_no();
                if (users.getUrl_thum() != null) {
                    PictureGilde.onPreViewImage(ivHeader, users.getUrl_thum());
                }
            }
        }
    }

    public View getView() {
        return view;
    }
}
