/*
 * Loads the bundled province and city list from an asset JSON file and converts it into the picker
 * library's Province and City entities. getJson reads the asset into one string, Gson parses it
 * into the app's Provinces bean, and getProvinces copies each province's id and name plus each
 * city's id, name and province id into new objects, keeping the file's order.
 */
package com.belmenex.an.kxg.util;

import android.content.Context;
import android.content.res.AssetManager;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.bean.Provinces;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AssetsUtil {

    private static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)));
            // do reading, usually loop until end of file reading
            String mLine;
            // Lines are appended without separators, so line breaks are dropped, which only
            // removes whitespace from JSON text.
            while ((mLine = reader.readLine()) != null) {
                //process line
                stringBuilder.append(mLine);
            }
        } catch (IOException e) {
            //log the exception
            e.printStackTrace();
            // On a read error any partly read text is discarded, so the caller gets an empty
            // string rather than truncated JSON.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }


    public static ArrayList<Province> getProvinces(Context context) {
        String toString = getJson(context, "allprovinces.json");
        // The anonymous TypeToken subclass captures the target type for Gson; the date format and
        // null serialization settings only matter for Date fields and for output.
        Type listType = new TypeToken<Provinces>() {
        }.getType();
        Provinces mProvinces = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls()
                .create().fromJson(toString, listType);
        ArrayList<Province> provincesList = new ArrayList<>();//所有省市数据
        for (int i = 0; i < mProvinces.getProvincesList().size(); i++) {
            Province mProvince = new Province();
            mProvince.setAreaId(mProvinces.getProvincesList().get(i).getId());
            mProvince.setAreaName(mProvinces.getProvincesList().get(i).getName());
            List<City> mCities = new ArrayList<>();
            for (int j = 0; j < mProvinces.getProvincesList().get(i).getCitys().size(); j++) {
                City mCity = new City();
                mCity.setAreaId(mProvinces.getProvincesList().get(i).getCitys().get(j).getId());
                mCity.setAreaName(mProvinces.getProvincesList().get(i).getCitys().get(j).getName());
                mCity.setProvinceId(mProvinces.getProvincesList().get(i).getCitys().get(j).getProvinceId());
                mCities.add(mCity);
            }
            mProvince.setCities(mCities);
            provincesList.add(mProvince);
        }
        return provincesList;
    }

}
