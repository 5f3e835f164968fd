/*
 * Holder for one game event: an operation string, room and user numbers, two bet quantities,
 * confirm and win flags, a card sequence number, the winner, a timeout and a list of GamePlayers.
 * The class only stores and returns values and interprets none of them.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class GameBean {

    /**
     * bet_qty_new and bet_qty are separate ints. Nothing here keeps them in step, so each must be
     * set on its own, and both are 0 when unset.
     */
    private  int bet_qty_new;
    private  int bet_qty;
    private String operation;
    private String room_no;
    private String nickname;
    private String user_no;
    private String user_no_fm;
    private String user_no_to;
    private boolean is_confirm;
    private boolean is_win;
    /**
     * An int here as in GamePlayers.Card, but nothing in this class links the two values.
     */
    private int card_seq;
    private String winner;
    /**
     * A whole-number count, so fractions of a second cannot be expressed; it is 0 when unset.
     */
    private int timeout_sec;
    /**
     * Null until set; each GamePlayers entry carries its own user number, diamond quantity, cards
     * and comparison value.
     */
    private List<GamePlayers> players;

    public boolean isIs_win() {
        return is_win;
    }

    public void setIs_win(boolean is_win) {
        this.is_win = is_win;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBet_qty_new() {
        return bet_qty_new;
    }

    public void setBet_qty_new(int bet_qty_new) {
        this.bet_qty_new = bet_qty_new;
    }

    public String getUser_no_fm() {
        return user_no_fm;
    }

    public void setUser_no_fm(String user_no_fm) {
        this.user_no_fm = user_no_fm;
    }

    public String getUser_no_to() {
        return user_no_to;
    }

    public void setUser_no_to(String user_no_to) {
        this.user_no_to = user_no_to;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public boolean isIs_confirm() {
        return is_confirm;
    }

    public void setIs_confirm(boolean is_confirm) {
        this.is_confirm = is_confirm;
    }

    public int getCard_seq() {
        return card_seq;
    }

    public void setCard_seq(int card_seq) {
        this.card_seq = card_seq;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public int getTimeout_sec() {
        return timeout_sec;
    }

    public void setTimeout_sec(int timeout_sec) {
        this.timeout_sec = timeout_sec;
    }

    public int getBet_qty() {
        return bet_qty;
    }

    public void setBet_qty(int bet_qty) {
        this.bet_qty = bet_qty;
    }

    public List<GamePlayers> getPlayers() {
        return players;
    }

    public void setPlayers(List<GamePlayers> players) {
        this.players = players;
    }

}
