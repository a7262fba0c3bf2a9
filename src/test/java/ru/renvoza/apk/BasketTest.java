/*
 * Exercises the basket section of MainActivity and the order form OrderNoAuthActivity against the
 * server. Each test starts with two products at shop 1: 1290 + 450 = 1740 ₽. Orders that reach the
 * server are read back from server.orders(), and the last entry is the one just sent.
 */
package ru.renvoza.apk;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.OrderNoAuthActivity;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.ui.fragments.catalog.CatalogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BasketTest extends AppTest {

    @Before
    public void fillBasket() {
        // This runs after AppTest's resetProcessState, so both products go into an empty order.
        UserStore.getInstance().setShop("1", "Тверская, 12");
        OrderStore.getInstance().addToOrder(product("1", "Кьянти Классико", 1290.0));
        OrderStore.getInstance().addToOrder(product("29", "Сыр Пармезан", 450.0));
        OrderStore.getInstance().checkShop();
    }

    /**
     * At least one order must exist; with an empty list, index -1 throws.
     */
    private static JsonObject lastOrder() {
        JsonArray orders = server.orders();
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void plusMinusDeleteAndClearFollowTheBasketAndItsBadge() {
        MainActivity main = main(3);
        ListView list = main.findViewById(R.id.lvOrder);
        assertEquals("Тверская, 12", text(main.findViewById(R.id.tvShop)));
        // 1290 + 450 = 1740, and the badge counts two units.
        assertEquals("1740 ₽", text(main.findViewById(R.id.tvOrderSumm)));
        assertEquals("В корзине: 2", main.getSupportActionBar().getSubtitle().toString());

        // One plus on the first row gives 2 × 1290 + 450 = 3030 and three units in the badge.
        click(list.getChildAt(0).findViewById(R.id.btnPlus));
        assertEquals("2", text(list.getChildAt(0).findViewById(R.id.tvCount)));
        assertEquals("3030 ₽", text(main.findViewById(R.id.tvOrderSumm)));
        assertEquals("В корзине: 3", main.getSupportActionBar().getSubtitle().toString());

        // Two minus taps take the first row from 2 down to 0. The "delete" dialog then removes
        // that row once confirmed, so only product 29 remains.
        click(list.getChildAt(0).findViewById(R.id.btnMinus));
        click(list.getChildAt(0).findViewById(R.id.btnMinus));
        assertEquals("0", text(list.getChildAt(0).findViewById(R.id.tvCount)));
        click(dialog(main.getSupportFragmentManager(), "delete").findViewById(R.id.btnDialogYes));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("29", OrderStore.getInstance().getProductIds());

        // Clearing empties the list and the sum but keeps the chosen shop's name.
        click(main.findViewById(R.id.btnOrderClear));
        click(dialog(main.getSupportFragmentManager(), "clear").findViewById(R.id.btnDialogYes));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0 ₽", text(main.findViewById(R.id.tvOrderSumm)));
        assertEquals("Тверская, 12", text(main.findViewById(R.id.tvShop)));
    }

    @Test
    public void signedInTheOrderGoesToTheServer() {
        // Signed in, sending goes straight to the server after the "send" dialog. The order
        // carries the user id, the shop id and the product ids in the order they were added.
        UserStore.getInstance().setUser("1", "token-1");
        MainActivity main = main(3);
        click(main.findViewById(R.id.btnOrderSend));
        click(dialog(main.getSupportFragmentManager(), "send").findViewById(R.id.btnDialogYes));

        JsonObject order = lastOrder();
        // The toast quotes the ID the server gave the new order.
        assertEquals("Заказ №" + order.get("ID").getAsString() + " принят", toast());
        assertEquals("1", order.get("USER").getAsString());
        assertEquals("1", order.get("SHOP").getAsString());
        assertEquals("[\"1\",\"29\"]", order.get("PRODUCTS").toString());
        // A successful send empties the basket and resets the badge.
        assertEquals(0, OrderStore.getInstance().getOrderCount());
        assertEquals("В корзине: 0", main.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void notSignedInTheOrderFormSendsItWithoutAnAccount() {
        MainActivity main = main(3);
        click(main.findViewById(R.id.btnOrderSend));
        // Not signed in, the basket starts the form for a result. The test starts the form itself
        // from the recorded intent and request code.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(228, request.requestCode);
        OrderNoAuthActivity form = start(OrderNoAuthActivity.class, request.intent);

        type(form.findViewById(R.id.etName), "Мария");
        type(form.findViewById(R.id.etEmail), "maria@example.ru");
        // The ten typed digits appear as "(903) 111-22-33", and the server later receives them as
        // "89031112233".
        type(form.findViewById(R.id.etPhone), "9031112233");
        assertEquals("(903) 111-22-33", text(form.findViewById(R.id.etPhone)));
        click(form.findViewById(R.id.llDate));
        DatePickerDialog date = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("date");
        // The date is picked on the dialog itself. The time dialog that follows is confirmed
        // unchanged, so the field must show 10:00. The regex leaves the month word open.
        date.onDayOfMonthSelected(2026, 11, 24);
        click(date.getDialog().findViewById(R.id.ok));
        android.app.DialogFragment time = (android.app.DialogFragment) form.getFragmentManager().findFragmentByTag("time");
        click(time.getDialog().findViewById(R.id.ok));
        assertTrue(text(form.findViewById(R.id.etTime)).matches("24 \\S+ 2026 10:00"));

        click(form.findViewById(R.id.btnOrder));
        JsonObject order = lastOrder();
        assertEquals("89031112233", order.get("PHONE").getAsString());
        assertEquals("maria@example.ru", order.get("MAIL").getAsString());
        assertEquals("[\"1\",\"29\"]", order.get("PRODUCTS").toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlResult).getVisibility());
        // The result panel shows the sum with one decimal place: 1740.0.
        assertEquals("Стоимость покупки 1740.0 ₽", text(form.findViewById(R.id.tvSumm)));
        assertEquals(0, OrderStore.getInstance().getOrderCount());

        // The catalog button sets RESULT_OK on the form. Robolectric does not pass that result
        // between activities built separately, so receiveResult hands it to main, which must then
        // show the catalog fragment.
        click(form.findViewById(R.id.btnCatalog));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        settle();
        assertTrue(fragment(main) instanceof CatalogFragment);
    }

    @Test
    public void theOrderFormRefusesAnEmptyNameEmailOrPhone() {
        // The form opens with no intent. The order count is noted first, and it must stay the same
        // while the three missing fields are reported in turn: name, email, phone.
        OrderNoAuthActivity form = start(OrderNoAuthActivity.class, null);
        int orders = server.orders().size();
        click(form.findViewById(R.id.btnOrder));
        assertEquals("Имя не может быть пустым", toast());
        type(form.findViewById(R.id.etName), "Мария");
        click(form.findViewById(R.id.btnOrder));
        assertEquals("Email не может быть пустым", toast());
        type(form.findViewById(R.id.etEmail), "maria@example.ru");
        click(form.findViewById(R.id.btnOrder));
        assertEquals("Необходимо указать телефон", toast());
        assertEquals(orders, server.orders().size());
    }

    /**
     * Both halves press send and destroy the screen before settle, so the server's answer arrives
     * after the screen is gone. The basket must still be emptied.
     */
    @Test
    public void anOrderAnsweredAfterItsScreenIsLeftStillEmptiesTheBasket() {
        UserStore.getInstance().setUser("1", "token-1");
        ActivityController<MainActivity> basket = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("position", 3)).setup();
        click(basket.get().findViewById(R.id.btnOrderSend));
        dialog(basket.get().getSupportFragmentManager(), "send").findViewById(R.id.btnDialogYes).performClick();
        basket.pause().stop().destroy();
        settle();
        assertEquals(0, OrderStore.getInstance().getOrderCount());

        // After logout the second half repeats this with the form used without an account.
        UserStore.getInstance().logout();
        OrderStore.getInstance().addToOrder(product("1", "Кьянти Классико", 1290.0));
        ActivityController<OrderNoAuthActivity> form = Robolectric.buildActivity(OrderNoAuthActivity.class).setup();
        type(form.get().findViewById(R.id.etName), "Мария");
        type(form.get().findViewById(R.id.etEmail), "maria@example.ru");
        type(form.get().findViewById(R.id.etPhone), "9031112233");
        form.get().findViewById(R.id.btnOrder).performClick();
        form.pause().stop().destroy();
        settle();
        assertEquals(0, OrderStore.getInstance().getOrderCount());
    }
}
