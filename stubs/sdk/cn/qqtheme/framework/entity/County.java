package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework:WheelPicker, not served).
 */
public class County extends Area {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
