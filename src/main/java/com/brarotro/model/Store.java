/*
 * Holds a store-list response: four envelope values (ReturnNo, Secure, TimeLine, ReturnInfo) and a
 * list of ContentEntity records. Each record carries a city name, loosely typed shop fields and a
 * nested list of storeInfo children. The classes only store and return what callers set, with no
 * validation, copying or constructor logic. Every field stays null or zero until a setter runs.
 */
package com.brarotro.model;

import java.util.ArrayList;
import java.util.List;

public class Store {

    private String ReturnNo;
    private int Secure;
    private String TimeLine;
    private String ReturnInfo;
    /**
     * Null until setContent is called; getContent hands back the same list object, so changes made
     * through it affect this Store.
     */
    private List<ContentEntity> Content;

    public String getReturnNo() {
        return ReturnNo;
    }

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public int getSecure() {
        return Secure;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    public static class ContentEntity {

        private int Id;
        /**
         * ShopName, MainShop and Logo are typed Object here, while the matching storeInfo fields
         * are String, so callers must cast or call toString before using them as text.
         */
        private Object ShopName;
        private Object MainShop;
        private Object Logo;
        private String CityName;
        /**
         * Starts as an empty list so getChilds is non-null on a fresh instance, but setChilds can
         * replace it with null or with a list shared elsewhere.
         */
        private List<storeInfo> Childs = new ArrayList<>();
        /**
         * A non-static inner class: creating one needs an enclosing ContentEntity, as in
         * entity.new storeInfo(), and each child keeps a reference to that parent.
         */
        public class storeInfo {
            private int Id;
            private String CityName;
            private String MainShop;
            private String ShopName;
            private String Logo;

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String logo) {
                Logo = logo;
            }

            public String getMainShop() {
                return MainShop;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String cityName) {
                CityName = cityName;
            }

            public void setMainShop(String mainShop) {
                MainShop = mainShop;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }
        }
        public void setId(int Id) {
            this.Id = Id;
        }

        public void setShopName(Object ShopName) {
            this.ShopName = ShopName;
        }

        public void setMainShop(Object MainShop) {
            this.MainShop = MainShop;
        }

        public void setLogo(Object Logo) {
            this.Logo = Logo;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setChilds(List<storeInfo> Childs) {
            this.Childs = Childs;
        }

        public int getId() {
            return Id;
        }

        public Object getShopName() {
            return ShopName;
        }

        public Object getMainShop() {
            return MainShop;
        }

        public Object getLogo() {
            return Logo;
        }

        public String getCityName() {
            return CityName;
        }

        public List<storeInfo> getChilds() {
            return Childs;
        }


    }
}
