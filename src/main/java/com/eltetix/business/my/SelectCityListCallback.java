/*
 * Builds the city picker from the full city list. cityList becomes located cities, then hot
 * cities, then every returned city name, which is the order CityItemClickListener indexes.
 * sectionIndexes counts the rows in each section and feeds CountedSectionIndexer before the list
 * is shown. An empty result shows a toast and hides the loading wheel.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.AllCity;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.CountedSectionIndexer;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

class SelectCityListCallback extends BaseJsonCallback<BaseResponse<ArrayList<AllCity>>> {
    final MySettingSelectCityActivity activity;

    SelectCityListCallback(MySettingSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<ArrayList<AllCity>> allCityBaseResponse, Call call, Response response) {
        activity.allCities = allCityBaseResponse.info;
        // Seven fixed entries go first. The subList(7, …) below skips them, so entry i after them
        // is the initial letter of city i.
        activity.historyCities.add("当前位置");
        activity.historyCities.add("热门城市");
        activity.historyCities.add("W");
        activity.historyCities.add("S");
        activity.historyCities.add("S");
        activity.historyCities.add("X");
        activity.historyCities.add("G");
        activity.cityList.addAll(activity.locatedCities);
        activity.cityList.addAll(activity.hotCities);
        for (AllCity allCity : activity.allCities) {
            activity.unusedCities.add(allCity.getRegion_name());
            activity.historyCities.add(allCity.getCity_spell().substring(0, 1).toUpperCase());
        }
        activity.cityList.addAll(activity.unusedCities);
        if (activity.unusedCities.size() > 0) {
            activity.sectionIndexes = new int[activity.sectionTitles.length];
            // Slot 0 counts located rows and slot 1 counts hot rows. Each city then adds one to
            // slot indexOf(initial) in "@#ABC…Z". Example: "beijing" gives "B", index 3, so
            // sectionIndexes[3] grows by one.
            activity.sectionIndexes[0] = activity.locatedCities.size();
            activity.sectionIndexes[1] = activity.hotCities.size();
            for (int i = 0; i < activity.unusedCities.size(); i++) {
                // The letters are counted in the same order the cities were added, so each count
                // matches its block of rows in cityList.
                int index = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(activity.historyCities.subList(7, activity.historyCities.size()).get(i));
                ++activity.sectionIndexes[index];
            }
            activity.citySortHelper = new CountedSectionIndexer(activity.sectionTitles, activity.sectionIndexes);
            activity.showCityList();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "服务器暂无数据", Toast.LENGTH_SHORT).show();
            activity.loadingWheel.hideLoading();
            activity.loadingWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.showToast(e.getMessage());
        activity.loadingWheel.hideLoading();
        activity.loadingWheel.setVisibility(View.GONE);
    }
}
