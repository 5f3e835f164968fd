/*
 * Holds a two-level region tree: a list of provinces, each with its own list of cities, behind
 * plain getters and setters with no checks. Each list is null until its setter runs. Setters keep
 * the list passed in rather than a copy, so later changes to that list show through the getter.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class Provinces {


    private List<ProvincesListBean> provincesList;

    public List<ProvincesListBean> getProvincesList() {
        return provincesList;
    }

    public void setProvincesList(List<ProvincesListBean> provincesList) {
        this.provincesList = provincesList;
    }

    /**
     * The fields are capitalized and each setter parameter has the same name, so the this prefix
     * is what makes each assignment reach the field.
     */
    public static class ProvincesListBean {

        private String Id;
        private String Name;
        private List<CitysBean> Citys;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<CitysBean> getCitys() {
            return Citys;
        }

        public void setCitys(List<CitysBean> Citys) {
            this.Citys = Citys;
        }

        public static class CitysBean {

            private String Id;
            private String Name;
            /**
             * Kept as a String like the province Id, so matching a city to its province needs
             * equals, not ==.
             */
            private String ProvinceId;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getProvinceId() {
                return ProvinceId;
            }

            public void setProvinceId(String ProvinceId) {
                this.ProvinceId = ProvinceId;
            }
        }
    }
}
