package ru.renvoza.apk;

import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.appyvet.rangebar.RangeBar;

import org.junit.Test;

import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.activity.ProductsActivity;
import ru.renvoza.apk.activity.SubCategoryActivity;
import ru.renvoza.apk.activity.WhereBuyActivity;
import ru.renvoza.apk.datamanagers.FavouritesStore;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.MainSection;
import ru.renvoza.apk.models.PromoProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogTest extends AppTest {

    private static ProductDetailsActivity details(String productId) {
        android.content.Intent intent = new android.content.Intent()
                .putExtras(ProductDetailsActivity.newInstance(productId, UserStore.getInstance().getShopId()));
        return start(ProductDetailsActivity.class, intent);
    }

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
        MainActivity main = main(2);
        assertEquals("Магазин не выбран. Отображается общий каталог", text(main.findViewById(R.id.tvShopName)));
        ListView sections = main.findViewById(R.id.lvCatalog);
        assertEquals(3, sections.getAdapter().getCount());
        assertEquals("Вино", ((MainSection) sections.getAdapter().getItem(0)).getNAME());
        click(sections.getAdapter().getView(0, null, sections));

        SubCategoryActivity subcategories = next(main, SubCategoryActivity.class);
        assertEquals("Вино", subcategories.getTitle().toString());
        clickItem((ListView) subcategories.findViewById(R.id.lvSubcategories), 0);

        ProductsActivity products = next(subcategories, ProductsActivity.class);
        ListView list = products.findViewById(R.id.lvCatalog);
        assertEquals("Кьянти Классико;Риоха Крианса;Мерло Кубани;", names(list));

        click(products.findViewById(R.id.ibFilters));
        LinearLayout rows = products.findViewById(R.id.llAllFilters);
        click(rows.getChildAt(0));
        Fragment countries = products.getSupportFragmentManager().findFragmentByTag("123");
        clickItem((ListView) countries.getView().findViewById(R.id.lvItems), 2);
        assertEquals("Испания", text(rows.getChildAt(0).findViewById(R.id.tvFilterValue)));
        click(products.findViewById(R.id.ibFilters));
        assertEquals("Риоха Крианса;", names(list));

        click(products.findViewById(R.id.ibFilters));
        click(rows.getChildAt(0));
        countries = products.getSupportFragmentManager().findFragmentByTag("123");
        clickItem((ListView) countries.getView().findViewById(R.id.lvItems), 0);
        ((RangeBar) products.findViewById(R.id.rangebar)).setRangePinsByIndices(0, 40);
        assertEquals("540 ₽", text(products.findViewById(R.id.tvPriceMin)));
        click(products.findViewById(R.id.ibFilters));
        assertEquals("Мерло Кубани;", names(list));

        clickItem(list, 0);
        ProductDetailsActivity details = next(products, ProductDetailsActivity.class);
        assertEquals("Мерло Кубани", text(details.findViewById(R.id.tvProductName)));
        assertEquals("540 ₽", text(details.findViewById(R.id.btnProductPrice)));
    }

    @Test
    public void detailsAddToBasketUpdateTheBadgeToggleFavouriteAndOpenWhereToBuy() {
        UserStore.getInstance().setShop("1", "Тверская, 12");
        ProductDetailsActivity details = details("1");
        assertEquals("В корзине: 0", details.getSupportActionBar().getSubtitle().toString());

        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Товар добавлен в корзину", toast());
        assertEquals("1", OrderStore.getInstance().getProductIds());
        assertEquals("В корзине: 1", details.getSupportActionBar().getSubtitle().toString());

        ImageButton favourite = details.findViewById(R.id.ibFav);
        click(favourite);
        assertEquals(R.drawable.ic_favorite_active, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertEquals("Кьянти Классико", FavouritesStore.getInstance().getFavList().get(0).getNAME());
        click(favourite);
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(FavouritesStore.getInstance().getFavList().isEmpty());

        click(details.findViewById(R.id.btnProductWhereBuy));
        WhereBuyActivity whereBuy = next(details, WhereBuyActivity.class);
        assertEquals("1", whereBuy.getIntent().getStringExtra("product"));
    }

    @Test
    public void addingToBasketNeedsAShopAndAPriceAndAsksBeforeChangingTheShop() {
        ProductDetailsActivity details = details("1");
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Необходимо выбрать магазин", toast());
        assertEquals(0, OrderStore.getInstance().getOrderCount());

        UserStore.getInstance().setShop("1", "Тверская, 12");
        details = details("6");
        click(details.findViewById(R.id.btnProductPrice));
        assertEquals("Извините, этот товар бесценный. Мы не можем Вам его продать", toast());
        assertEquals(0, OrderStore.getInstance().getOrderCount());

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
}
