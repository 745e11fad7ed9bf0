/*
 * Keeps one shared static list of provinces parsed from the city.json asset and looks up area IDs
 * by name. asyGetCityList reloads the list on a new thread, while getAreaCode searches a copy of
 * it. A lookup made before loading finishes therefore finds nothing and returns an empty map.
 */
package cn.qqtheme.framework.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CityUtil {

    private static Vector<AddressPicker.Province> cityVectorList = new Vector<>();

    public static Vector<AddressPicker.Province> getCityVectorList() {
        return cityVectorList;
    }



    public static void asyGetCityList(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String citys = AssetsUtils.readText(context, "city.json");
                    Gson gson = new Gson();
                    // The list is cleared before refilling, so readers can see it empty during a
                    // reload. If the asset can't be read or parsed, the exception is printed and
                    // the list stays empty.
                    cityVectorList.clear();
                    cityVectorList.addAll(gson.fromJson(citys,new TypeToken<ArrayList<AddressPicker.Province>>() {}.getType()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static Map<String, String> getAreaCode(String provinceName, String cityName, String countyName) {
        Map<String, String> map = new HashMap<>();
        // Copying first keeps a reload running on another thread from changing the list while this
        // loop walks it.
        for (AddressPicker.Province province : new ArrayList<>(cityVectorList)) {
            if (TextUtils.equals(province.getAreaName(), provinceName)) {
                map.put(provinceName, province.getAreaId());

                // Each matched name maps to its ID. If the province, city and county all match,
                // the map has three entries; if only the province matches, it has one.
                addCity:
                {
                    for (AddressPicker.City city : province.getCities()) {
                        if (TextUtils.equals(city.getAreaName(), cityName)) {
                            map.put(cityName, city.getAreaId());
                            for (AddressPicker.County county : city.getCounties()) {
                                if (TextUtils.equals(county.getAreaName(), countyName)) {
                                    map.put(countyName, county.getAreaId());
                                    break addCity;
                                }
                            }
                            // Searching stops at the first city with that name, whether or not the
                            // county was found.
                            break addCity;
                        }
                    }
                }
                // Only the first province with a matching name is used.
                break;
            }
        }

        return map;
    }

}
