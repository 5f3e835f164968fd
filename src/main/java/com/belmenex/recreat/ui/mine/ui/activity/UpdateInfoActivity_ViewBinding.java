/*
 * Connects UpdateInfoActivity's views and click handling. The constructor sets each bound field of
 * the activity through b_2 calls, which take the source view, a resource id and a description
 * string. For the four clickable ids it also installs a listener that forwards the click to
 * onViewClicked. Those four views are kept in private fields so unbind can detach their listeners.
 * unbind clears every reference and may run only once.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusDeleteEditText;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses this to detect a second call.
     */
    private UpdateInfoActivity target;

    public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
        this.target = target;

        target.mInfoAvatar = b_2.a(source, R.id.update_info_avatar, "field 'mInfoAvatar'", ImageView.class);
        View view;
        // One view fills the typed field and also receives the listener, and it is kept in
        // cameraView for unbind.
        view = b_2.a(source, R.id.update_info_camera, "field 'mInfoCamera' and method 'onViewClicked'");
        target.mInfoCamera = b_2.b(view, R.id.update_info_camera, "field 'mInfoCamera'", FrameLayout.class);
        cameraView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                // Forwards the clicked view, and onViewClicked picks the action by its id.
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.update_info_album, "field 'mInfoAlbum' and method 'onViewClicked'");
        target.mInfoAlbum = b_2.b(view, R.id.update_info_album, "field 'mInfoAlbum'", TextView.class);
        albumView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // Nickname and motto get a field only; they have no click handler.
        target.InfoEditNickname = b_2.a(source, R.id.update_info_edit_nickname, "field 'InfoEditNickname'", CusDeleteEditText.class);
        view = b_2.a(source, R.id.update_info_edit_birthday, "field 'InfoEditBirthday' and method 'onViewClicked'");
        target.InfoEditBirthday = b_2.b(view, R.id.update_info_edit_birthday, "field 'InfoEditBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.InfoEditMotto = b_2.a(source, R.id.update_info_edit_motto, "field 'InfoEditMotto'", CusDeleteEditText.class);
        view = b_2.a(source, R.id.update_info_edit_address, "field 'InfoEditAddress' and method 'onViewClicked'");
        target.InfoEditAddress = b_2.b(view, R.id.update_info_edit_address, "field 'InfoEditAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPhone = b_2.a(source, R.id.update_info_edit_phone, "field 'mPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateInfoActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views once unbinding is
        // done.
        target.mInfoAvatar = null;
        target.mInfoCamera = null;
        target.mInfoAlbum = null;
        target.InfoEditNickname = null;
        target.InfoEditBirthday = null;
        target.InfoEditMotto = null;
        target.InfoEditAddress = null;
        target.mPhone = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        cameraView.setOnClickListener(null);
        cameraView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }

    /**
     * Kept only so unbind can reach the clickable views.
     */
    private View cameraView;
    private View albumView;
    private View birthdayView;
    private View addressView;
}
