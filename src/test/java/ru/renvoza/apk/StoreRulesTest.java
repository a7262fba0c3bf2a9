/*
 * Checks the OrderStore singleton's rules: counting units and totals, binding the basket to one
 * shop, and decrementing a product.
 */
package ru.renvoza.apk;

import org.junit.Test;

import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreRulesTest extends AppTest {

    @Test
    public void productIdsRepeatEachIdOncePerUnitAndAnAddedProductCountsUp() {
        OrderStore store = OrderStore.getInstance();
        assertEquals("", store.getProductIds());
        store.addToOrder(product("A", "Кьянти", 100.0));
        store.addToOrder(product("B", "Риоха", 50.0));
        store.addToOrder(product("A", "Кьянти", 100.0));
        // Adding A twice gives a single row with quantity 2. Ids repeat once per unit, giving
        // "A,A,B", and the sum is 2 × 100 + 50 = 250.
        assertEquals("A,A,B", store.getProductIds());
        assertEquals(2, store.getOrderList().size());
        assertEquals(250.0, store.getSumm(), 0.001);
    }

    @Test
    public void theBasketTakesTheFirstShopAndRefusesAnother() {
        // The first shop chosen in UserStore becomes the basket's shop. A different later choice
        // fails checkShop until the basket's own shop is set to match.
        UserStore.getInstance().setShop("1", "Тверская, 12");
        assertTrue(OrderStore.getInstance().checkShop());
        assertEquals("Тверская, 12", OrderStore.getInstance().getShopName());
        UserStore.getInstance().setShop("2", "Арбат, 30");
        assertFalse(OrderStore.getInstance().checkShop());
        assertEquals("1", OrderStore.getInstance().getShopId());
        OrderStore.getInstance().setShop("2", "Арбат, 30");
        assertTrue(OrderStore.getInstance().checkShop());
    }

    @Test
    public void minusStopsAtZeroAndKeepsTheProduct() {
        OrderStore store = OrderStore.getInstance();
        store.addToOrder(product("A", "Кьянти", 100.0));
        // decProduct takes a row index and returns the new count. At 0 it stays 0, and the row
        // remains but contributes no ids.
        assertEquals(0, store.decProduct(0));
        assertEquals(0, store.decProduct(0));
        assertEquals(1, store.getOrderList().size());
        assertEquals("", store.getProductIds());
    }
}
