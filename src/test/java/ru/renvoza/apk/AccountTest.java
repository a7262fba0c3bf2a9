package ru.renvoza.apk;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.renvoza.apk.activity.FavouritesActivity;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.OrdersArchiveActivity;
import ru.renvoza.apk.activity.OrdersCurrentActivity;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.activity.ProfileActivity;
import ru.renvoza.apk.activity.SettingsActivity;
import ru.renvoza.apk.activity.TutorialActivity;
import ru.renvoza.apk.datamanagers.FavouritesStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ArchiveOrdersResponse;
import ru.renvoza.apk.models.CurrentOrdersResponse;
import ru.renvoza.apk.models.User;
import ru.renvoza.apk.ui.fragments.profile.ProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private static void signIn() {
        UserStore.getInstance().setUser("1", "token-1");
    }

    @Test
    public void discountCardSignsInByNumberAndPassword() {
        MainActivity main = main(4);
        Spanned rules = (Spanned) ((android.widget.TextView) main.findViewById(R.id.tvDiscountText)).getText();
        ClickableSpan link = rules.getSpans(0, rules.length(), ClickableSpan.class)[0];
        assertEquals("правилах акции", rules.subSequence(rules.getSpanStart(link), rules.getSpanEnd(link)).toString());
        assertEquals(View.GONE, main.findViewById(R.id.llLogined).getVisibility());

        type(main.findViewById(R.id.masked_edit_text), "12345678");
        type(main.findViewById(R.id.etPassword), "secret");
        click(main.findViewById(R.id.btnDiscountReg));
        assertEquals("Номер карты состоит из 9 цифр", toast());

        type(main.findViewById(R.id.masked_edit_text), "123456789");
        type(main.findViewById(R.id.etPassword), "wrong");
        click(main.findViewById(R.id.btnDiscountReg));
        assertEquals("Неверный пароль", toast());
        assertFalse(UserStore.getInstance().isLogined());

        type(main.findViewById(R.id.etPassword), "secret");
        click(main.findViewById(R.id.btnDiscountReg));
        assertTrue(UserStore.getInstance().isLogined());
        assertTrue(main.isFinishing());
        MainActivity card = next(main, MainActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.llLogined).getVisibility());
        assertEquals("123456789", text(card.findViewById(R.id.tvCard)));
    }

    @Test
    public void profileSignInShowsNameAndPointsAndItsButtonsOpenTheirScreens() {
        MainActivity main = main(2);
        shadowOf(main).clickMenuItem(android.view.Menu.FIRST);
        ProfileActivity profile = next(main, ProfileActivity.class);
        assertEquals("Совиньон Блан", text(profile.findViewById(R.id.tvPromoProductName)));
        type(profile.findViewById(R.id.mEtProfileLoginPhone), "9161234567");
        type(profile.findViewById(R.id.etProfileLoginPassword), "secret");
        click(profile.findViewById(R.id.btnLogin));

        assertTrue(fragment(profile) instanceof ProfileFragment);
        assertEquals("Иван Петров", text(profile.findViewById(R.id.tvUserName)));
        assertTrue(text(profile.findViewById(R.id.tvUserPoints)).startsWith("250 "));

        int[] buttons = {R.id.btnUserOrdersCurrent, R.id.btnUserOrders, R.id.btnUserFovourites,
                R.id.btnUserSettings, R.id.btnUserGuide, R.id.btnUserBonus};
        Class<?>[] screens = {OrdersCurrentActivity.class, OrdersArchiveActivity.class, FavouritesActivity.class,
                SettingsActivity.class, TutorialActivity.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(profile.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void registrationCreatesAnAccountAndSignsIn() {
        ProfileActivity profile = start(ProfileActivity.class, null);
        String mail = "new" + System.nanoTime() + "@example.ru";
        type(profile.findViewById(R.id.etProfileRegName), "Анна Смирнова");
        type(profile.findViewById(R.id.etProfileRegEmail), mail);
        type(profile.findViewById(R.id.mEtProfileRegPhone), String.valueOf(System.nanoTime()).substring(0, 10));
        type(profile.findViewById(R.id.etProfileRegPassword), "qwerty");
        click(profile.findViewById(R.id.btnReg));

        assertTrue(UserStore.getInstance().isLogined());
        assertEquals("Анна Смирнова", text(profile.findViewById(R.id.tvUserName)));
        assertTrue(text(profile.findViewById(R.id.tvUserPoints)).startsWith("0 "));
    }

    @Test
    public void signInFormsRefuseAnEmptyPhoneAndShowTheServersError() {
        ProfileActivity profile = start(ProfileActivity.class, null);
        type(profile.findViewById(R.id.etProfileLoginPassword), "secret");
        click(profile.findViewById(R.id.btnLogin));
        assertEquals("Заполните все поля", toast());

        type(profile.findViewById(R.id.etProfileRegName), "Анна");
        type(profile.findViewById(R.id.etProfileRegEmail), "anna@example.ru");
        type(profile.findViewById(R.id.etProfileRegPassword), "qwerty");
        click(profile.findViewById(R.id.btnReg));
        assertEquals("Заполните все поля", toast());
        assertFalse(UserStore.getInstance().isLogined());

        type(profile.findViewById(R.id.mEtProfileLoginPhone), "9161234567");
        type(profile.findViewById(R.id.etProfileLoginPassword), "wrong");
        click(profile.findViewById(R.id.btnLogin));
        assertEquals("Неверный пароль", toast());
        assertFalse(UserStore.getInstance().isLogined());
    }

    @Test
    public void currentOrdersListThenTheProductsOfOne() {
        signIn();
        OrdersCurrentActivity orders = start(OrdersCurrentActivity.class, null);
        ListView list = orders.findViewById(R.id.lvOrders);
        int position = 0;
        while (!"2".equals(((CurrentOrdersResponse.Order) list.getAdapter().getItem(position)).getORDER_ID())) position++;
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("Заказ id: 2", text(row.findViewById(R.id.tvOrderTitle)));
        assertEquals("Товаров 2 шт.", text(row.findViewById(R.id.tvOrderText)));

        clickItem(list, position);
        ListView products = orders.findViewById(R.id.lvCatalog);
        assertEquals("Мерло Кубани", text(products.getChildAt(0).findViewById(R.id.tvProductName)));
        assertEquals("Пиво Пилснер", text(products.getChildAt(1).findViewById(R.id.tvProductName)));
    }

    @Test
    public void archiveListsOrdersAndDeletesTheOneConfirmedEvenAfterARecreation() {
        signIn();
        ActivityController<OrdersArchiveActivity> controller = Robolectric.buildActivity(OrdersArchiveActivity.class).setup();
        settle();
        OrdersArchiveActivity archive = controller.get();
        ListView list = archive.findViewById(R.id.lvOrders);
        assertEquals("1", ((ArchiveOrdersResponse.Order) list.getAdapter().getItem(0)).getID());
        View row = list.getChildAt(0);
        assertEquals("Тверская, 12", text(row.findViewById(R.id.tvOrderTitle)));
        assertEquals("01.12.2026", text(row.findViewById(R.id.tvOrderText)));
        assertEquals(R.drawable.ic_order_finished,
                shadowOf(((ImageView) row.findViewById(R.id.ivOrderStatus)).getDrawable()).getCreatedFromResId());

        click(list.getChildAt(1).findViewById(R.id.ibOrderDelete));
        archive = controller.recreate().get();
        settle();
        click(dialog(archive.getSupportFragmentManager(), "delete").findViewById(R.id.btnDialogYes));
        list = archive.findViewById(R.id.lvOrders);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("1", ((ArchiveOrdersResponse.Order) list.getAdapter().getItem(0)).getID());
        assertFalse(server.orders().toString().contains("\"ID\":\"3\","));
    }

    @Test
    public void screensLeftBeforeTheirAnswerDropIt() {
        Robolectric.buildActivity(ProfileActivity.class).setup().pause().stop().destroy();
        settle();
        signIn();
        Robolectric.buildActivity(ProfileActivity.class).setup().pause().stop().destroy();
        settle();

        UserStore.getInstance().logout();
        ActivityController<MainActivity> card = Robolectric.buildActivity(MainActivity.class,
                new android.content.Intent().putExtra("position", 4)).setup();
        type(card.get().findViewById(R.id.masked_edit_text), "123456789");
        type(card.get().findViewById(R.id.etPassword), "secret");
        card.get().findViewById(R.id.btnDiscountReg).performClick();
        card.pause().stop().destroy();
        settle();
        assertTrue(UserStore.getInstance().isLogined());
        assertEquals("123456789", UserStore.getInstance().getCard());
    }

    @Test
    public void favouritesListOpensDetails() {
        FavouritesStore.getInstance().addToFav(product("30", "Сыр Камамбер", 390.0));
        FavouritesActivity favourites = start(FavouritesActivity.class, null);
        ListView list = favourites.findViewById(R.id.lvCatalog);
        assertEquals("Сыр Камамбер", text(list.getChildAt(0).findViewById(R.id.tvProductName)));
        assertEquals("390.00 ₽", text(list.getChildAt(0).findViewById(R.id.tvProductPrice)));
        clickItem(list, 0);
        ProductDetailsActivity details = next(favourites, ProductDetailsActivity.class);
        assertEquals("Сыр Камамбер", text(details.findViewById(R.id.tvProductName)));
    }

    @Test
    public void settingsShowTheUsersDataAndLogOut() {
        signIn();
        ProfileActivity profile = start(ProfileActivity.class, null);
        click(profile.findViewById(R.id.btnUserSettings));
        SettingsActivity settings = next(profile, SettingsActivity.class);
        assertEquals("Иван Петров", ((User) settings.getIntent().getSerializableExtra("data")).getNAME());
        assertEquals("Иван Петров", text(settings.findViewById(R.id.etName)));
        assertEquals("ivan@example.ru", text(settings.findViewById(R.id.etEmail)));
        assertEquals("89161234567", text(settings.findViewById(R.id.mPhone)));

        click(settings.findViewById(R.id.btnLogout));
        assertFalse(UserStore.getInstance().isLogined());
        assertTrue(settings.isFinishing());
        assertEquals(2, next(settings, MainActivity.class).getIntent().getIntExtra("position", -1));
    }
}
