/*
 * Walks the catalog from sections through subcategories and a filtered product list to a product's
 * details. It checks how the details screen adds to the basket, toggles favourites and opens
 * where-to-buy, and how it refuses taps when loading failed. It also calls FilterView,
 * ListDialogFragment and four list adapters directly, without the server. Product names and prices
 * come from the server started by AppTest.
 */
package ru.renvoza.apk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.activity.ProductsActivity;
import ru.renvoza.apk.activity.SubCategoryActivity;
import ru.renvoza.apk.activity.WhereBuyActivity;
import ru.renvoza.apk.datamanagers.FavouritesStore;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.Filter;
import ru.renvoza.apk.models.FilterPrice;
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.PromoProduct;
import ru.renvoza.apk.models.SubCategory;
import ru.renvoza.apk.ui.adapters.MainSectionAdapter;
import ru.renvoza.apk.ui.adapters.OrderAdapter;
import ru.renvoza.apk.ui.adapters.PromoProductsAdapter;
import ru.renvoza.apk.ui.adapters.SubcategoryAdapter;
import ru.renvoza.apk.ui.fragments.dialogs.ListDialogFragment;
import ru.renvoza.apk.ui.view.FilterView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTest extends AppTest {

    /**
     * The shop id is read from UserStore at call time, so a test must call setShop before this.
     */
    private static ProductDetailsActivity details(String productId) {
        android.content.Intent intent = new android.content.Intent()
                .putExtras(ProductDetailsActivity.newInstance(productId, UserStore.getInstance().getShopId()));
        return start(ProductDetailsActivity.class, intent);
    }

    /**
     * Only PromoProduct items are counted. Each name ends with ';', so three products give three
     * ';'.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PromoProduct) names.append(((PromoProduct) item).getNAME()).append(';');
        }
        return names.toString();
    }

    @Test
    public void catalogLeadsFromSectionsThroughFilteredProductsToDetails() {
        // With no shop chosen, the catalog shows the general list of three sections.
        MainActivity main = main(2);
        assertEquals("Магазин не выбран. Отображается общий каталог", text(main.findViewById(R.id.tvShopName)));
        ListView sections = main.findViewById(R.id.lvCatalog);
        assertEquals(3, sections.getAdapter().getCount());
        assertEquals("Вино", ((MainSection) sections.getAdapter().getItem(0)).getNAME());
        // The click goes to the row view the adapter built, not to an item click on the list.
        click(sections.getAdapter().getView(0, null, sections));

        SubCategoryActivity subcategories = next(main, SubCategoryActivity.class);
        assertEquals("Вино", subcategories.getTitle().toString());
        clickItem((ListView) subcategories.findViewById(R.id.lvSubcategories), 0);

        ProductsActivity products = next(subcategories, ProductsActivity.class);
        ListView list = products.findViewById(R.id.lvCatalog);
        assertEquals("Кьянти Классико;Риоха Крианса;Мерло Кубани;", names(list));

        // ibFilters toggles the filter panel: the first tap opens it, and the next tap closes it
        // and reloads the list.
        click(products.findViewById(R.id.ibFilters));
        LinearLayout rows = products.findViewById(R.id.llAllFilters);
        click(rows.getChildAt(0));
        Fragment countries = products.getSupportFragmentManager().findFragmentByTag("123");
        // Item 2 of the country dialog chooses Spain. Only one of the three wines stays after the
        // panel closes.
        clickItem((ListView) countries.getView().findViewById(R.id.lvItems), 2);
        assertEquals("Испания", text(rows.getChildAt(0).findViewById(R.id.tvFilterValue)));
        click(products.findViewById(R.id.ibFilters));
        assertEquals("Риоха Крианса;", names(list));

        click(products.findViewById(R.id.ibFilters));
        click(rows.getChildAt(0));
        countries = products.getSupportFragmentManager().findFragmentByTag("123");
        // The country is changed to item 0 before the price pins move. Pins 0..40 set the minimum
        // label to 540 ₽, and only Мерло Кубани stays in the list.
        clickItem((ListView) countries.getView().findViewById(R.id.lvItems), 0);
        ((RangeBar) products.findViewById(R.id.rangebar)).setRangePinsByIndices(0, 40);
        assertEquals("540 ₽", text(products.findViewById(R.id.tvPriceMin)));
        click(products.findViewById(R.id.ibFilters));
        assertEquals("Мерло Кубани;", names(list));

        clickItem(list, 0);
        ProductDetailsActivity details = next(products, ProductDetailsActivity.class);
        assertEquals("Мерло Кубани", text(details.findViewById(R.id.tvProductName)));
        // The details screen shows the same 540 ₽ on its price button.
        assertEquals("540 ₽", text(details.findViewById(R.id.btnProductPrice)));
    }

    @Test
    public void detailsAddToBasketUpdateTheBadgeToggleFavouriteAndOpenWhereToBuy() {
        UserStore.getInstance().setShop("1", "Тверская, 12");
        ProductDetailsActivity details = details("1");
        assertEquals("В корзине: 0", details.getSupportActionBar().getSubtitle().toString());

        // With a shop chosen, the price button adds the product, toasts and raises the badge to 1.
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Товар добавлен в корзину", toast());
        assertEquals("1", OrderStore.getInstance().getProductIds());
        assertEquals("В корзине: 1", details.getSupportActionBar().getSubtitle().toString());

        ImageButton favourite = details.findViewById(R.id.ibFav);
        click(favourite);
        // Each tap swaps the drawable and the favourites list: one entry after the first tap, none
        // after the second.
        assertEquals(R.drawable.ic_favorite_active, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals("Кьянти Классико", FavouritesStore.getInstance().getFavList().get(0).getNAME());
        click(favourite);
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(FavouritesStore.getInstance().getFavList().isEmpty());

        click(details.findViewById(R.id.btnProductWhereBuy));
        WhereBuyActivity whereBuy = next(details, WhereBuyActivity.class);
        // Where-to-buy gets the product id as the "product" extra.
        assertEquals("1", whereBuy.getIntent().getStringExtra("product"));
    }

    @Test
    public void addingToBasketNeedsAShopAndAPriceAndAsksBeforeChangingTheShop() {
        // With no shop chosen, the price button only toasts, and nothing is added.
        ProductDetailsActivity details = details("1");
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Необходимо выбрать магазин", toast());
        assertEquals(0, OrderStore.getInstance().getOrderCount());

        UserStore.getInstance().setShop("1", "Тверская, 12");
        // The server's product 6 is refused with the no-price toast.
        details = details("6");
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Извините, этот товар бесценный. Мы не можем Вам его продать", toast());
        assertEquals(0, OrderStore.getInstance().getOrderCount());

        // The basket holds product 2 from shop 1, and then shop 2 is chosen. Adding product 1
        // first shows the "clear" dialog and leaves the basket as it was. Confirming replaces the
        // basket with product 1 under shop 2, and the screen stays open.
        OrderStore.getInstance().addToOrder(product("2", "Риоха Крианса", 990.0));
        OrderStore.getInstance().checkShop();
        UserStore.getInstance().setShop("2", "Арбат, 30");
        details = details("1");
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("2", OrderStore.getInstance().getProductIds());
        click(dialog(details.getSupportFragmentManager(), "clear").findViewById(R.id.btnDialogYes));
        assertEquals("1", OrderStore.getInstance().getProductIds());
        assertEquals("2", OrderStore.getInstance().getShopId());
        assertFalse(details.isFinishing());
    }

    /** Keeps every result that a dialog hands back. */
    public static class ResultTarget extends Fragment {
        final List<Integer> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(resultCode);
        }
    }

    /**
     * The country filter is set twice. The price row is hidden while the price is null and shown
     * once it is given.
     */
    @Test
    public void filterRowsAndPriceAreRebuiltWhenSetAgainAndAPickedValueIsOnlyReportedOnce() {
        Intent intent = new Intent().putExtras(ProductsActivity.newInstance("11", "Красное вино"));
        ProductsActivity products = start(ProductsActivity.class, intent);
        FilterView filters = products.findViewById(R.id.filterView);
        Gson gson = new Gson();
        List<Filter> countries = Arrays.asList(gson.fromJson("{NAME:'Страна',PARAM:'country',VALUES:['Италия']}", Filter.class));
        filters.setData(null, countries);
        assertEquals(View.GONE, products.findViewById(R.id.llPrice).getVisibility());
        filters.setData(gson.fromJson("{PARAM:'price',MIN:100,MAX:900}", FilterPrice.class), countries);
        assertEquals(View.VISIBLE, products.findViewById(R.id.llPrice).getVisibility());
        // One row after the second setData means the rows were rebuilt, not added to the old ones.
        assertEquals(1, ((LinearLayout) products.findViewById(R.id.llAllFilters)).getChildCount());

        ResultTarget target = new ResultTarget();
        // commitNow attaches the target at once, before the dialog is pointed at it.
        products.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        ListDialogFragment dialog = ListDialogFragment.getInstance(new String[]{"Не задано", "Италия"}, "Страна");
        dialog.setTargetFragment(target, 0);
        dialog.show(products.getSupportFragmentManager(), "list");
        settle();
        clickItem((ListView) dialog.getView().findViewById(R.id.lvItems), 1);
        // One tap on a value must give exactly one RESULT_OK.
        assertEquals(Arrays.asList(Activity.RESULT_OK), target.results);
    }

    @Test
    public void recycledRowsDropTheVolumeAndPriceOfTheItemBefore() {
        // Each adapter renders position 1 into the view it made for position 0. The second item
        // has no volume or price, so the joined texts must be empty, with nothing left from the
        // first item.
        Activity activity = Robolectric.setupActivity(Activity.class);
        Gson gson = new Gson();
        String full = "{NAME:'Кьянти',IMAGE_LINK:'/1.png',VOLUME:'0.75',PRICE:1290}";
        String bare = "{NAME:'Сыр',IMAGE_LINK:'/2.png'}";
        PromoProductsAdapter promo = new PromoProductsAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson(full, PromoProduct.class), gson.fromJson(bare, PromoProduct.class))));
        View row = promo.getView(1, promo.getView(0, null, null), null);
        assertEquals("", text(row.findViewById(R.id.tvProductVolume)) + text(row.findViewById(R.id.tvProductPrice))
                + text(row.findViewById(R.id.tvProductPriceNew)));

        SubcategoryAdapter subcategories = new SubcategoryAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson("{PROMO_ITEM:" + full + "}", SubCategory.class),
                gson.fromJson("{PROMO_ITEM:" + bare + "}", SubCategory.class))));
        row = subcategories.getView(1, subcategories.getView(0, null, null), null);
        assertEquals("", text(row.findViewById(R.id.tvSubCategoryItemMore)) + text(row.findViewById(R.id.tvSubCategoryItemPrice)));

        // Each section holds three promo items, and only the third slot's volume and price are
        // checked.
        MainSectionAdapter sections = new MainSectionAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson("{PROMO_ITEMS:[" + full + "," + full + "," + full + "]}", MainSection.class),
                gson.fromJson("{PROMO_ITEMS:[" + bare + "," + bare + "," + bare + "]}", MainSection.class))), null);
        row = sections.getView(1, sections.getView(0, null, null), null);
        assertEquals("", text(row.findViewById(R.id.tvMainItemVolume3)) + text(row.findViewById(R.id.tvMainItemPrice3)));

        OrderAdapter basket = new OrderAdapter(activity, new ArrayList<>(Arrays.asList(
                product("1", "Кьянти", 1290.0), product("2", "Сыр", null))), null);
        row = basket.getView(1, basket.getView(0, null, null), null);
        assertEquals("", text(row.findViewById(R.id.tvProductPrice)));
    }

    @Test
    public void detailsThatFailedToLoadIgnoreTapsAndALateAnswerIsDropped() throws Exception {
        // Opened with no shop and destroyed before the answer, the details screen must let that
        // late answer arrive without throwing.
        Intent intent = new Intent().putExtras(ProductDetailsActivity.newInstance("1", null));
        Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().pause().stop().destroy();
        settle();

        UserStore.getInstance().setShop("1", "Тверская, 12");
        // With getProductInfo answered by a 500, the three taps must add nothing to the basket or
        // favourites and start no activity.
        failing("getProductInfo");
        ProductDetailsActivity details = details("1");
        click(details.findViewById(R.id.btnProductPrice));
        click(details.findViewById(R.id.ibFav));
        click(details.findViewById(R.id.btnProductWhereBuy));
        assertEquals(0, OrderStore.getInstance().getOrderCount());
        assertTrue(FavouritesStore.getInstance().getFavList().isEmpty());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
