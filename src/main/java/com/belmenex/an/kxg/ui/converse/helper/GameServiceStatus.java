/*
 * Defines the two listener contracts that GameStatusObserver calls when a game notification
 * arrives: one for the invitation phase and one for play inside a room, each callback receiving
 * the parsed GameBean.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import com.belmenex.an.kxg.bean.GameBean;

public interface GameServiceStatus {

    /**
     * Confirm and refuse share one incoming operation; the observer picks between them by the
     * bean's is_confirm flag.
     */
    interface InviteGameService {
        void onIssueInviteEvent(GameBean gameBean);//发起游戏邀请
        void onConfirmInviteEvent(GameBean gameBean);//确认游戏邀请
        void onRefuseInviteEvent(GameBean gameBean);//拒绝游戏邀请
        void onPartnerPlayingEvent(GameBean gameBean);//对方正在玩游戏
    }

    interface PlayGameService {
        void onPrepareEvent(GameBean gameBean);//进入房间，预备开始
        void onTimeOutEvent(GameBean gameBean);//时间到
        void onObtainCardEvent(GameBean gameBean);//获取卡号
        void onResultEvent(GameBean gameBean);//获取游戏结果
        void onUpdateBetEvent(GameBean gameBean);//点击加注缩水
        void onConfirmBetEvent(GameBean gameBean);//确认加注
        void onRefuseBetEvent(GameBean gameBean);//拒绝加注
        void onGamequitEvent(GameBean gameBean);//游戏退出
    }
}
