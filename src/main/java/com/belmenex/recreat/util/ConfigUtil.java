/*
 * Finds the index of a subject by its title in the config object cached under
 * AppConstants.KEY_CONFIG.
 */
package com.belmenex.recreat.util;

import com.belmenex.recreat.app.App;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;

import zzr.com.common.util.ACache;
import zzr.com.common.util.LogUtil;

public class ConfigUtil {

    public static int getSrvDefinesPosition(String title) {
        // 0 is returned both for a match on the first subject and as the fallback when nothing
        // matches or no config is cached. For example, with subjects [A, B, C], "C" gives 2 and
        // "Z" gives 0.
        int position = 0;
        ConfigBean configBean = (ConfigBean) ACache.get(App.getInstance())
                .getAsObject(AppConstants.KEY_CONFIG);
        if (configBean != null && configBean.getSubjects() != null && configBean.getSubjects()
                .size() > 0) {
            for (int i = 0; i < configBean.getSubjects().size(); i++) {
                // equals is called on title, so title must be non-null. If titles repeat, the
                // first match wins.
                if (title.equals(configBean.getSubjects().get(i).getTitle())) {
                    position = i;
                    LogUtil.log(title + "  " + configBean.getSubjects()
                            .get(i)
                            .getTitle());
                    break;
                }
            }
        }
        return position;
    }
}
