package com.belmenex.an.kxg.bean;

/**
 * One card of the guess-number game. checked: its number was asked for; flipped: its face shows.
 */
public class GameCardBean {

    /**
     * checked and flipped are independent, so a card can be checked without being flipped.
     */
    private int number;
    private boolean checked;
    private boolean flipped;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
