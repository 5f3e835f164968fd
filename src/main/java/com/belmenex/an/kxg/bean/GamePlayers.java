/*
 * Holds one player's user number, a double diamond quantity, a list of cards and an int cmp_value.
 * The nested static Card class stores a card number and a sequence number as ints. Nothing here
 * derives cmp_value from the cards; it is set and read as given.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class GamePlayers {

    private String user_no;
    private double diamond_qty;
    private List<Card> cards;
    private int cmp_value;

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public int getCmp_value() {
        return cmp_value;
    }

    public void setCmp_value(int cmp_value) {
        this.cmp_value = cmp_value;
    }


    /**
     * Static nested, so a Card is created without a GamePlayers instance, as new
     * GamePlayers.Card().
     */
    public static class Card{
        private int card_num;
        private int card_seq;

        public int getCard_seq() {
            return card_seq;
        }

        public void setCard_seq(int card_seq) {
            this.card_seq = card_seq;
        }

        public int getCard_num() {
            return card_num;
        }

        public void setCard_num(int card_num) {
            this.card_num = card_num;
        }
    }
}
