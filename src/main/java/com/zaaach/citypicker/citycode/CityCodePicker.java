/*
 * Collects the options for the country code dialog on one shared instance through chained setters.
 * show() then builds a CityCodePickerDialogFragment and hands it the countries, the local country,
 * the pick and location listeners and the location-row flag. It then adds the fragment through the
 * FragmentManager. Because getInstance returns the same object each time, values set before one
 * show are still in place for the next unless they are set again. setFragmentManager is the one
 * call show requires; without it show throws.
 */
package com.zaaach.citypicker.citycode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.model.CountryBean;

import java.util.List;

/**
 * 国家区号选择器
 */

public class CityCodePicker {
    private List<AddressDictionaryBean> countries;
    private CountryBean mCountry;
    private Fragment mTargetFragment;
    private FragmentManager mFragmentManager;
    private OnCodePickListener mOnPickListener;
    private int containerId;
    private int mAnimStyle;
    private boolean enableAnim;
    private static CityCodePicker mInstance;
    private static final String TAG = "CityPicker";
    /**
     * Defaults to true, so the dialog adds its location row unless isLocation(false) is called.
     */
    private boolean is_location = true;
    private LocationListener locationListener;

    private CityCodePicker() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static CityCodePicker getInstance() {
        if (mInstance == null) {
            synchronized (CityCodePicker.class) {
                if (mInstance == null) {
                    mInstance = new CityCodePicker();
                }
            }
        }
        return mInstance;
    }

    /**
     * 必须调用
     *
     * @param fragmentManager
     * @return
     */
    public CityCodePicker setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * 可选（如果通过{@link #setFragmentManager(FragmentManager)} 传递了FragmentManager，则这里可以传null or CallerFragment）
     *
     * @param targetFragment
     * @return
     */
    public CityCodePicker setTargetFragment(Fragment targetFragment) {
        this.mTargetFragment = targetFragment;
        return this;
    }

    /**
     * 可选
     *
     * @param animStyle
     * @return
     */
    public CityCodePicker setAnimationStyle(int animStyle) {
        this.mAnimStyle = animStyle;
        return this;
    }

    /**
     * 可选
     *
     * @param containerId
     * @return
     */
    public CityCodePicker setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * 可选
     *
     * @param countries
     * @return
     */
    public CityCodePicker setCountries(List<AddressDictionaryBean> countries) {
        this.countries = countries;
        return this;
    }

    /**
     * 可选
     *
     * @return
     */
    public CityCodePicker setLocalCountry(CountryBean country) {
        this.mCountry = country;
        return this;
    }


    /**
     * 可选
     *
     * @param anim
     */
    public CityCodePicker enableAnimation(boolean anim) {
        this.enableAnim = anim;
        return this;
    }

    /**
     * 可选
     *
     * @param listener
     * @return
     */
    public CityCodePicker setOnPickListener(OnCodePickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public CityCodePicker setLocationListener(LocationListener listener) {
        this.locationListener = listener;
        return this;
    }

    public void show() {
        if (mFragmentManager == null) {
            throw new UnsupportedOperationException(TAG + "：method setFragmentManager() must be called.");
        }
        CityCodePickerDialogFragment fragmentDialog;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // The fragment must come from newInstance before the setters below run, because
        // setCountries and setLocation write into the arguments bundle that newInstance creates.
        fragmentDialog = CityCodePickerDialogFragment.newInstance(enableAnim);
        // The dialog sorts this list in place, so it must be non-null, non-empty and mutable.
        fragmentDialog.setCountries(countries);
        fragmentDialog.setLocalCountry(mCountry);
        fragmentDialog.setOnPickListener(mOnPickListener);
        fragmentDialog.setLocation(is_location);
        fragmentDialog.setLocationListener(locationListener);
        // The target fragment is passed with request code 0; with no target set, the dialog has
        // none.
        if (mTargetFragment != null) {
            fragmentDialog.setTargetFragment(mTargetFragment, 0);
        }

        // A containerId left at 0 means no container view, and a DialogFragment added that way
        // shows itself as a dialog; a nonzero id places its view inside that container instead.
        transaction.add(containerId, fragmentDialog).commit();
    }

    public CityCodePicker isLocation(boolean is_location) {
        this.is_location = is_location;
        return this;
    }

}
