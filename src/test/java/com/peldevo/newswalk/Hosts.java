package com.peldevo.newswalk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldevo.newswalk.activity.MainActivity;
import com.peldevo.newswalk.constants.Constant;

import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

/** Test hosts: MainActivity with a tab code configured in the third slot, or a plain activity. */
public class Hosts {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** MainActivity with the 挑战 slot's code set to tabCode (read once, when the tabs are built), that tab shown. */
    public static MainActivity tab(int tabCode) {
        int configured = Constant.stepTabCode;
        Constant.stepTabCode = tabCode;
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            Constant.stepTabCode = configured;
        }
        select(main, 2);
        return main;
    }

    public static void select(MainActivity main, int slot) {
        ((BottomNavigationView) main.findViewById(R.id.home_menuView)).setSelectedItemId(slot);
        idle();
    }

    public static <F extends Fragment> F plain(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    public static String url(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }
}
