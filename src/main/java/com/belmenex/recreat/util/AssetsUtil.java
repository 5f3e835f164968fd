/*
 * Loads the bundled province list from the allprovinces.json asset and converts it into the
 * cn.qqtheme framework's Province and City entities. getJson reads the asset into one string.
 * getProvinces parses that string with a parser built through chained calls on g, then copies ids
 * and names province by province and city by city into new objects. As a side effect it shows a
 * toast with the first province's name.
 */
package com.belmenex.recreat.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.c.a.c.a_2;
import com.c.a.g;
import com.belmenex.an.kxg.bean.Provinces;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil;

public class AssetsUtil {

    private static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try {
            // Line breaks are dropped as lines are joined. This leaves the JSON's meaning
            // unchanged, since whitespace between tokens is optional.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error, any partial text is discarded, so the method returns an empty
            // string rather than truncated JSON.
            stringBuilder.delete(0, stringBuilder.length());// 删除所有内容
        }
        return stringBuilder.toString()
                .trim();
    }

    public static ArrayList<cn.qqtheme.framework.entity.Province> getProvinces(Context context) {
        String json = getJson(context, "allprovinces.json");
        // The target type for parsing is given through an anonymous a_2 subclass over Provinces,
        // along with the date pattern passed to g.
        Provinces provinces = (Provinces) new g().a("yyyy-MM-dd'T'HH:mm:ssZ")
                .a().b()
                .a(json, new a_2<Provinces>() {}.getType());
        // This reads index 0, so the parsed list must hold at least one province.
        ToastUtil.getInstance()
                .show(provinces.getProvincesList().get(0).getName());
        // Copies field by field into new framework objects. Id goes to AreaId and name to
        // AreaName, and each city also keeps its own province id.
        ArrayList<cn.qqtheme.framework.entity.Province> provinces2 = new ArrayList<>();
        for (int i = 0;
             i < provinces.getProvincesList().size();
             i++) {
            cn.qqtheme.framework.entity.Province province = new cn.qqtheme.framework.entity.Province();
            province.setAreaId(provinces.getProvincesList().get(i).getId());
            province.setAreaName(provinces.getProvincesList().get(i).getName());

            List<cn.qqtheme.framework.entity.City> cities = new ArrayList<>();
            for (int j = 0; j < provinces.getProvincesList().get(i).getCitys().size(); j++) {
                cn.qqtheme.framework.entity.City city = new cn.qqtheme.framework.entity.City();
                city.setAreaId(provinces.getProvincesList().get(i).getCitys().get(j).getId());
                city.setAreaName(provinces.getProvincesList().get(i).getCitys().get(j).getName());
                city.setProvinceId(provinces.getProvincesList().get(i).getCitys().get(j).getProvinceId());
                cities.add(city);
            }
            province.setCities(cities);
            provinces2.add(province);
        }

        return provinces2;
    }

}
