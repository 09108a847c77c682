/*
 * Stores two settings in a private SharedPreferences file: a first-launch flag that reads true
 * until set, and a reader-mode code that reads 0 until set. The constructor fills the preferences
 * handle and the editor, so it must run before any getter or setter; each setter saves with
 * commit, which writes before returning.
 */
package com.brameria.haiwainet.ui.main;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private static final String PREF_NAME = "intro_slider";

    /**
     * Static, so all instances share one handle, and each new instance's constructor reassigns it.
     */
    private static SharedPreferences pref;
    private Context _context;
    // shared pref mode
    private int PRIVATE_MODE = 0;
    private SharedPreferences.Editor editor;
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public static final String READDER_MODE = "KEY_READER_MODE";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public int getReaderModeCode(){
        return pref.getInt(READDER_MODE,0);
    }

    public void setReaderModeCode(int code){
        editor.putInt(READDER_MODE,code);
        editor.commit();
    }

}
