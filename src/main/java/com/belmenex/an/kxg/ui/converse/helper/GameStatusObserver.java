/*
 * Connects the game screens to the server API on the outgoing side and to the NIMClient
 * custom-notification stream on the incoming side. Outgoing actions such as invite, confirm, card
 * request, prepare, bet changes and quit each wrap a GameBean in a game-module request and send it
 * through ApiRequest. Incoming notifications are parsed into a GameBean and routed by its
 * operation string to whichever invite or play listener is currently set. A screen sets its
 * listener with setInviteObserve or setPlayObserve and calls registerGameReceiveNotice(true) to
 * receive events, then false to stop; one shared instance is reached through getInstance.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.EmptyRespSubscriber;
import com.belmenex.an.kxg.bean.GameBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.GildeUtil;

public class GameStatusObserver {

    /**
     * Instance field, read inside the anonymous observer and the error consumers as the log tag.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Only one listener of each kind is held; a later setter call replaces the earlier one, and
     * while a field is null the matching events are dropped.
     */
    private GameServiceStatus.InviteGameService inviteGameService;
    private GameServiceStatus.PlayGameService playGameService;
    //开启接收消息
    public void registerGameReceiveNotice(boolean register){
        // Passing true adds commandObserver to the custom-notification stream and false removes
        // it; the same field object is passed both times, so removal matches the earlier
        // registration.
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(commandObserver, register);
    }
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {

        @Override
        public void onEvent(CustomNotification message) {
            // Notifications with null or empty content are ignored before any parsing.
            if(message != null && !TextUtils.isEmpty(message.getContent())){
                Log.e(TAG,"json "+message.getContent());
                BaseRespBean<GameBean> gameData = Cusnotification.getGameData(message.getContent());
                GameBean subject = gameData.getData();
                // Only responses whose code equals Cuscode.Code_5030 and that carry a bean with a
                // non-empty operation are dispatched; any other code, a null data bean, or an
                // operation not listed in the switch ends with no callback.
                if (gameData.getCode() == Cusnotification.Cuscode.Code_5030 && subject != null && !TextUtils.isEmpty(subject.getOperation())){
                    switch (subject.getOperation()){
                        case "invite"://玩家A发起游戏邀请
                            if (inviteGameService != null){
                                inviteGameService.onIssueInviteEvent(subject);
                            }
                            break;
                        case "confirm_invite"://玩家B确认游戏邀请
                            if (inviteGameService != null){
                                // One operation carries both answers: is_confirm true runs the
                                // confirm callback, false runs the refuse callback.
                                if (subject.isIs_confirm()){
                                    inviteGameService.onConfirmInviteEvent(subject);
                                } else {
                                    inviteGameService.onRefuseInviteEvent(subject);
                                }
                            }
                            break;
                        case "partner_playing"://玩家B正在游戏中
                            if (inviteGameService != null){
                                inviteGameService.onPartnerPlayingEvent(subject);
                            }
                            break;
                        case "card_show"://获取卡号
                            if (playGameService != null){
                                playGameService.onObtainCardEvent(subject);
                            }
                            break;
                        case "compare"://获取游戏结果
                            if (playGameService != null){
                                playGameService.onResultEvent(subject);
                            }
                            break;
                        case "prepare"://预备开始
                            if (playGameService != null){
                                playGameService.onPrepareEvent(subject);
                            }
                            break;
                        case "timeout"://超时
                            if (playGameService != null){
                                playGameService.onTimeOutEvent(subject);
                            }
                            break;
                        case "update_bet"://更新下注
                            if (playGameService != null){
                                playGameService.onUpdateBetEvent(subject);
                            }
                            break;
                        case "confirm_bet"://玩家B确认加注
                            if (playGameService != null){
                                // As with invitations, the same confirm_bet operation is split
                                // into accept and refuse by is_confirm.
                                if (subject.isIs_confirm()){
                                    playGameService.onConfirmBetEvent(subject);
                                } else {
                                    playGameService.onRefuseBetEvent(subject);
                                }
                            }
                            break;
                        case "game_quit"://退出游戏
                            if (playGameService != null){
                                playGameService.onGamequitEvent(subject);
                            }
                            break;

                    }
                }
            }
        }
    };

    /**
     * Passing null stops invite callbacks, while the notification stream itself stays registered.
     */
    public void setInviteObserve(GameServiceStatus.InviteGameService inviteGameService){
        this.inviteGameService = inviteGameService;
    }

    public void setPlayObserve(GameServiceStatus.PlayGameService playGameService){
        this.playGameService = playGameService;
    }


    //玩家A发起游戏邀请
    public void inviteRequest(GameBean subject ){
        // The raw BaseRespBean response goes to the shared EmptyRespSubscriber, so the caller gets
        // no answer here; within this class the listeners are only ever called from
        // commandObserver.
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.invite)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //玩家B确认游戏邀请
    public void inviteRespond(GameBean subject ){
        // The same confirmInvite action carries both accept and refuse, so the answer must already
        // be set in the bean; incoming confirm_invite events are split by is_confirm.
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.confirmInvite)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }


    //获取卡片号码
    public void obtainCardNumber(GameBean subject){
        // Unlike the other game requests, this one subscribes its own consumers: a success is
        // ignored and a failure is logged under TAG.
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.cardShow)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(new Consumer<BaseRespBean>() {
                    @Override
                    public void accept(BaseRespBean respBean) throws Exception {
                        // 响应无需处理
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "obtainCardNumber failed", throwable);
                    }
                });
    }

    //AB预备开始
    public void onReadyStartCard(GameBean subject){
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.prepare)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //玩家A开始下注
    public void onUpdateBet(GameBean subject){
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.updateBet)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //玩家B确认下注
    public void onUpdateBetRespond(GameBean subject){
        // Like inviteRespond, one confirmBet action serves both accepting and refusing a bet
        // change.
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.confirmBet)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //退出房间
    public void onQuitGame(GameBean subject){
        ApiRequest.send(ApiRequest.buildRequest(subject, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.gameQuit)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //获取用户头像
    public void getUserInfoAvatar(String userNo, ImageView image){
        // The lookup bean carries only the user number; the ImageView is captured by the success
        // consumer.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_no(userNo);
        // The typed TypeToken lets the response be parsed with a UserInfoBean payload, whose
        // getUrl gives the avatar address.
        ApiRequest.send(ApiRequest.buildRequest(userInfoBean, ActionNames.createActionBean(
                ActionNames.ModuleNames.userModule, ActionNames.userinfoGetByUserNo)),
                new TypeToken<BaseRespBean<UserInfoBean>>() {})
                .subscribe(new Consumer<BaseRespBean<UserInfoBean>>() {
                    @Override
                    public void accept(BaseRespBean<UserInfoBean> respBean) throws Exception {
                        UserInfoBean data = respBean.getData();
                        // A response without data leaves the ImageView unchanged; on error the
                        // second consumer only logs, so the view also keeps what it showed before.
                        if (data != null) {
                            GildeUtil.onHeaderImage(image,data.getUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "getUserInfoAvatar failed", throwable);
                    }
                });
    }

    public void isSelfControl(GameBean bean){
        // Sends the bean with the gameWinCtrl action of the game module and, like the other game
        // requests, discards the response.
        ApiRequest.send(ApiRequest.buildRequest(bean, ActionNames.createActionBean(
                ActionNames.ModuleNames.gameModule, ActionNames.gameWinCtrl)),
                new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }


    /**
     * Returns the one shared instance, created when InstanceHolder is initialized on the first
     * call here.
     */
    public static GameStatusObserver getInstance() {
        return GameStatusObserver.InstanceHolder.instance;
    }
    static class InstanceHolder {
        final static GameStatusObserver instance = new GameStatusObserver();
    }

}
