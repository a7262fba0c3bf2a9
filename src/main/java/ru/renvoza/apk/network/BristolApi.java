package ru.renvoza.apk.network;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.renvoza.apk.models.ArchiveOrdersResponse;
import ru.renvoza.apk.models.CurrentOrdersResponse;
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.OrderCreate;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.models.Registration;
import ru.renvoza.apk.models.ResponseStatus;
import ru.renvoza.apk.models.ShopGeo;
import ru.renvoza.apk.models.SubCategory;
import ru.renvoza.apk.models.User;

public interface BristolApi {

    /**
     * Returns the raw response body for the caller to parse. The other calls are converted into
     * model types.
     */
    @GET(Constants.GET_PROPERTIES_LIST)
    Call<ResponseBody> getFilters(@Query("id") String categoryId);

    /**
     * Получить информацию по конкретному продукту
     *
     * @param productId Id продукта
     * @param storeId   id магазина
     */
    @GET(Constants.PRODUCT_INFO)
    Call<ProductInfo> getProductInfo(@Query("id") String productId,
                                     @Query("shopId") String storeId);

    /**
     * Получить информацию по конкретному продукту
     *
     * @param productId код продукта
     */
    @GET(Constants.PRODUCT_INFO_BY_CODE)
    Call<ProductInfo> getProductInfoByCode(@Query("code") String productId);

    /**
     * Получить кратукую информацию по основным разделам
     */
    @GET(Constants.MAIN_SECTIONS)
    Call<List<MainSection>> getMainSections();

    /**
     * Получить список акционных товаров
     */
    @GET(Constants.GET_PROMO_PRODUCTS)
    Call<List<PromoProduct>> getPromoProducts(@Query("id") String storeId, @Query("skip") Integer skip, @Query("limit") Integer limit);

    /**
     * Sends no parameters beyond the request name already in the path.
     */
    @GET(Constants.GET_PROMO_PRODUCT)
    Call<ProductInfo> getPromoProduct();


    /**
     * Получить меню по категории
     *
     * @param categoryId id категории
     */
    @GET(Constants.PRODUCT_LIST)
    Call<List<PromoProduct>> getProducts(@Query("id") String categoryId,
                                         @Query("skip") Integer skip,
                                         @Query("limit") Integer limit,
                                         @QueryMap Map<String, String> properties);

    /**
     * Получить меню по категории из определенного магазина
     *
     * @param categoryId id категории
     */
    @GET(Constants.PRODUCT_LIST_BY_SHOP)
    Call<List<PromoProduct>> getProductsByShop(@Query("id") String categoryId,
                                               @Query("shopId") String storeId,
                                               @Query("skip") Integer skip,
                                               @Query("limit") Integer limit,
                                               @QueryMap Map<String, String> properties);


    /**
     * Получить подкатегории по ID
     *
     * @param mainSectionId id основного раздела
     */
    @GET(Constants.GET_SUBCATEGORY)
    Call<List<SubCategory>> getSubcategory(@Query("id") String mainSectionId);

    /**
     * Получить список ближайших магазинов
     *
     * @param latitude  широта положения
     * @param longitude долгота положения
     */
    @GET(Constants.SHOPS_BY_GEO)
    Call<List<ShopGeo>> getShopsByGeo(@Query("latitude") String latitude,
                                      @Query("longitude") String longitude,
                                      @Query("skip") Integer skip,
                                      @Query("limit") Integer limit);

    /**
     * Получить список ближайших магазинов по ID товара
     *
     * @param productId id товара
     * @param latitude  широта положения
     * @param longitude долгота положения
     */
    @GET(Constants.GET_SHOPS_WITH_PRODUCT)
    Call<List<ShopGeo>> getShopsWithProduct(@Query("id") String productId,
                                            @Query("latitude") String latitude,
                                            @Query("longitude") String longitude,
                                            @Query("skip") Integer skip,
                                            @Query("limit") Integer limit);

    /**
     * Получить корзину по ID пользователя
     *
     * @param userId id пользователя
     */
    @GET(Constants.GET_CURRENT_ORDERS)
    Call<CurrentOrdersResponse> getCurrentOrders(@Query("id") String userId,
                                                 @Query("token") String token);

    /**
     * Получить список архивных заказов по ID пользователя
     *
     * @param userId id пользователя
     */
    @GET(Constants.GET_ARCHIVE_ORDERS)
    Call<ArchiveOrdersResponse> getArchiveOrders(@Query("id") String userId,
                                                 @Query("token") String token);

    /**
     * Создание заказа
     *
     * @param storeId ID магазина
     */
    @GET(Constants.CREATE_ORDER)
    Call<OrderCreate> createOrder(@Query("id") String userId,
                                  @Query("token") String token,
                                  @Query("storeId") String storeId,
                                  @Query("productIds") String productIds);

    /**
     * Удалить заказ
     *
     * @param userId  id пользователя
     * @param orderId id заказав
     */
    @GET(Constants.DELETE_ORDER)
    Call<ResponseStatus> deleteOrder(@Query("id") String userId,
                                     @Query("token") String token,
                                     @Query("orderId") String orderId);

    /**
     * Создание заказа
     *
     * @param storeId ID магазина
     * @param name    Имя пользователя
     * @param phone   Телефон пользователя
     * @param mail    Емайл пользователя
     */
    @GET(Constants.CREATE_ORDER_WITHOUT_AUTH)
    Call<OrderCreate> createOrderNoAuth(@Query("storeId") String storeId,
                                        @Query("name") String name,
                                        @Query("phone") String phone,
                                        @Query("mail") String mail,
                                        @Query("productIds") String productIds);

    /**
     * Поиск товаров
     */
    @GET(Constants.GET_PRODUCT_BY_SEARCH)
    Call<List<PromoProduct>> getProductsBySearch(@Query("search") String text,
                                                 @Query("skip") Integer skip,
                                                 @Query("limit") Integer limit);

    /**
     * The token goes with the user id, as in the other per-user calls.
     */
    @GET(Constants.GET_USER_DATA)
    Call<User> getUserData(@Query("id") String userId,
                           @Query("token") String token);

    /**
     * Every POST goes to the bare "/API/" path and names its operation in the "request" form
     * field, not in the URL. The caller supplies that value. Fields are sent form-url-encoded.
     */
    @FormUrlEncoded
    @POST(Constants.POST_EMPTY)
    Call<Registration> registration(@Field("request") String request,
                                    @Field("name") String name,
                                    @Field("mail") String mail,
                                    @Field("phone") String phone,
                                    @Field("password") String password);

    /**
     * This has the same path and fields as loginByCard. Only the "request" value passed by the
     * caller tells the two apart. The "login" field takes either a mail or a phone.
     */
    @FormUrlEncoded
    @POST(Constants.POST_EMPTY)
    Call<Registration> login(@Field("request") String request,
                             @Field("login") String mail_or_phone,
                             @Field("password") String password);

    /**
     * This has the same shape as login, so a change to the fields of one should be made in both.
     */
    @FormUrlEncoded
    @POST(Constants.POST_EMPTY)
    Call<Registration> loginByCard(@Field("request") String request,
                                   @Field("login") String mail_or_phone,
                                   @Field("password") String password);

    /**
     * Returns bare strings, not model objects.
     */
    @GET(Constants.REGIONS)
    Call<List<String>> getRegions();

    /**
     * The region is sent under the query name "reg".
     */
    @GET(Constants.CITIES_BY_REG)
    Call<List<String>> getCities(@Query("reg") String region);

    /**
     * The parameter is named id but is sent as "city".
     */
    @GET(Constants.GET_SHOPS_BY_CITY)
    Call<List<ShopGeo>> getShopsByCity(@Query("city") String id);
}
