/*
 * Chat plugin that sends a game invitation from user_no to mAccount through GameStatusObserver. It
 * blocks repeat invitations while its GameClickUtil reports a click in progress.
 */
package com.belmenex.an.kxg.chat.action;

import android.content.Intent;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.ui.converse.helper.GameStatusObserver;
import com.belmenex.an.kxg.util.GameClickUtil;

import zzr.com.common.util.ToastUtil2;

/**
 * 游戏邀请
 *
 */
public class GameAction extends ChatPlugin {
    UiFragment uiFragment;
    String mAccount;
    String user_no;
    GameClickUtil gameClickUtil;

    public GameAction(UiFragment uiFragment, String mAccount, String user_no) {
        super(R.drawable.message_plus_game_selector, R.string.play_game);
        this.uiFragment = uiFragment;
        this.mAccount = mAccount;
        this.user_no = user_no;
        gameClickUtil = new GameClickUtil(10000L, 1000L);
    }

    @Override
    public void send() {
        // While isClick() is true, no invitation is sent and the user only sees a wait toast
        // showing getTime() seconds.
        if (gameClickUtil.isClick()) {
            ToastUtil2.getInstance().show("邀请已发送，请稍等"+gameClickUtil.getTime()+"秒钟");
            return;
        }
        GameBean nimMessage = new GameBean();
        nimMessage.setUser_no_fm(user_no);
        nimMessage.setUser_no_to(mAccount);
        GameStatusObserver.getInstance().inviteRequest(nimMessage);
        // start() runs only after the invite request, so the throttle begins with each sent
        // invitation.
        gameClickUtil.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
