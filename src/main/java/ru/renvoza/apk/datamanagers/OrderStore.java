/*
 * Holds the shopping order: one Order cached in memory and saved as Gson JSON under the key
 * "order" in "orderPrefs", together with the shop it belongs to. getOrder loads or creates the
 * cached Order once, and each change is followed by updateStorage, which rewrites the full JSON.
 * checkShop ties the order to the shop stored in UserStore, and getProductIds flattens the
 * contents into a comma-separated ID list with one entry per unit.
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

public class OrderStore {
    private static final String STORE = "orderPrefs";
    private static OrderStore ourInstance = new OrderStore();

    public static OrderStore getInstance() {
        return ourInstance;
    }

    private OrderStore() {
    }

    private SharedPreferences getPrefs(){
        return AppMain.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
    /**
     * Null until the first getOrder call; afterwards the preferences are not reread.
     */
    private Order mOrder = null;

    public void clearOrder() {
        getOrder().getProductList().clear();
        getOrder().setShopId(null);
        getOrder().setShopName(null);
        updateStorage();
    }

    public void addToOrder(ProductInfo info) {

        if (info.getCount() == 0) {
            info.incCount();
        }
        getOrder().addProduct(info);
        updateStorage();
        printOrder();
    }

    private void updateStorage() {
        Gson gson = new Gson();
        getPrefs().edit().putString("order", gson.toJson(getOrder())).apply();
        printOrder();
    }

    public Order getOrder() {
        if (mOrder != null) {
            return mOrder;
        }
        String orderString = getPrefs().getString("order", null);
        if (!TextUtils.isEmpty(orderString)) {
            mOrder = new Gson().fromJson(orderString, Order.class);
        } else {
            mOrder = new Order();
            Gson gson = new Gson();
            getPrefs().edit().putString("order", gson.toJson(mOrder)).apply();
        }
        return mOrder;
    }

    public List<ProductInfo> getOrderList() {
        return getOrder().getProductList();
    }

    /**
     * Positions index getProductList directly, so an out-of-range position throws; the value
     * returned is the count after saving.
     */
    public int incProduct(int position) {
        getOrder().getProductList().get(position).incCount();
        updateStorage();
        return getOrder().getProductList().get(position).getCount();
    }

    /**
     * decCount stops at 0, so decrementing a zero count leaves it at 0 and keeps the entry in the
     * list.
     */
    public int decProduct(int position) {
        getOrder().getProductList().get(position).decCount();
        updateStorage();
        return getOrder().getProductList().get(position).getCount();
    }

    public void deleteProduct(int position) {
        getOrder().getProductList().remove(position);
        updateStorage();
    }

    public int getOrderCount() {
        return getOrder().getOrderCount();
    }

    private void printOrder() {
        Log.d("ORDER", getPrefs().getString("order", null));
    }

    public Double getSumm() {
        return getOrder().getSumm();
    }

    public String getShopName() {
        return getOrder().getShopName();
    }

    public String getShopId() {
        return getOrder().getShopId();
    }

    public void setShop(String shopId, String shopName) {
        getOrder().setShopId(shopId);
        getOrder().setShopName(shopName);
        updateStorage();
    }

    /**
     * An order without a shop ID adopts the UserStore shop and returns true; otherwise it returns
     * whether the order's shop ID equals the UserStore one, compared case-sensitively.
     */
    public boolean checkShop() {

        if (TextUtils.isEmpty(getOrder().getShopId())) {
            getOrder().setShopId(UserStore.getInstance().getShopId());
            getOrder().setShopName(UserStore.getInstance().getShopName());
            updateStorage();
            return true;
        } else {
            return getOrder().getShopId().equals(UserStore.getInstance().getShopId());
        }
    }

    public String getProductIds() {
        String result = "";
        List<ProductInfo> list = getOrder().getProductList();
        for (int i = 0; i < list.size(); i++) {
            ProductInfo info =  list.get(i);
            // Each ID is repeated count times: entries A with count 2 and B with count 1 build
            // ",A,A,B".
            for (int j=0; j<info.getCount(); j++) {
                result += ","+ info.getID();
            }
        }
        // Only the leading comma is removed, giving "A,A,B"; an empty order returns an empty
        // string.
        if (!TextUtils.isEmpty(result)) result = result.replaceFirst(",", "");
        return result;
    }
}
