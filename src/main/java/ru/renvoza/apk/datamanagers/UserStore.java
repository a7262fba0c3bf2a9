/*
 * Reads and writes login data, a card value, the chosen shop and a tutorial flag in two
 * shared-preference files, "userPrefs" and "shopPrefs". Nothing is cached; each call opens the
 * preferences through getPrefs and reads or applies values directly.
 */
package ru.renvoza.apk.datamanagers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ru.renvoza.apk.AppMain;

public class UserStore {
    private static final String USER_STORE = "userPrefs";
    /**
     * The key "id" is used in both files; the user ID and shop ID stay apart only because they
     * live in different preference files.
     */
    private static final String USER_STORE_ID = "id";
    private static final String USER_STORE_TOKEN = "token";


    private static final String SHOP_STORE = "shopPrefs";
    private static final String SHOP_ID = "id";
    private static final String SHOP_NAME = "name";
    public static final String TUTORIAL_WATCHED = "tutorialWatched";

    private static UserStore ourInstance = new UserStore();

    public static UserStore getInstance() {
        return ourInstance;
    }

    private UserStore() {
    }

    public String getUserId(){
        return getPrefs(USER_STORE).getString(USER_STORE_ID, null);
    }
    public String getUserToken(){
        return getPrefs(USER_STORE).getString(USER_STORE_TOKEN, null);
    }


    /**
     * Each value is applied in its own edit; apply updates memory at once and writes to disk in
     * the background.
     */
    public void setUser(String id, String token) {
        SharedPreferences userPrefs = getPrefs(USER_STORE);
        userPrefs.edit().putString(USER_STORE_ID, id).apply();
        userPrefs.edit().putString(USER_STORE_TOKEN, token).apply();
    }

    public String getCard() {
        return getPrefs(USER_STORE).getString("card", null);
    }

    public void setCard(String card) {
        getPrefs(USER_STORE).edit().putString("card", card).apply();
    }


    private SharedPreferences getPrefs(String pref_name) {
        return AppMain.getContext().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
    }

    /**
     * Logged in means a non-empty stored ID, so logout, which stores "", makes this false without
     * removing the key.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getPrefs(USER_STORE).getString(USER_STORE_ID, null));
    }

    /**
     * The token is also set to "" and null is stored for the card; the shop and tutorial flag stay
     * as they were.
     */
    public void logout() {
        setUser("", "");
        setCard(null);
    }

    public void setShop(String shopId, String shopName) {
        getPrefs(SHOP_STORE).edit().putString(SHOP_ID, shopId).apply();
        getPrefs(SHOP_STORE).edit().putString(SHOP_NAME, shopName).apply();
    }

    public boolean isShopSetted() {
        return !TextUtils.isEmpty(getPrefs(SHOP_STORE).getString(SHOP_ID, null));
    }

    public String getShopId(){
        return getPrefs(SHOP_STORE).getString(SHOP_ID, null);
    }

    public String getShopName(){
        return getPrefs(SHOP_STORE).getString(SHOP_NAME, null);
    }


    /**
     * Kept in the user file, so logout does not reset it.
     */
    public void tutorialWatched() {
        getPrefs(USER_STORE).edit().putBoolean(TUTORIAL_WATCHED, true).apply();
    }

    public boolean isTutorialWatched() {
        return getPrefs(USER_STORE).getBoolean(TUTORIAL_WATCHED, false);
    }
}
