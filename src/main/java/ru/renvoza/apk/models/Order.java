/*
 * Holds a product list with a shop ID and name, and derives totals from it: a unit count and a
 * price sum, both weighted by each item's count. OrderStore and FavouritesStore serialize this
 * object as their stored JSON.
 */
package ru.renvoza.apk.models;

import java.util.ArrayList;
import java.util.List;

import ru.renvoza.apk.utils.Log;

public class Order {
    private List<ProductInfo> mProductList = new ArrayList<>();
    private String shopId;
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ProductInfo> getProductList() {
        return mProductList;
    }

    public void setProductList(List<ProductInfo> productList) {
        mProductList = productList;
    }

    /**
     * Entries merge by exact ID equality: a known ID raises that entry's count by one, whatever
     * the passed object's count, and the passed object is not kept.
     */
    public void addProduct(ProductInfo info) {
        for (int i = 0; i < mProductList.size(); i++) {
            if (mProductList.get(i).getID().equals(info.getID())) {
                mProductList.get(i).incCount();
                return;
            }
        }
        mProductList.add(info);
    }

    public int getOrderCount() {
        int res = 0;
        for (int i = 0; i < mProductList.size(); i++) {
            res += mProductList.get(i).getCount();
        }
        Log.d("Order", "getOrderCount: " + res);
        return res;
    }

    /**
     * Sums PRICE times count: prices 10.0 and 2.5 with counts 2 and 4 give 20.0 + 10.0 = 30.0.
     */
    public Double getSumm() {
        Double res = 0D;
        for (int i = 0; i < mProductList.size(); i++) {
            res += mProductList.get(i).getPRICE()* mProductList.get(i).getCount();
        }
        Log.d("Order", "Calc Summ: " + res);
        return res;
    }
}
