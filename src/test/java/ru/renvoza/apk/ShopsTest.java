/*
 * Exercises choosing a shop in MainActivity's shops tabs, in WhereBuyActivity for a single
 * product, and in the SelectShopActivity picker. Fine-location permission is granted before each
 * test, and a GPS fix is pushed through the shadowed LocationManager. The resulting list is read
 * as shop ids in adapter order. The map page is read as a view holding one button per marker plus
 * an info-window holder, and each pick is checked in UserStore. Other tests cover failing
 * requests, a denied permission, rebuilt tab views and leaving the screens.
 */
package ru.renvoza.apk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.SelectShopActivity;
import ru.renvoza.apk.activity.WhereBuyActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ShopGeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopsTest extends AppTest {

    @Before
    public void allowLocation() {
        // The shops screens ask for fine location, so it is granted before every test; one test
        // revokes it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Only listeners already registered for GPS receive the simulated fix, so the screen must have
     * started its location updates before this is called.
     */
    private static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        settle();
    }

    /**
     * Each item is cast to ShopGeo, so this throws a ClassCastException for a list whose adapter
     * holds anything else.
     */
    private static List<String> shopIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((ShopGeo) list.getAdapter().getItem(i)).getID());
        }
        return ids;
    }

    /** The map stand-in's view: its marker buttons first, then its info window. */
    private static ViewGroup map(Fragment tabs, int page) {
        // page indexes the tab fragment's child fragments; both callers pass 1, the map page.
        Fragment mapPage = tabs.getChildFragmentManager().getFragments().get(page);
        // The map is looked up in the page's own child manager, not the tab's, because it is
        // nested one level deeper.
        return (ViewGroup) mapPage.getChildFragmentManager().findFragmentById(R.id.map).getView();
    }

    private static void tapMarker(ViewGroup map, int index) {
        // Marker buttons are added in the order markers are created, so index follows that order.
        click(((ViewGroup) map.getChildAt(0)).getChildAt(index));
    }

    private static ViewGroup infoWindow(ViewGroup map) {
        // The holder is emptied before each new info window is added, so child 0 is always the
        // window of the last tapped marker.
        return (ViewGroup) ((ViewGroup) map.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void whereToBuyShowsShopsWithTheProductByDistanceAndOnTheMap() {
        // Only shops 1, 4 and 5 carry product 6, and they are expected nearest first from the
        // point given to locate.
        WhereBuyActivity whereBuy = start(WhereBuyActivity.class, new Intent().putExtra("product", "6"));
        locate(55.7558, 37.6173);
        ListView list = whereBuy.findViewById(R.id.lvShops);
        assertEquals("[1, 4, 5]", shopIds(list).toString());
        // Any number of digits is accepted for the distance in metres, since it depends on the
        // exact fix.
        assertTrue(text(list.getAdapter().getView(0, null, list).findViewById(R.id.tvShopPlace)).matches("Тверская, 12 \\(\\d+ м\\)"));

        ViewGroup map = map(fragment(whereBuy), 1);
        assertEquals(3, ((ViewGroup) map.getChildAt(0)).getChildCount());
        // Marker 2 belongs to the third shop, 5. Its info window shows Невский, 40, and tapping
        // the window picks that shop and updates the header.
        tapMarker(map, 2);
        assertEquals("Невский, 40", text(infoWindow(map).findViewById(R.id.tvMarkerPlace)));
        click(infoWindow(map));
        assertEquals("5", UserStore.getInstance().getShopId());
        assertEquals("Невский, 40", text(whereBuy.findViewById(R.id.tvShopName)));

        // Row 1 of [1, 4, 5] is shop 4, whose name must be stored as Мытищи, Мира, 1.
        clickItem(list, 1);
        assertEquals("Мытищи, Мира, 1", UserStore.getInstance().getShopName());
    }

    @Test
    public void shopsByDistanceOnTheMapAndByCityAndTheCatalogsPicker() {
        MainActivity main = main(0);
        locate(55.7500, 37.5890);
        ListView list = main.findViewById(R.id.lvShops);
        // From this fix all five shops are listed, with shop 2 nearest.
        assertEquals("[2, 1, 3, 4, 5]", shopIds(list).toString());
        assertEquals(5, ((ViewGroup) map(fragment(main), 1).getChildAt(0)).getChildCount());
        clickItem(list, 0);
        assertEquals("2", UserStore.getInstance().getShopId());
        assertEquals("Арбат, 30", text(main.findViewById(R.id.tvShopName)));

        // Regions are the groups and their cities the children; region 1 has two cities.
        ExpandableListView regions = main.findViewById(R.id.ivExp);
        assertEquals(3, regions.getExpandableListAdapter().getGroupCount());
        regions.expandGroup(1);
        settle();
        assertEquals(2, regions.getExpandableListAdapter().getChildrenCount(1));
        // The click goes to the city's checkbox, not the row. It must replace the distance list
        // with the city's single shop, 3, and the map with one marker.
        click(regions.getExpandableListAdapter().getChildView(1, 0, false, null, regions).findViewById(R.id.chbCity));
        assertEquals("[3]", shopIds(list).toString());
        ViewGroup map = map(fragment(main), 1);
        assertEquals(1, ((ViewGroup) map.getChildAt(0)).getChildCount());
        tapMarker(map, 0);
        click(infoWindow(map));
        assertEquals("3", UserStore.getInstance().getShopId());

        // With no shop chosen, the catalog's shop button opens the picker.
        UserStore.getInstance().setShop(null, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("position", 2)).setup();
        settle();
        MainActivity catalog = controller.get();
        click(catalog.findViewById(R.id.btnSelectShop));
        SelectShopActivity picker = next(catalog, SelectShopActivity.class);
        // The catalog is paused while the picker is in front, as on a device, so on resume it must
        // read the new choice from UserStore.
        controller.pause();
        // The fix arrives while the picker is open, so the picker's list is ordered by it, with
        // shop 1, Тверская, 12, first.
        locate(55.7648, 37.6055);
        clickItem((ListView) picker.findViewById(R.id.lvShops), 0);
        assertTrue(picker.isFinishing());
        controller.resume();
        assertEquals("Тверская, 12", text(catalog.findViewById(R.id.tvShopName)));
        // After a pick the button reads Сброс, and pressing it clears the chosen shop id.
        assertEquals("Сброс", text(catalog.findViewById(R.id.btnSelectShop)));
        click(catalog.findViewById(R.id.btnSelectShop));
        assertEquals(null, UserStore.getInstance().getShopId());
    }

    private static void pickCity(MainActivity main) {
        ExpandableListView regions = main.findViewById(R.id.ivExp);
        regions.expandGroup(1);
        settle();
        click(regions.getExpandableListAdapter().getChildView(1, 0, false, null, regions).findViewById(R.id.chbCity));
    }

    @Test
    public void errorAnswersForShopsShowTheServerError() throws Exception {
        // The three shop requests fail while regions still load, so the city can still be picked
        // below.
        failing("getShopsByGeo", "getShopsByCity", "getShopsByGeo2");
        MainActivity main = main(0);
        locate(55.7500, 37.5890);
        assertEquals(SERVER_ERROR, toast());
        assertTrue(((ListView) main.findViewById(R.id.lvShops)).getAdapter().isEmpty());
        ShadowToast.reset();
        pickCity(main);
        assertEquals(SERVER_ERROR, toast());

        ShadowToast.reset();
        WhereBuyActivity whereBuy = start(WhereBuyActivity.class, new Intent().putExtra("product", "6"));
        locate(55.7558, 37.6173);
        assertEquals(SERVER_ERROR, toast());
        assertTrue(((ListView) whereBuy.findViewById(R.id.lvShops)).getAdapter().isEmpty());

        // From here getRegions fails too, so a freshly started shops screen shows the error and
        // has no region groups.
        failing("getRegions");
        ShadowToast.reset();
        main = main(0);
        assertEquals(SERVER_ERROR, toast());
        assertEquals(0, ((ExpandableListView) main.findViewById(R.id.ivExp)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void withoutTheLocationPermissionACityStillListsItsShops() {
        // This denial overrides the grant from allowLocation; choosing a city needs no fix, so
        // shop 3 is still listed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = main(0);
        pickCity(main);
        assertEquals("[3]", shopIds((ListView) main.findViewById(R.id.lvShops)).toString());
    }

    @Test
    public void shopTabsOutliveAPauseAndARebuiltViewAndLeavingStopsTheUpdates() {
        ActivityController<MainActivity> shops = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("position", 0)).setup();
        settle();
        // After a pause and resume the location updates must still be registered, or the fix below
        // reaches no listener and the list stays empty.
        shops.pause().resume();
        locate(55.7500, 37.5890);
        assertEquals("[2, 1, 3, 4, 5]", shopIds((ListView) shops.get().findViewById(R.id.lvShops)).toString());

        FragmentManager tabs = fragment(shops.get()).getChildFragmentManager();
        // Tab 2 is the city page. Detaching and attaching it rebuilds its view, which must again
        // show all three region groups.
        Fragment city = tabs.getFragments().get(2);
        tabs.beginTransaction().detach(city).commitNow();
        tabs.beginTransaction().attach(city).commitNow();
        settle();
        assertEquals(3, ((ExpandableListView) city.getView().findViewById(R.id.ivExp)).getExpandableListAdapter().getGroupCount());

        ActivityController<WhereBuyActivity> whereBuy = Robolectric.buildActivity(WhereBuyActivity.class,
                new Intent().putExtra("product", "6")).setup();
        settle();
        whereBuy.pause().resume();
        locate(55.7558, 37.6173);
        assertEquals("[1, 4, 5]", shopIds((ListView) whereBuy.get().findViewById(R.id.lvShops)).toString());

        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 0)).setup().pause().stop().destroy();
        Robolectric.buildActivity(WhereBuyActivity.class, new Intent().putExtra("product", "6")).setup().pause().stop().destroy();
        settle();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The check covers every GPS request held by the shadowed manager, not only those of the
        // two screens destroyed just above.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
