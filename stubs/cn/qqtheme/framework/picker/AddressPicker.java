// Stand-in for AndroidPicker 1.x as customised by the app (cn.qqtheme.framework), not served here:
// picks a province, one of its cities and one of that city's counties from three linked wheels.
// Province, City and County are the beans city.json is read into.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public abstract static class Area {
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

    public static class Province extends Area {
        private List<City> cities = new ArrayList<>();

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        private List<County> counties = new ArrayList<>();

        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {
    }

    private final List<Province> provinces;
    private OnAddressPickListener onAddressPickListener;
    private android.widget.NumberPicker provinceWheel;
    private android.widget.NumberPicker cityWheel;
    private android.widget.NumberPicker countyWheel;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    private static void fill(android.widget.NumberPicker wheel, List<? extends Area> areas) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, areas.size() - 1));
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = String.valueOf(areas.get(i).getAreaName());
        }
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    private List<City> cities() {
        if (provinces.isEmpty()) {
            return new ArrayList<>();
        }
        List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
        return cities == null ? new ArrayList<City>() : cities;
    }

    private List<County> counties() {
        List<City> cities = cities();
        if (cities.isEmpty()) {
            return new ArrayList<>();
        }
        List<County> counties = cities.get(Math.min(cityWheel.getValue(), cities.size() - 1)).getCounties();
        return counties == null ? new ArrayList<County>() : counties;
    }

    @Override
    protected View makeCenterView() {
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        fill(provinceWheel, provinces);
        fill(cityWheel, cities());
        fill(countyWheel, counties());
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityWheel, cities());
            fill(countyWheel, counties());
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fill(countyWheel, counties()));
        return row(provinceWheel, cityWheel, countyWheel);
    }

    @Override
    protected void onSubmit() {
        if (provinces.isEmpty() || onAddressPickListener == null) {
            return;
        }
        String province = provinces.get(provinceWheel.getValue()).getAreaName();
        List<City> cities = cities();
        String city = cities.isEmpty() ? "" : cities.get(cityWheel.getValue()).getAreaName();
        List<County> counties = counties();
        String county = counties.isEmpty() ? "" : counties.get(countyWheel.getValue()).getAreaName();
        onAddressPickListener.onAddressPicked(province, city, county);
    }
}
