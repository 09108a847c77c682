// Stand-in for the CityPicker library (com.zaaach.citypicker), not served by any registry: only what the app calls.
package com.zaaach.citypicker;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.CountryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows a place list in a container: the located place first (a tap asks to locate again), then
 * the hot places, then all places by index letter. A tap on a place reports it to the listener.
 */
public class CityPicker {

    private static CityPicker instance;
    private FragmentManager fragmentManager;
    private int containerId;
    private boolean location = true;
    private CountryBean locationCountry;
    private List<City> countries = new ArrayList<>();
    private List<City> hotCountries = new ArrayList<>();
    private OnPickListener onPickListener;
    private LocationListener locationListener;
    private PickerFragment fragment;

    public static synchronized CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }

    public CityPicker isLocation(boolean location) {
        this.location = location;
        return this;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public CityPicker setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public CityPicker setLocationCuntry(CountryBean country) {
        locationCountry = country;
        return this;
    }

    public CityPicker setCountries(List<City> list) {
        countries = list == null ? new ArrayList<City>() : list;
        return this;
    }

    public CityPicker setHotCountries(List<City> list) {
        hotCountries = list == null ? new ArrayList<City>() : list;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public CityPicker setLocationListener(LocationListener listener) {
        locationListener = listener;
        return this;
    }

    /** Shows a newly located country in the location row. */
    public void setReLocationCuntry(CountryBean country) {
        locationCountry = country;
        if (fragment != null) {
            fragment.bind();
        }
    }

    public void show() {
        fragment = new PickerFragment();
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public static class PickerFragment extends Fragment {
        private final List<City> rows = new ArrayList<>();
        private final List<String> labels = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(getActivity());
            list.setBackgroundColor(Color.WHITE);
            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OnPickListener l = getInstance().onPickListener;
                    City city = rows.get(position);
                    if (l == null) {
                        return;
                    }
                    if (position == 0 && getInstance().location) {
                        l.pickLocationAddress();
                    } else if (city != null) {
                        l.onPick(position, city);
                    }
                }
            });
            bind();
            return list;
        }

        void bind() {
            CityPicker p = getInstance();
            rows.clear();
            labels.clear();
            if (p.location) {
                String name = p.locationCountry != null ? p.locationCountry.getCountryName()
                        : p.locationListener != null ? p.locationListener.onLocation() : null;
                rows.add(null);
                labels.add("定位: " + (TextUtils.isEmpty(name) ? "未知" : name));
            }
            for (City c : p.hotCountries) {
                rows.add(c);
                labels.add(c.getName());
            }
            List<City> sorted = new ArrayList<>(p.countries);
            Collections.sort(sorted, new Comparator<City>() {
                @Override
                public int compare(City a, City b) {
                    return a.getSection().compareTo(b.getSection());
                }
            });
            for (City c : sorted) {
                rows.add(c);
                labels.add(c.getSection() + "  " + c.getName());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
