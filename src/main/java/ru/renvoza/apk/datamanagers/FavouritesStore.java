/*
 * Keeps one favourites list as an Order, cached in memory and mirrored as Gson JSON under the key
 * "fav" in the "favPrefs" shared preferences. Each public method reaches the list through
 * getOrder, which loads or creates the cached Order on first use. Each changing method edits that
 * cached object and then calls updateStorage, which rewrites the whole JSON. The instance is a
 * single eager static, so all callers share one cached Order.
 */
package ru.renvoza.apk.datamanagers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.models.Order;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.utils.Log;

public class FavouritesStore {
    private static final String STORE = "favPrefs";
    private static FavouritesStore ourInstance = new FavouritesStore();

    public static FavouritesStore getInstance() {
        return ourInstance;
    }

    private FavouritesStore() {
    }

    private SharedPreferences getPrefs(){
        return AppMain.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
    /**
     * Null until the first getOrder call; nothing sets it back, so the preferences are read at
     * most once per instance.
     */
    private Order mOrder = null;

    public void clearFav() {
        getOrder().getProductList().clear();
        getOrder().setShopId(null);
        getOrder().setShopName(null);
        updateStorage();
    }

    public void addToFav(ProductInfo info) {

        // A product with count 0 is bumped to 1 before adding; if its ID is already listed,
        // Order.addProduct increments the existing entry instead, so adding the same ID twice
        // leaves one entry with count 2.
        if (info.getCount() == 0) {
            info.incCount();
        }
        getOrder().addProduct(info);
        updateStorage();
        printFav();
    }

    private void updateStorage() {
        Gson gson = new Gson();
        getPrefs().edit().putString("fav", gson.toJson(getOrder())).apply();
        printFav();
    }

    public Order getOrder() {
        if (mOrder != null) {
            return mOrder;
        }
        // An absent or empty string creates an empty Order and writes it back at once, so the key
        // exists from then on.
        String orderString = getPrefs().getString("fav", null);
        if (!TextUtils.isEmpty(orderString)) {
            mOrder = new Gson().fromJson(orderString, Order.class);
        } else {
            mOrder = new Order();
            Gson gson = new Gson();
            getPrefs().edit().putString("fav", gson.toJson(mOrder)).apply();
        }
        return mOrder;
    }

    public List<ProductInfo> getFavList() {
        return getOrder().getProductList();
    }

    public void deleteFav(int position) {
        getOrder().getProductList().remove(position);
        updateStorage();
    }

    public int getFavCount() {
        return getOrder().getOrderCount();
    }

    private void printFav() {
        Log.d("ORDER", getPrefs().getString("fav", null));
    }

    public boolean isInFavourites(ProductInfo info) {
        List<ProductInfo> list = getOrder().getProductList();
        boolean result = false;
        for (int i=0; i< list.size(); i++) {
            // IDs match case-insensitively here, while Order.addProduct compares them with exact
            // equals.
            if (list.get(i).getID().equalsIgnoreCase(info.getID())){
                result = true;
                break;
            }
        }
        return result;
    }

    public void deleteFromFav(ProductInfo productInfo) {
        List<ProductInfo> list = getOrder().getProductList();
        int index = -1;
        for (int i=0; i< list.size(); i++) {
            if (list.get(i).getID().equalsIgnoreCase(productInfo.getID())){
                index = i;
                break;
            }
        }
        // Nothing is written when no ID matches.
        if (index>=0) {
            getOrder().getProductList().remove(index);
            updateStorage();
        }
    }
}
