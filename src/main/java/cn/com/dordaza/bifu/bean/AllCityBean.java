/*
 * Groups cities under one letter: a letter string paired with its list of CityEntity items, both
 * stored and returned without checks.
 */
package cn.com.dordaza.bifu.bean;

import java.util.List;

public class AllCityBean {
    String letter;
    List<CityEntity> cityArr;

    public List<CityEntity> getCityArr() {
        return cityArr;
    }

    public String getLetter() {
        return letter;
    }
    public void setCityArr(List<CityEntity> cityArr) {
        this.cityArr = cityArr;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
