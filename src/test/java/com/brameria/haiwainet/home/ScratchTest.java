package com.brameria.haiwainet.home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.brameria.haiwainet.Screens;
import com.brameria.haiwainet.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    static stubserver.StubServer server;
    @org.junit.BeforeClass public static void st() throws Exception { server = new stubserver.StubServer(); server.start(); }
    @org.junit.AfterClass public static void sp() { server.stop(); }
    static void dump(android.view.View v, String ind) { String n = ""; try { n = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println("H " + ind + v.getClass().getSimpleName() + " " + n + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility());
        if (v instanceof android.view.ViewGroup && !(v instanceof androidx.viewpager.widget.ViewPager)) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  "); }
    @Test
    public void t() throws Exception {
        com.brameria.haiwainet.framework.spfs.SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).saveFirstProtocol();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> false, 6000);
        System.out.println("LOG " + server.log);
        android.view.ViewGroup vp = m.findViewById(com.brameria.haiwainet.R.id.viewpage);
        System.out.println("VP " + vp.getWidth() + "x" + vp.getHeight());
        for (int i = 0; i < vp.getChildCount(); i++) { android.view.View c = vp.getChildAt(i); androidx.recyclerview.widget.RecyclerView r = c.findViewById(com.brameria.haiwainet.R.id.recycler);
          System.out.println("PAGE " + i + " " + c.getWidth() + "x" + c.getHeight() + " rv " + (r == null ? null : r.getWidth() + "x" + r.getHeight() + " count " + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children " + r.getChildCount())); }
        for (androidx.fragment.app.Fragment f : m.getSupportFragmentManager().getFragments()) for (androidx.fragment.app.Fragment g : f.getChildFragmentManager().getFragments()) {
            System.out.println("FRAG " + g);
            if (g instanceof com.brameria.haiwainet.ui.home.fragment.RecommendFragment) { java.lang.reflect.Field fl = g.getClass().getDeclaredField("mList"); fl.setAccessible(true);
              for (Object o : (java.util.List) fl.get(g)) { com.brameria.haiwainet.ui.video.bean.BaseSearchBean b = (com.brameria.haiwainet.ui.video.bean.BaseSearchBean) o; System.out.println("ITEM " + b.getContentType() + " " + b.getTitle()); } } }
        System.out.println("TREE\n" + Screens.tree(m.getWindow().getDecorView()));
    }
}
