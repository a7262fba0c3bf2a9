/*
 * Drives the promotions, search and barcode-scanner screens under Robolectric using the helpers
 * inherited from AppTest: start screens, click views, call settle() and read the last toast. Each
 * test walks a chain of screens. An activity opened by a click is fetched with next() and
 * inspected before the next click, so every step depends on the one before it. The last test runs
 * the same flows with the named requests set to fail. It expects the server-error toast, an empty
 * list, and for the scanner no new activity and no finish.
 */
package ru.renvoza.apk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zbar.ZBarScannerView;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.activity.PromoProductsActivity;
import ru.renvoza.apk.activity.PromoSubCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromoSearchScanTest extends AppTest {

    @Test
    public void promotionsLeadFromSectionsToDiscountedProductsAndDetails() {
        MainActivity main = main(1);
        ListView sections = main.findViewById(R.id.lvCatalog);
        // The promotions catalog lists three sections, and tapping the first section's row opens
        // its subcategories.
        assertEquals(3, sections.getAdapter().getCount());
        // The row is built fresh from the adapter and clicked directly. Only a listener set on the
        // row view itself can react, not the ListView's item-click listener, so section rows must
        // carry their own.
        click(sections.getAdapter().getView(0, null, sections));

        PromoSubCategoryActivity subcategories = next(main, PromoSubCategoryActivity.class);
        ListView subList = subcategories.findViewById(R.id.lvSubcategories);
        assertEquals("Красное вино", text(subList.getChildAt(0).findViewById(R.id.tvSubCategoryName)));
        clickItem(subList, 0);

        PromoProductsActivity products = next(subcategories, PromoProductsActivity.class);
        assertEquals("Красное вино", products.getTitle().toString());
        ListView list = products.findViewById(R.id.lvCatalog);
        // Footer views are subtracted so that only product rows are counted.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The old price 1290.00 minus 10% gives the new price 1161.00. Prices are shown with two
        // decimals, then a space and the ₽ sign.
        assertEquals("1290.00 ₽", text(list.getChildAt(0).findViewById(R.id.tvProductPrice)));
        assertEquals("1161.00 ₽", text(list.getChildAt(0).findViewById(R.id.tvProductPriceNew)));
        assertEquals("490.00 ₽", text(list.getChildAt(1).findViewById(R.id.tvProductPriceNew)));

        // The second product row opens the details of Мерло Кубани.
        clickItem(list, 1);
        ProductDetailsActivity details = next(products, ProductDetailsActivity.class);
        assertEquals("Мерло Кубани", text(details.findViewById(R.id.tvProductName)));
    }

    @Test
    public void searchNeedsThreeCharactersAndLoadsMoreAsTheListScrolls() {
        MainActivity main = main(5);
        EditText search = main.findViewById(R.id.etSearch);
        ListView list = main.findViewById(R.id.lvSearch);
        // " пи " is four characters but only two after trimming, so the length check must trim
        // before it counts; the toast then asks for at least 3 characters.
        type(search, " пи ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("Введите не меньше 3 символов", toast());
        assertTrue(list.getAdapter().isEmpty());

        type(search, "пиво");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The first page of results holds 20 product rows.
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
        // Selecting row 19, the last of the first page, scrolls to the end and should fetch the
        // next page; its two extra results make 22.
        list.setSelection(19);
        settle();
        assertEquals(22, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Row 21 is the last row of the second page, so this also checks that the appended results
        // open correctly.
        clickItem(list, 21);
        assertEquals("Пиво Баварское тёмное", text(next(main, ProductDetailsActivity.class).findViewById(R.id.tvProductName)));
    }

    @Test
    public void aScannedBarcodeOpensItsProductAndANonNumericCodeIsRefused() {
        MainActivity main = main(6);
        // The scanner view must be the first child of content_frame for this cast to hold.
        ZBarScannerView scanner = (ZBarScannerView) ((RelativeLayout) main.findViewById(R.id.content_frame)).getChildAt(0);
        // A URL is not a numeric product code: it is refused with a toast, no activity starts and
        // the scanner screen stays open.
        scanner.onCodeDecoded("http://shop");
        settle();
        assertEquals("Этот код не похож на штрихкод товара", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // A 13-digit code opens the product's details and finishes MainActivity, so going back
        // does not return to the scanner.
        scanner.onCodeDecoded("4601234000011");
        settle();
        ProductDetailsActivity details = next(main, ProductDetailsActivity.class);
        assertEquals("Кьянти Классико", text(details.findViewById(R.id.tvProductName)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPromotionListMadeAgainKeepsItsRows() {
        // newInstance returns the extras passed to putExtras here, namely subcategory id 11 and
        // the screen title.
        PromoProductsActivity products = start(PromoProductsActivity.class,
                new Intent().putExtras(PromoProductsActivity.newInstance("11", "Красное вино")));
        FragmentManager manager = products.getSupportFragmentManager();
        Fragment list = fragment(products);
        // Detach and attach destroy and rebuild the fragment's view while the fragment object
        // survives, so the rows must come back from state the fragment keeps rather than from the
        // old view.
        manager.beginTransaction().detach(list).commitNow();
        manager.beginTransaction().attach(list).commitNow();
        settle();
        ListView rows = products.findViewById(R.id.lvCatalog);
        assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount());
    }

    @Test
    public void errorAnswersOnPromotionsSearchAndScannerShowTheServerError() throws Exception {
        // Every named request is set to fail before any screen starts, so the first load of each
        // screen below meets an error.
        failing("getMainSections", "getSubSections", "getSaleProductsList", "getProductsBySearch", "getProductInfoByCode");
        MainActivity promotions = main(1);
        assertEquals(SERVER_ERROR, toast());
        assertTrue(((ListView) promotions.findViewById(R.id.lvCatalog)).getAdapter().isEmpty());

        // Toasts are reset between steps so that each toast() read belongs to the step just run.
        ShadowToast.reset();
        start(PromoSubCategoryActivity.class, new Intent().putExtras(PromoSubCategoryActivity.newInstance("1", "Вино")));
        assertEquals(SERVER_ERROR, toast());
        ShadowToast.reset();
        start(PromoProductsActivity.class, new Intent().putExtras(PromoProductsActivity.newInstance("11", "Красное вино")));
        assertEquals(SERVER_ERROR, toast());

        ShadowToast.reset();
        MainActivity main = main(5);
        type(main.findViewById(R.id.etSearch), "пиво");
        ((EditText) main.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(SERVER_ERROR, toast());

        ShadowToast.reset();
        main = main(6);
        ((ZBarScannerView) ((RelativeLayout) main.findViewById(R.id.content_frame)).getChildAt(0)).onCodeDecoded("4601234000011");
        settle();
        assertEquals(SERVER_ERROR, toast());
        // Unlike a successful scan, a failed lookup starts nothing and leaves the scanner screen
        // open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
