package com.belmenex.an.kxg.bean;

/**
 * Param of the rank actions.
 */
public class Rank {

    /**
     * Write-only. The strings are sent as given and not checked here.
     */
    private String user_no;
    /**
     * "anchor" or "richer".
     */
    private String rank_type;
    /**
     * "day", "week" or "month".
     */
    private String period_type;

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public void setRank_type(String rank_type) {
        this.rank_type = rank_type;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }
}
