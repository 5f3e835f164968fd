package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's Area (cn.qqtheme.framework:WheelPicker, not served): the id and name
 * shared by province, city and county.
 */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
