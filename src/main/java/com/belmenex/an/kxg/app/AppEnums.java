/*
 * Two enums pair each choice with the short code it carries, read back through getValue.
 * HomeUserType holds the gender letters M and F and the new and hot list kinds, while RankType
 * puts both rank kinds and the day, week and month periods in one enum.
 */
package com.belmenex.an.kxg.app;

public class AppEnums {
    /*首页查询类型*/
    public enum HomeUserType {
        HOME_USER_M("M"),//男
        HOME_USER_F("F"),//女
        HOME_NEW_TYPE("new"),//新入行
        HOME_HOT_TYPE("hot");//人气

        HomeUserType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }
    };

    /*排行榜类型*/
    public enum RankType {
        RANK_ANCHOR_TYPE("anchor"),
        RANK_TYCOON_TYPE("richer"),
        RANK_PERIOD_DAY_TYPE("day"),
        RANK_PERIOD_WEEK_TYPE("week"),
        RANK_PERIOD_MONTH_TYPE("month");
        private String value;

        public String getValue() {
            return value;
        }
        RankType(String value) {

            this.value = value;
        }
    }

}
