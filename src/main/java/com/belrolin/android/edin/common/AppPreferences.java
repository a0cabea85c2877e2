/*
 * Reads and writes the app's settings in the default SharedPreferences, taking every key and
 * default as a resource id that is turned into text or a boolean before use. Getters read straight
 * from the stored preferences. Put methods stage values on the single editor held by the instance
 * and mostly return the instance for chaining. Nothing is saved until apply() is called. Site ids
 * are stored as strings and parsed back to long, and the saved user is kept as its combined
 * credentials string.
 */
package com.belrolin.android.edin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.belrolin.android.edin.R;

public class AppPreferences {

    /**
     * Builds a fresh instance on each call, each with its own editor, so apply() must be called on
     * the same instance that staged the changes.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    private final SharedPreferences prefs;
    /**
     * Shared by every put method; staged values stay pending here until apply().
     */
    private final SharedPreferences.Editor editor;
    /**
     * Turns the resource ids the methods take for keys and defaults into actual key strings and
     * default values.
     */
    private final Resources res;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        res = context.getResources();
    }

    /**
     * Longs are kept as strings with a string-resource default, and a stored value that is not a
     * decimal long makes Long.parseLong throw NumberFormatException.
     */
    private long getLongPreference(int prefKey, int prefDefault) {
        return Long.parseLong(getStringPreference(prefKey, prefDefault));
    }

    private AppPreferences putLongPreference(int prefKey, long value) {
        editor.putString(res.getString(prefKey), String.valueOf(value));
        return this;
    }

    private boolean getBooleanPreference(int prefKey, int prefDefault) {
        return prefs.getBoolean(res.getString(prefKey), res.getBoolean(prefDefault));
    }

    private AppPreferences putBooleanPreference(int prefKey, boolean value) {
        editor.putBoolean(res.getString(prefKey), value);
        return this;
    }

    private String getStringPreference(int prefKey, int prefDefault) {
        return prefs.getString(res.getString(prefKey), res.getString(prefDefault));
    }

    private AppPreferences putStringPreference(int prefKey, String value) {
        editor.putString(res.getString(prefKey), value);
        return this;
    }

    public void apply() { editor.apply(); }

    public boolean getFirstUse() {
        return getBooleanPreference(R.string.key_first_use, R.bool.default_first_use);
    }

    public AppPreferences putFirstUse(boolean value) {
        return putBooleanPreference(R.string.key_first_use, value);
    }

    public boolean getSaveLogin() {
        return getBooleanPreference(R.string.key_save_login, R.bool.default_save_login);
    }

    public AppPreferences putSaveLogin(boolean value) {
        return putBooleanPreference(R.string.key_save_login, value);
    }

    public long getCurrentSiteId() {
        return getLongPreference(R.string.key_current_site, R.string.default_current_site);
    }

    public AppPreferences putCurrentSiteId(long value) {
        return putLongPreference(R.string.key_current_site, value);
    }

    /**
     * Writes the default site id into the editor only, so like the put methods it takes effect
     * after apply().
     */
    public void clearCurrentSiteId() {
        putCurrentSiteId(Long.parseLong(res.getString(R.string.default_current_site)));
    }

    public UserCredentials getSavedUser() {
        String credentials = getStringPreference(R.string.key_current_user_name, R.string.default_current_user_name);
        // An empty stored string, as written by putSavedUser(null), gives GUEST_USER instead of
        // being parsed.
        return (credentials.isEmpty()) ? UserCredentials.GUEST_USER : new UserCredentials(credentials);
    }

    public AppPreferences putSavedUser(UserCredentials value) {
        return putStringPreference(R.string.key_current_user_name, (value != null) ? value.getCredentials() : "");
    }

    public boolean getSceneSettingWarning() {
        return getBooleanPreference(R.string.key_scene_setting_warning, R.bool.default_scene_setting_warning);
    }

    /**
     * Unlike the other put methods it returns nothing, so it cannot be chained before apply().
     */
    public void putSceneSettingWarning(boolean value) {
        putBooleanPreference(R.string.key_scene_setting_warning, value);
    }
}
