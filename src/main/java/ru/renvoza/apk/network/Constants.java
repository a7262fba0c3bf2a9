/*
 * Defines the request paths that the Retrofit interface BristolApi puts in its annotations, plus
 * one shared-preferences key. Each GET path names the server operation in a request query
 * parameter, and Retrofit appends the method's own @Query values after it, so getRegions calls
 * /API/?request=getRegions and getCities adds &reg=... to its path. Because every path begins with
 * a slash, Retrofit resolves it against the host root of the base URL.
 */
package ru.renvoza.apk.network;

public class Constants {

    public static final String SERVER = "https://shop.example/";
    public static final String API = "/API/";
    /**
     * Shared-preferences key under which MyFirebaseInstanceIDService stores the refreshed push
     * token.
     */
    public static final String FIREBASE_TOKEN = "firebase token";

    public static final String CITIES_BY_REG = "/API/?request=getCitiesByReg";
    public static final String CREATE_ORDER = "/API/?request=createOrder";
    public static final String CREATE_ORDER_WITHOUT_AUTH = "/API/?request=createOrderWithoutReg";
    public static final String DELETE_ORDER = "/API/?request=deleteOrder";
    public static final String GET_ARCHIVE_ORDERS = "/API/?request=getOrdersByUserId";
    public static final String GET_CURRENT_ORDERS = "/API/?request=getBasketsByUserId";
    public static final String GET_PRODUCT_BY_SEARCH = "/API/?request=getProductsBySearch";
    public static final String GET_PROMO_PRODUCT = "/API/?request=getPromoProduct";
    public static final String GET_PROMO_PRODUCTS = "/API/?request=getSaleProductsList";
    public static final String GET_PROPERTIES_LIST = "/API/?request=getPropertiesList";
    public static final String GET_SHOPS_BY_CITY = "/API/?request=getShopsByCity";
    public static final String GET_SHOPS_WITH_PRODUCT = "/API/?request=getShopsByGeo2";
    public static final String GET_SUBCATEGORY = "/API/?request=getSubSections";
    public static final String GET_USER_DATA = "/API/?request=getUserData";
    public static final String MAIN_SECTIONS = "/API/?request=getMainSections";
    /**
     * POST target with no request parameter: registration and the two login calls send the
     * operation name in their request form field instead.
     */
    public static final String POST_EMPTY = "/API/";
    public static final String PRODUCT_INFO = "/API/?request=getProductInfo";
    public static final String PRODUCT_INFO_BY_CODE = "/API/?request=getProductInfoByCode";
    public static final String PRODUCT_LIST = "/API/?request=getProductsList";
    public static final String PRODUCT_LIST_BY_SHOP = "/API/?request=getProductsListByShop";
    public static final String REGIONS = "/API/?request=getRegions";
    public static final String SHOPS_BY_GEO = "/API/?request=getShopsByGeo";
}
