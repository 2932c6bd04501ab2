/*
 * A plain data holder for a province: its name and its cities, where each city has a name and a
 * list of area strings. getPickerViewText gives the province name for a picker wheel.
 */
package com.melrovel.library.pickerview.bean.city;

import com.melrovel.library.pickerview.bean.IPickerViewData;

import java.util.List;

/**
 * A province of province.json: its name and its cities, each with its areas.
 */
public class CityJson implements IPickerViewData {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * City does not implement IPickerViewData, so a wheel given City objects shows String.valueOf
     * of each one; a wheel given the name strings shows the names.
     */
    public static class City {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
