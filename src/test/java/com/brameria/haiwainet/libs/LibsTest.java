package com.brameria.haiwainet.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.WithServer;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.login.activity.PasswordLoginActivity;
import com.flyco.tablayout.ImgSlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library code kept as source, as the app's screens drive it. */
@RunWith(RobolectricTestRunner.class)
public class LibsTest extends WithServer {

    /** The home tab's channel tabs: one per channel from the server; tapping one shows its page. */
    @Test
    public void homeTabsFollowTheChannels() {
        MainActivity main = Screens.openMain();
        assertTrue(Screens.waitFor(() -> Screens.tree(main.getWindow().getDecorView()).contains("各国央行年末议息会议前瞻"), 15000));
        ImgSlidingTabLayout tabs = main.findViewById(R.id.layout_top);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        ViewPager pages = main.findViewById(R.id.viewpage);
        assertEquals(pages.getAdapter().getCount(), strip.getChildCount());
        assertEquals(String.valueOf(pages.getAdapter().getPageTitle(1)), ((TextView) strip.getChildAt(1)).getText().toString());
        strip.getChildAt(1).performClick();
        Screens.waitFor(() -> false, 300);
        assertEquals(1, pages.getCurrentItem());
    }

    /** The video tab's first row (com.brameria.hai.HaiCircleMyLikeHolder): the server's circles in its hot-circle card. */
    @Test
    public void videoTabTopCardShowsTheServersCircles() {
        MainActivity main = Screens.openMain();
        main.findViewById(R.id.bt_attention).performClick();
        assertTrue(Screens.waitFor(() -> server.log.stream().anyMatch(l -> l.contains("recommendCard"))
                && Screens.tree(main.getWindow().getDecorView()).contains("旅行圈"), 15000));
        View card = main.findViewById(R.id.hot_card);
        assertTrue(card.isShown());
        assertTrue(Screens.tree(card).contains("旅行圈"));
    }

    /** The country-code picker, as the password login screen opens it: the server's countries; a pick sets the code. */
    @Test
    public void countryCodePickerSetsTheLoginCode() {
        PasswordLoginActivity login = openCountryPicker();
        RecyclerView list = login.findViewById(R.id.cp_city_recyclerview);
        for (int n = 0; n < list.getChildCount(); n++)
            if (Screens.tree(list.getChildAt(n)).contains("日本")) list.getChildAt(n).findViewById(R.id.ll_country).performClick();
        Screens.waitFor(() -> false, 300);
        assertEquals("+81", ((TextView) login.findViewById(R.id.login_countrycode)).getText().toString());
    }

    /** Shown a second time through the picker's singleton (with the list it keeps), it lists each country once, as the first time. */
    @Test
    public void countryCodePickerShownAgainListsEachCountryOnce() {
        RecyclerView again = showAgain(openCountryPicker());
        assertEquals(server.list("countries").size() + 1, again.getAdapter().getItemCount());
    }

    /** With its location row turned off (isLocation(false)), the picker lists the countries alone, the first as an ordinary row. */
    @Test
    public void countryCodePickerWithoutTheLocationRowListsTheCountriesAlone() {
        PasswordLoginActivity login = openCountryPicker();
        com.zaaach.citypicker.citycode.CityCodePicker.getInstance().isLocation(false);
        try {
            RecyclerView list = showAgain(login);
            assertEquals(server.list("countries").size(), list.getAdapter().getItemCount());
            assertTrue(list.findViewHolderForAdapterPosition(0) instanceof com.zaaach.citypicker.citycode.CityCodeListAdapter.DefaultViewHolder);
        } finally {
            com.zaaach.citypicker.citycode.CityCodePicker.getInstance().isLocation(true);
        }
    }

    /** The picker that the system recreates (the screen turned) lists the countries again. */
    @Test
    public void aRecreatedCountryCodePickerListsTheCountriesAgain() {
        openCountryPicker();
        picker.recreate();
        Screens.waitFor(() -> false, 300);
        RecyclerView list = picker.get().findViewById(R.id.cp_city_recyclerview);
        assertEquals(server.list("countries").size() + 1, list.getAdapter().getItemCount());
    }

    /** The country-code picker when no country's index letter is A: it opens, lists the countries, and draws its section
     * headers again and again (drawn by Robolectric's native graphics). */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void countryCodePickerWithoutAnACountryOpens() {
        com.google.gson.JsonArray countries = server.list("countries"), seeded = countries.deepCopy();
        for (int n = countries.size() - 1; n >= 0; n--)
            if (countries.get(n).toString().contains("阿根廷")) countries.remove(n);
        try {
            RecyclerView list = openCountryPicker().findViewById(R.id.cp_city_recyclerview);
            list.scrollToPosition(0);
            Screens.waitFor(() -> false, 300);
            assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            for (int n = 0; n < 3; n++) list.draw(new android.graphics.Canvas(b));
        } finally {
            while (countries.size() > 0) countries.remove(0);
            countries.addAll(seeded);
        }
    }

    /** Shows the picker again through its singleton and returns the list of the picker shown last. */
    private RecyclerView showAgain(PasswordLoginActivity login) {
        com.zaaach.citypicker.citycode.CityCodePicker.getInstance().show();
        Screens.waitFor(() -> false, 300);
        java.util.List<androidx.fragment.app.Fragment> shown = login.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).requireView().findViewById(R.id.cp_city_recyclerview);
    }

    /** The password login screen that openCountryPicker opened last. */
    private org.robolectric.android.controller.ActivityController<PasswordLoginActivity> picker;

    /** Opens the country-code picker from the password login screen and waits for the server's countries, all listed. */
    private PasswordLoginActivity openCountryPicker() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class).putExtra("fromPage", -1)
                .putExtra("verifyType", "login").putExtra("countryCode", "86").putExtra("phoneNum", "").putExtra("agreement", false);
        PasswordLoginActivity login = (picker = Robolectric.buildActivity(PasswordLoginActivity.class, i).setup().visible()).get();
        login.findViewById(R.id.ll__countrycode).performClick();
        // the picker's first row (the located country) is as tall as the list: scroll down to the countries as a person would
        assertTrue(Screens.waitFor(() -> {
            RecyclerView l = login.findViewById(R.id.cp_city_recyclerview);
            if (l != null && l.getAdapter() != null) l.scrollToPosition(l.getAdapter().getItemCount() - 1);
            return Screens.tree(login.findViewById(R.id.login_container)).contains("日本");
        }, 10000));
        assertEquals(server.list("countries").size() + 1, ((RecyclerView) login.findViewById(R.id.cp_city_recyclerview)).getAdapter().getItemCount());
        return login;
    }
}
