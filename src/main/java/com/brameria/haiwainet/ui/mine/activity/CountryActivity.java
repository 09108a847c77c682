/*
 * Lets the user pick a country from a city-picker fragment, pre-filling the picker's location slot
 * with the country found from the device's position or a default. On start, dealLogicAfterInits
 * creates the lists and countryBean, then, with location permission, asks the presenter for the
 * country at the current coordinates. The answer reaches setCountryName, or defultCountry runs
 * when no position exists, and either one then calls request to load hot countries. Hot countries
 * collect in mHotList via getHotAddress, and the country list arriving in getAddress is turned
 * into City entries and shown by showCountries. A picked country either returns its name and id to
 * the caller or, when it has children, opens the province screen first and relays that result.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.ListViewActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.mine.bean.ProvincesBean;
import com.brameria.haiwainet.ui.mine.model.ThreeLevelModel;
import com.brameria.haiwainet.ui.mine.modelimpl.ThreeLeveImpl;
import com.brameria.haiwainet.ui.mine.presenter.ThreeLevePresenter;
import com.brameria.haiwainet.ui.mine.view.ThreeLeveView;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.CountryBean;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends ListViewActivity<ThreeLevelModel, ThreeLeveView, ThreeLevePresenter>
        implements ThreeLeveView {
    /**
     * Request code whose successful result is passed straight back to this screen's caller in
     * onActivityResult.
     */
    public static final int SELECT_COUNTRY = 111;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Request code for the province screen, opened when a picked country is marked as having
     * children.
     */
    private static final int REQUEST_PROVINCE = 0;
    /**
     * Accumulates every country batch from getAddress and is cleared when currentPage is 1; the
     * picker itself is given only the latest batch.
     */
    private List<AddressDictionaryBean> mList;
    /**
     * Filled by getHotAddress and handed to the picker as hot countries by showCountries;
     * inidAdapter must create it before either callback runs.
     */
    private List<City> mHotList;
    /**
     * Name and id of the last picked country, reused in onActivityResult when the province screen
     * returns no province.
     */
    private String countryNameStr;
    private String countryIdStr;
    private boolean isFromRecommend = false;
    AlertDialog openAppDetDialog;

    /**
     * Country shown in the picker's location slot; it is created in dealLogicAfterInits and then
     * filled by setCountryName or defultCountry, so both rely on it already existing.
     */
    private CountryBean countryBean;
    /**
     * Starts as true, but any extras bundle lacking the key sets it to false, since
     * Bundle.getBoolean returns false for an absent key.
     */
    private boolean is_location = true;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_mime_country);
        showMusicControl();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromRecommend = bundle.getBoolean("is_from_recommend");
            is_location = bundle.getBoolean("is_location");
        }
    }

    @Override
    public ThreeLevelModel createModel() {
        return new ThreeLeveImpl();
    }

    @Override
    public ThreeLevePresenter createPresenter() {
        return new ThreeLevePresenter();
    }

    @Override
    public void initView() {
        // Hides the base list screen's own views and shows the container that the city picker
        // fragment is placed into.
        findViewById(R.id.titlebar_view).setVisibility(View.GONE);
        findViewById(R.id.lv_content).setVisibility(View.GONE);
        findViewById(R.id.view).setVisibility(View.GONE);
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    /**
     * 显示国家
     */
    private void showCountries(List<AddressDictionaryBean> countryBeans) {
        // Each entry becomes a City: a null name becomes "" with pinyin "#", the name 其他 also gets
        // "#", and other names get their pinyin joined with no separator; the id is getCodeTwo()
        // turned into text, so a null code becomes "null".
        List<City> cities = new ArrayList<>();
        for (int i = 0; i < countryBeans.size(); i++) {
            City city = new City();
            city.setName(countryBeans.get(i).getCountryCnName() == null ? "" : countryBeans.get(i).getCountryCnName());
            city.setPinyin(countryBeans.get(i).getCountryCnName() == null ? "#" : !"其他".equals(countryBeans.get(i).getCountryCnName()) ? Pinyin.toPinyin(countryBeans.get(i).getCountryCnName(), "") : "#");
            city.setCountryId(countryBeans.get(i).getCodeTwo() + "");
            // isHaveChild decides whether picking leads to the province screen: in the recommend
            // flow every country gets "0"; otherwise only 中国 gets "1".
            if (isFromRecommend) {
                if ("中国".equals(countryBeans.get(i).getCountryCnName())) {
                    city.setIsHaveChild("0");//中国
                } else {
                    city.setIsHaveChild("0");
                }

            } else {
                city.setIsHaveChild("中国"
                        .equals(countryBeans.get(i).getCountryCnName()) ? "1" : "0");
            }
            cities.add(city);
        }
        // The picker takes countryBean and mHotList as they stand at this call, so the location
        // lookup and hot countries should be loaded before the list arrives.
        CityPicker cityPicker = CityPicker.getInstance();
        cityPicker
                .isLocation(is_location)
                .setFragmentManager(getSupportFragmentManager())
                .setContainer(R.id.container)
                .setLocationCuntry(countryBean)
                .setCountries(cities)
                .setHotCountries(mHotList).setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        countryNameStr = data.getName();
                        countryIdStr = data.getCountryId();
                        // The child flag is recomputed from the picked name with the same rule
                        // used to build the list, so the branch below depends only on the name.
                        if (isFromRecommend) {
                            if (data.getName().equals("中国")) {
                                data.setIsHaveChild("0");
                            } else {
                                data.setIsHaveChild("0");
                            }
                        } else {
                            data.setIsHaveChild(data.getName().equals("中国")
                                    ? "1"
                                    : "0");
                        }
                        // Example: outside the recommend flow, picking 中国 gives "1", and 1 > 0, so
                        // the province screen opens; any other country gives "0" and the result
                        // returns at once.
                        if (Integer.parseInt(data.getIsHaveChild()) > 0) {
                            Bundle country = new Bundle();
                            country.putString("countryName", countryNameStr);
                            country.putString("countryId", countryIdStr);
                            UIManager.turnToActForresult(CountryActivity.this, ProvinceActivity.class, REQUEST_PROVINCE, country);
                        } else {
                            // The condition is false only for the name 其他, so picking it neither
                            // saves a code nor closes the screen.
                            if (TextUtils.isEmpty(countryNameStr) || !"其他".equals(countryNameStr)) {
                                Intent country = new Intent();
                                country.putExtra("countryName", countryNameStr);
                                // Saves the picked id through the same saveCountryCode store that
                                // setCountryName and defultCountry fill with a phone code.
                                SharedPrefHelper.getInstance(CountryActivity.this).saveCountryCode(countryIdStr);
                                country.putExtra("countryId", countryIdStr);
                                setResult(RESULT_OK, country);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void pickLocationAddress() {
                        // Re-locating passes the live picker to the presenter, so the answer goes
                        // through setCountryName to setReLocationCuntry instead of reloading the
                        // lists.
                        if (UNBDLocationUtil.getInstance().getLocations(CountryActivity.this) != null) {
                            showProgressDialog();
                            Location locations = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                            presenter.getCountryCode(locations.getLatitude(), locations.getLongitude(), cityPicker);
                        }
                    }

                    @Override
                    public void onLocate() {
                    }
                }).setLocationListener(new LocationListener() {
            @Override
            public String onLocation() {
                // Returns null when no location is available; otherwise the address text converted
                // from the latitude and longitude.
                String name = null;
                Location locations = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                if (locations != null) {
                    name = UNBDLocationUtil.getInstance().convertAddress(CountryActivity.this, locations.getLatitude(), locations
                            .getLongitude());
                }
                return name;
            }
        }).show();
    }

    /**
     * 设置国家名
     */
    private void setCountryName(CountryCodeBean countryCodeBean, CityPicker cityPicker) {
        // Closes the progress dialog opened before presenter.getCountryCode was called.
        dismissProgressDialog();
        // Every value from the lookup goes through StringUtil.setStrText before it is stored.
        String coyntryPh = StringUtil.setStrText(countryCodeBean.getPhoneCode());
        SharedPrefHelper.getInstance(CountryActivity.this).saveCountryCode(coyntryPh);
        countryBean.setCountryName(StringUtil.setStrText(countryCodeBean.getCountryName()));
        countryBean.setCountryCode2(StringUtil.setStrText(countryCodeBean.getCountryCode2()));
        countryBean.setPhoneCode(StringUtil.setStrText(countryCodeBean.getPhoneCode()));
        // A null picker means the first lookup, from startup or the permission grant, so the lists
        // load now; a non-null picker means the user asked to re-locate while it is showing.
        if (cityPicker == null) {
            request();
        } else {
            cityPicker.setReLocationCuntry(countryBean);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        //初始化适配器
        inidAdapter();
        // Must exist before any getCountryCode callback or defultCountry call, since both write
        // into it.
        countryBean = new CountryBean();
        //检查当前有没有定位权限 并获取对应的提示
        if (PermissionUtils.checkPermissionLocation(this, PERMISSION_REQUEST_CODE)) {
            // Runs only when the permission check returns true; when it returns false, the same
            // lookup happens in onRequestPermissionsResult if a result arrives with
            // PERMISSION_REQUEST_CODE.
            if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
                showProgressDialog();
                Location locations = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                presenter.getCountryCode(locations.getLatitude(), locations.getLongitude(), null);
            } else {
                defultCountry();
            }
        }

    }

    /**
     * 初始化适配器
     */
    public void inidAdapter() {
        mList = new ArrayList<>();
        mHotList = new ArrayList<>();
    }

    @Override
    public void request() {
        // Marks loading until getAddress or stopRefresh clears it. Only hot countries are
        // requested here; requestCountry asks for the full list, which is delivered to getAddress.
        isRefreshing = true;
        presenter.getHotCountry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A lookup still pending when the screen closes would otherwise leave its progress dialog
        // open.
        dismissProgressDialog();
    }

    @Override
    public void getAddress(List<AddressDictionaryBean> addressDictionaryBeans, String msg) {
        isRefreshing = false;
        // Page 1 starts the list over; later pages append to it.
        if (currentPage == 1) {
            mList.clear();
        }
        mList.addAll(addressDictionaryBeans);
        // Only this batch is passed on, so each call rebuilds the picker from the newly received
        // countries.
        showCountries(addressDictionaryBeans);
    }

    @Override
    public void getHotAddress(List<AddressDictionaryBean> addressDictionaryBeans, String msg) {
        // Uses the same name, pinyin, id and child rules as showCountries; entries are appended to
        // mHotList without clearing it first.
        for (int i = 0; i < addressDictionaryBeans.size(); i++) {
            City city = new City();
            city.setName(addressDictionaryBeans.get(i).getCountryCnName() == null ? "" : addressDictionaryBeans.get(i).getCountryCnName());
            city.setPinyin(addressDictionaryBeans.get(i).getCountryCnName() == null ? "#" : !"其他".equals(addressDictionaryBeans.get(i).getCountryCnName()) ? Pinyin.toPinyin(addressDictionaryBeans.get(i).getCountryCnName(), "") : "#");
            city.setCountryId(addressDictionaryBeans.get(i).getCodeTwo() + "");
            if (isFromRecommend) {
                if ("中国".equals(addressDictionaryBeans.get(i).getCountryCnName())) {
                    city.setIsHaveChild("0");//中国
                } else {
                    city.setIsHaveChild("0");
                }
            } else {
                city.setIsHaveChild("中国".equals(addressDictionaryBeans.get(i).getCountryCnName())
                        ? "1"
                        : "0");

            }
            mHotList.add(city);
        }
    }

    @Override
    public void getProvinces(List<ProvincesBean> provincesBeans, String msg) {

    }


    @Override
    public void getSucc(UserBean userBean) {

    }

    @Override
    public void getCountryCode(CountryCodeBean countryCodeBean, CityPicker cityPicker) {
        setCountryName(countryCodeBean, cityPicker);
    }


    @Override
    public void stopRefresh() {
        isRefreshing = false;
    }

    @Override
    public void requestCountry() {
        presenter.getCountry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROVINCE && resultCode == RESULT_OK) {
            // If a province name came back, it is kept, along with the city name when present;
            // otherwise the country picked earlier is written into the same intent and its id is
            // saved.
            if (data != null && data.getStringExtra("provinceName") != null) {
                if (data.getStringExtra("cityName") != null) {
                    data.putExtra("cityName", data.getStringExtra("cityName"));
                }
                data.putExtra("provinceName", data.getStringExtra("provinceName"));
            } else {
                data.putExtra("countryName", countryNameStr);
                SharedPrefHelper.getInstance(this).saveCountryCode(countryIdStr);
                data.putExtra("countryId", countryIdStr);
            }
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == SELECT_COUNTRY && resultCode == RESULT_OK) {
            // A result under SELECT_COUNTRY is forwarded unchanged.
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Releases the permission dialog helper before handling the outcome.
        com.aliyun.svideo.common.utils.PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Counts as granted only if every entry is granted; an empty result array also counts
            // as granted, because the loop never clears is_ok.
            boolean is_ok = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    is_ok = false;
                    break;
                }
            }
            if (is_ok) {
                // If no location is available after the grant, China is used and the list loads.
                //如果有定位权限就直接获取
                if (UNBDLocationUtil.getInstance().getLocations(CountryActivity.this) != null) {
                    // Same lookup as in dealLogicAfterInits, with a null picker so the answer
                    // leads to request.
                    showProgressDialog();
                    Location locations = UNBDLocationUtil.getInstance().getLocations(CountryActivity.this);
                    presenter.getCountryCode(locations.getLatitude(), locations.getLongitude(), null);
                } else {
                    defultCountry();
                }
            } else {
                // On denial, shows the settings dialog; its negative button falls back to the
                // default country.
                showPermissionDialog();
            }
        }
    }


    /**
     * 显示权限对话框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\"," +
                "否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens this app's details page in system settings as a new task that stays out of
                // history and recents.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so the user must press a button; only 暂不设置 goes on to load the lists,
        // while 去设置 just leaves for settings.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                defultCountry();

            }
        });
        // The dialog is built once and reused, and it is shown only when not already showing, so
        // repeated denials do not stack dialogs.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * 默认 中国
     */
    private void defultCountry() {
        // Fallback used when no location exists or permission is refused: it saves phone code
        // "86", fills countryBean with 中国, "CN" and "86", then loads the lists just as
        // setCountryName does for a null picker.
        SharedPrefHelper.getInstance(CountryActivity.this).saveCountryCode("86");
        countryBean.setCountryName("中国");
        countryBean.setCountryCode2("CN");
        countryBean.setPhoneCode("86");
        request();
    }

}
