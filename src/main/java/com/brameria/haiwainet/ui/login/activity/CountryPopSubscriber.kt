/*
 * When the country list arrives, this configures the shared CityCodePicker singleton and shows it.
 * It passes in the activity's fragment manager, the login_container, the activity's local country
 * and the returned countries. A pick copies the phone code into the static
 * LoginRegisterActivity.countryCode and into the visible label. Both a pick and back hide the
 * container again. A failed request only dismisses the activity's progress dialog.
 */
package com.brameria.haiwainet.ui.login.activity

import android.view.View
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack
import com.brameria.haiwainet.ui.mine.bean.AddressResponse
import com.zaaach.citypicker.citycode.AddressDictionaryBean
import com.zaaach.citypicker.citycode.CityCodePicker
import com.zaaach.citypicker.citycode.OnCodePickListener
import mvp.cn.common.MvpView

/**
 * Receives the country list for LoginRegisterActivity and opens the phone-code picker in its
 * login_container; a pick sets the country code shown before the phone number.
 */
class CountryPopSubscriber(private val activity: LoginRegisterActivity, mvpView: MvpView?) :
    RxSubscriberCallBack<AddressResponse>(mvpView) {

    override fun onSuccess(addressResponse: AddressResponse?) {
        // getInstance returns one shared picker, so each call here replaces the listener and data
        // set by any earlier call.
        CityCodePicker.getInstance()
            .setFragmentManager(activity.supportFragmentManager)
            .setContainer(R.id.login_container)
            .setLocalCountry(activity.countryBean)
            .setCountries(addressResponse?.data)
            .setOnPickListener(object : OnCodePickListener {
                // Choosing the location entry does nothing here.
                override fun pickLocationAddress() {}

                override fun onPick(position: Int, data: AddressDictionaryBean) {
                    // countryCode is static, so the chosen code outlives this subscriber and is
                    // seen by every LoginRegisterActivity.
                    LoginRegisterActivity.countryCode = data.phoneCode
                    // The label gets a plus sign in front of the code. For example, phoneCode "44"
                    // shows as "+44".
                    activity.dataBinding.loginCountrycode.text = "+${data.phoneCode}"
                    activity.dataBinding.loginContainer.visibility = View.GONE
                }

                // Backing out hides the picker's container but leaves the current country code
                // unchanged.
                override fun onBack() {
                    activity.dataBinding.loginContainer.visibility = View.GONE
                }
            })
            .setLocationListener { null }
            .show()
    }

    /**
     * On failure the picker is not opened and the container's visibility is left as it was.
     */
    override fun onFailed(message: String?) {
        activity.dismissProgressDialog()
    }
}
