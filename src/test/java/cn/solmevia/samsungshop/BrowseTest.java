/*
 * Drives the shop's browsing screens under Robolectric against a test server whose JSON tables,
 * reached through server.db(), some tests edit before they start an activity. Small helpers find a
 * tab fragment's view, poll an adapter or a text view until it holds an exact count or string, map
 * an item position to its on-screen row or pager page, scroll a list to its end and drag a wheel
 * with touch events. Each test starts an activity, waits for its loads, then clicks rows, popups
 * and dialogs and checks the started intent, the shown text or the latest toast. Tests that set a
 * system property or take the server down undo that in a finally block.
 */
package cn.solmevia.samsungshop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solmevia.samsungshop.activities.AllCommentActivity;
import cn.solmevia.samsungshop.activities.CatalogueActivity;
import cn.solmevia.samsungshop.activities.CommodityDetailsActivity;
import cn.solmevia.samsungshop.activities.ImageActivity;
import cn.solmevia.samsungshop.activities.MainActivity;
import cn.solmevia.samsungshop.activities.SearchActivity;
import cn.solmevia.samsungshop.activities.WebActivity;
import cn.solmevia.samsungshop.adapter.ModelGridAdapter;
import cn.solmevia.samsungshop.fragments.ClassFragment;
import cn.solmevia.samsungshop.fragments.HomeFragment;
import cn.solmevia.samsungshop.fragments.SellFragment;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.model.Category;
import cn.solmevia.samsungshop.model.Commodity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, click, type, idle, settle, waitFor, waitForToast, find, nextStarted, serverDown,
 * serverBack and server members used below are inherited, as none is declared or statically
 * imported here.
 */
public class BrowseTest extends ShopTest {

    /** The view of MainActivity's tab fragment of that type. */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Only fragments already added to the manager are seen, so a tab other than home must
        // first be opened by its bottom button; the first fragment of the type wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test rather than returning null, so callers can chain findViewById directly.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Overload for lists and grids; the ViewPager one below is separate because a PagerAdapter is
     * not an Adapter.
     */
    private static void waitForCount(final AdapterView<?> list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter reads as not ready instead of throwing, and the count must match
                // exactly, so a list that jumps past the value, say to 12 rows while 10 are
                // awaited, never satisfies the wait.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    private static void waitForCount(final ViewPager pager, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == count;
            }
        });
    }

    private static void waitForText(final View view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cast is done at every poll, so the view must be a TextView, and the whole
                // shown string must equal the text.
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    private static String text(View parent, int id) {
        // Throws NullPointerException if the parent has no view with that id, and
        // ClassCastException if it is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row on screen that shows the item at that position. */
    private static View row(AdapterView<?> list, int position) {
        idle();
        // Child indexes count from the first visible row, so with rows 3 and up on screen position
        // 12 is child 9; a position above or below the screen yields null or a wrong child.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The page view at that position: the pager lays its pages out side by side. */
    private static View page(ViewPager pager, int position) {
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are matched by their left edge rather than by child index: in a pager 480 px
            // wide page 1 is the child whose left is 480 and page 2 the one at 960, and a page the
            // pager has not kept as a child is not found.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String name(AdapterView<?> list, int position) {
        // Reads the adapter's item, not the row view, so it works for positions off screen; the
        // adapter's items must be Commodity objects.
        return ((Commodity) list.getAdapter().getItem(position)).getName();
    }

    /** Scrolls the list to its last row, which asks its adapter for the next page. */
    private static void scrollToEnd(ListView list) {
        // Selecting index count - 1 brings the last row into view; the list then asks for more,
        // which the tests observe through waitForCount or a toast.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
    }

    /** Drags a wheel up by that many rows. */
    private static void dragUp(View wheel, int rows) {
        // The touch starts at the wheel's vertical middle, and each row is taken as 40 dp, so two
        // rows on a density of 1.5 give a drag of 120 px.
        float y = wheel.getHeight() / 2f;
        float dy = 40 * wheel.getResources().getDisplayMetrics().density * rows;
        // Down, one move and up at times 0, 10 and 20 ms, all at x 10; the move and the up both
        // end dy above the start, so the wheel sees one upward drag of that length.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - dy, 0));
        idle();
    }

    private static View popupView() {
        idle();
        // Takes the most recently created popup window of the application; the isShowing assertion
        // fails if that popup was already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static Intent started(Class<?> type) {
        Intent next = nextStarted();
        // If nothing was started, next is null and getComponent throws instead of the assertion
        // failing.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent detailsOf(String id) {
        // The details screen gets the commodity id as a string extra under "one", the same key the
        // home grid's click is checked against.
        return new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("one", id);
    }

    /** The catalogue as ClassFragment opens it; "全部商品" is the all-goods entry. */
    private static Intent catalogueOf(String name) {
        // Only the name is set; the id stays unset.
        Category category = new Category();
        category.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), CatalogueActivity.class).putExtra("one", category);
    }

    /** More commodities named like the seed's, so a search for "Galaxy" fills more than a page. */
    private static void addGalaxies(int n) {
        for (int i = 0; i < n; i++) {
            // Each copy is a clone of commodity 101, so every other field matches the seed while
            // id and name are changed; ids run "90", "91" and so on.
            JSONObject c = find("commodities", "101").clone();
            c.put("id", "9" + i);
            c.put("name", "Galaxy J" + i);
            server.db().getJSONArray("commodities").add(c);
        }
    }

    /** More comments on Galaxy S7 (101), so its comments fill more than a page. */
    private static void addComments(int n) {
        for (int i = 0; i < n; i++) {
            // With eight added, commodity 101 has 13 comments, which the all-comments test reads
            // as a page of 10 and a second of 3.
            JSONObject k = find("comments", "k2").clone();
            k.put("id", "k9" + i);
            server.db().getJSONArray("comments").add(k);
        }
    }

    @Test
    public void homeFillsTheCarouselAndBothGridsAndTheirCellsAndTheWebBannerOpenTheirPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        View home = tab(main, HomeFragment.class);
        AdapterView<?> hot = (AdapterView<?>) home.findViewById(R.id.gridview);
        AdapterView<?> limited = (AdapterView<?>) home.findViewById(R.id.gv_time);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Hot grid, limited-time grid and carousel fill separately, so each count is awaited
        // before any of them is read.
        waitForCount(hot, 6);
        waitForCount(limited, 4);
        waitForCount(pager, 3);
        assertEquals("Galaxy S7", text(row(limited, 0), R.id.tv_name));

        // Opening the first hot cell records an intent whose commodity id is 110; started consumes
        // that intent before the banner click is checked.
        row(hot, 0).performClick();
        assertEquals("110", started(CommodityDetailsActivity.class).getStringExtra("one"));
        page(pager, 1).performClick();
        // The started intent is only recorded, so start builds the WebActivity from it to see the
        // page the web view loaded.
        WebActivity web = start(WebActivity.class, started(WebActivity.class));
        assertEquals(server.baseUrl() + "pics/promo.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aBannerOfSevenPagesTurnsToTheLastAndWrapsOnAfterARefreshEmptiedTheCarousel() throws Exception {
        // Ids b4 to b7 are added to the seed's three banners, giving the seven pages awaited
        // below.
        for (int i = 4; i <= 7; i++) {
            JSONObject c = find("carousels", "b1").clone();
            c.put("id", "b" + i);
            server.db().getJSONArray("carousels").add(c);
        }
        MainActivity main = start(MainActivity.class);
        final ViewPager pager = (ViewPager) tab(main, HomeFragment.class).findViewById(R.id.pager);
        waitForCount(pager, 7);
        settle();
        // Index 6 is the last of seven pages; the assertion checks the pager really moved there.
        pager.setCurrentItem(6);
        idle();
        assertEquals(6, pager.getCurrentItem());

        // The carousel table is emptied before the refresh, so the reload finds no banners while
        // the pager still shows page 6.
        server.db().put("carousels", new JSONArray());
        // onRefresh is called on every HomeFragment found, the same call a pull to refresh makes.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).onRefresh();
            }
        }
        settle();
        // the banner's next turn, at most 8 s on, wraps to the first page
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() == 0;
            }
        });
    }

    @Test
    public void aCategoryShowsItsChildrenAndAChildOpensItsCatalogue() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Opens the category tab so that ClassFragment is added before tab looks it up.
        click(main, R.id.ll_class);
        View tab = tab(main, ClassFragment.class);
        AdapterView<?> grid = (AdapterView<?>) tab.findViewById(R.id.grid_view);
        // The first category's children fill the grid with three cells before any category is
        // tapped.
        waitForCount(grid, 3);

        // Tapping the second row of the category list swaps the grid to that category's two
        // children.
        row((AdapterView<?>) tab.findViewById(R.id.lv_category), 1).performClick();
        idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Galaxy Tab S", text(row(grid, 0), R.id.tv_name));
        row(grid, 0).performClick();
        // The child's Category is passed whole as the serializable extra "one", and its id
        // identifies the catalogue opened.
        assertEquals("21", ((Category) started(CatalogueActivity.class).getSerializableExtra("one")).getId());
    }

    @Test
    public void theCatalogueSortsByThePickedOrderAndLoadsTheNextPageAtItsEnd() throws Exception {
        // The catalogue is opened with the all-goods entry, so every commodity is listed, ten to a
        // page.
        CatalogueActivity catalogue = start(CatalogueActivity.class, catalogueOf("全部商品"));
        ListView list = (ListView) catalogue.findViewById(R.id.list_view);
        waitForCount(list, 10);
        assertEquals("Galaxy S7 edge", name(list, 0));

        click(catalogue, R.id.tv_select);
        // The fourth sort option; the list is emptied at once, before the newly sorted first page
        // arrives.
        popupView().findViewById(R.id.tv_four).performClick();
        assertEquals(0, list.getCount());
        waitForCount(list, 10);
        assertEquals("价格从低到高", text(catalogue, R.id.tv_select));
        assertEquals("无线充电座", name(list, 0));
        scrollToEnd(list);
        // The second page adds two rows, so the all-goods list has twelve commodities; the row
        // first in the default order is last in this one.
        waitForCount(list, 12);
        assertEquals("Galaxy S7 edge", name(list, 11));

        // a pull to refresh starts again from the first page, in the same order
        catalogue.onRefresh();
        // Refresh clears the rows at once, and the chosen sort order is kept for the reload and
        // the next page.
        assertEquals(0, list.getCount());
        waitForCount(list, 10);
        assertEquals("无线充电座", name(list, 0));
        scrollToEnd(list);
        waitForCount(list, 12);
        assertEquals("Galaxy S7 edge", name(list, 11));
    }

    @Test
    public void aCatalogueOpenedWithoutACategoryClosesWithAMessage() throws Exception {
        CatalogueActivity catalogue = start(CatalogueActivity.class);
        // Without a Category extra the catalogue shows a toast and finishes itself during start.
        assertEquals("未获取到分类信息", ShadowToast.getTextOfLatestToast());
        assertTrue(catalogue.isFinishing());
    }

    @Test
    public void searchLoadsTheNextPageOfTheSameKeywordAtTheListsEnd() throws Exception {
        // With two more matching commodities the keyword matches eleven, so the second page holds
        // one row, the second one added.
        addGalaxies(2);
        SearchActivity search = start(SearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.list_view);
        type(search, R.id.et_search, "Galaxy");
        click(search, R.id.iv_search);
        waitForCount(list, 10);

        scrollToEnd(list);
        waitForCount(list, 11);
        assertEquals("Galaxy J1", name(list, 10));

        // a pull to refresh asks the same keyword again from the first page
        String first = name(list, 0);
        // first records the row that must head the list again after the refresh.
        search.onRefresh();
        assertEquals(0, list.getCount());
        waitForCount(list, 10);
        assertEquals(first, name(list, 0));
        scrollToEnd(list);
        waitForCount(list, 11);
        assertEquals("Galaxy J1", name(list, 10));
    }

    @Test
    public void storesListTheShopsOfTheLocatedCityAndOfTheCityPickedOnTheWheels() throws Exception {
        // Set before the activity starts, so the stores tab's first location fix reports this
        // province and city, as the tv_city assertion shows.
        System.setProperty("amap.location", "四川省,成都市");
        try {
            MainActivity main = start(MainActivity.class);
            click(main, R.id.ll_sell);
            View tab = tab(main, SellFragment.class);
            AdapterView<?> shops = (AdapterView<?>) tab.findViewById(R.id.no_list);
            // The located city has two shops; the picked area below has one.
            waitForCount(shops, 2);
            assertEquals("成都市", text(tab, R.id.tv_city));
            assertEquals("三星体验店（春熙路）", text(row(shops, 0), R.id.tv_name));

            pickShenzhen(tab);
            waitForCount(shops, 1);
            assertEquals("广东省 深圳市", text(tab, R.id.tv_province) + " " + text(tab, R.id.tv_cities));
            assertEquals("三星专卖店（华强北）", text(row(shops, 0), R.id.tv_name));
        } finally {
            // Cleared so later tests start with no location set.
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void anAreaPickedBeforeAnyShopsCameStaysListedWhenALocationFixFollows() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_sell);
        // The fragment itself is kept, not only its view, because its location client is read by
        // reflection below.
        SellFragment sell = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellFragment) {
                sell = (SellFragment) f;
            }
        }
        View tab = sell.getView();
        AdapterView<?> shops = (AdapterView<?>) tab.findViewById(R.id.no_list);
        settle();
        // No location property is set, so no city is known and the shop adapter, though present,
        // is empty.
        assertEquals(0, shops.getAdapter().getCount());

        pickShenzhen(tab);
        // the location client's next fix comes before the picked area's shops
        System.setProperty("amap.location", "四川省,成都市");
        try {
            // mlocationClient is a private field of SellFragment, reached by reflection to ask for
            // another fix while the property names another city.
            Field client = SellFragment.class.getDeclaredField("mlocationClient");
            client.setAccessible(true);
            ((AMapLocationClient) client.get(sell)).startLocation();
        } finally {
            System.clearProperty("amap.location");
        }
        settle();
        // The fix arrived after the area was picked, yet the picked province, city and its single
        // shop remain.
        assertEquals("广东省 深圳市", text(tab, R.id.tv_province) + " " + text(tab, R.id.tv_cities));
        assertEquals(1, shops.getAdapter().getCount());
        assertEquals("三星专卖店（华强北）", text(row(shops, 0), R.id.tv_name));
    }

    /** Picks 广东省 深圳市 on the area wheels of the stores tab and confirms it. */
    private static void pickShenzhen(View tab) {
        // Tapping the province label opens the alert dialog that holds both wheels.
        tab.findViewById(R.id.tv_province).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // One row up on each wheel selects the entry after the initial one; the seed's region
        // order makes that the area the method's doc names.
        dragUp(dialog.findViewById(R.id.wheel_province), 1);
        dragUp(dialog.findViewById(R.id.wheel_city), 1);
        // Only the positive button applies the wheels' choice to the tab.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void detailsShowTheCommodityAndAChosenModelsPriceAndShopsAndAPictureFullSize() throws Exception {
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, detailsOf("101"));
        // The name is awaited as the sign the commodity has loaded; the price, sales, stock, score
        // and count fields are then read together in one assertion.
        waitForText(details.findViewById(R.id.tv_name), "Galaxy S7");
        assertEquals("￥4888.0 销售量:320 库存量:100 好评度:4.4 评论人数:5", text(details, R.id.tv_price) + " "
                + text(details, R.id.tv_sale_num) + " " + text(details, R.id.tv_inventory) + " "
                + text(details, R.id.tv_score) + " " + text(details, R.id.tv_num));
        assertEquals(3, ((ViewPager) details.findViewById(R.id.pager)).getAdapter().getCount());
        // The list is awaited, while the pager and the shop grid are read as soon as the name
        // shows.
        waitForCount((AdapterView<?>) details.findViewById(R.id.list_view), 3);
        AdapterView<?> shops = (AdapterView<?>) details.findViewById(R.id.gv_comment_num);
        assertEquals(3, shops.getAdapter().getCount());

        click(details, R.id.ll_type);
        View popup = popupView();
        // Tapping the model value in the second row of the popup's list picks that value before
        // confirming.
        row((AdapterView<?>) popup.findViewById(R.id.no_list_view), 1).findViewById(R.id.tv_model).performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("已选型号:64GB 金色", text(details, R.id.tv_model));
        assertEquals("￥5288.0", text(details, R.id.tv_price));
        // The chosen model changes the price and narrows the shop grid from three entries to two.
        assertEquals(2, shops.getAdapter().getCount());
        assertEquals("京东 ￥ 5299", text(row(shops, 0), R.id.tv_name) + " " + text(row(shops, 0), R.id.tv_price));

        // A tap on a picture of the description calls the page's imagelistner with its address.
        WebView description = (WebView) details.findViewById(R.id.wv_details);
        // The description is given to the web view as HTML data, and the regex takes the src of
        // its first img tag.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(
                shadowOf(description).getLastLoadDataWithBaseURL().data);
        assertTrue(img.find());
        ((CommodityDetailsActivity.JavascriptInterface) shadowOf(description).getJavascriptInterface("imagelistner"))
                .openImage(img.group(1));
        // The recorded intent is started so the picture can load in ImageActivity.
        ImageActivity image = start(ImageActivity.class, started(ImageActivity.class));
        final ImageView picture = (ImageView) image.findViewById(R.id.iv_image);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loaded bitmap must be 96 px wide, the width of the served picture.
                return picture.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 96;
            }
        });
        // A tap on the full-size picture finishes the activity.
        click(image, R.id.iv_image);
        assertTrue(image.isFinishing());
    }

    @Test
    public void aCommodityWithMorePicturesThanDotsPagesThroughThemAll() throws Exception {
        // Six more entries are appended to commodity 103's picture list in the server's data, so
        // the pager has more pages than the details screen has dots.
        JSONArray pics = find("commodities", "103").getJSONArray("pics");
        for (int i = 0; i < 6; i++) {
            pics.add("pics/p1.png");
        }
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, detailsOf("103"));
        waitForText(details.findViewById(R.id.tv_name), "Galaxy S6");
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        settle();
        // Index 6 exists only if the pager made a page for every picture, not one per dot.
        pager.setCurrentItem(6);
        idle();
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void aModelValueRowReusedForAnotherValueLosesTheSelectedHighlight() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GridView grid = new GridView(context);
        ModelGridAdapter adapter = new ModelGridAdapter(context, Arrays.asList("64GB", "128GB"), "容量");
        // A null convertView makes the adapter build a fresh row for position 0.
        View row = adapter.getView(0, null, grid);
        // The click selects the value, and the background becomes the red-border drawable.
        assertTrue(row.performClick());
        assertEquals(R.drawable.red_border_btn_bg, shadowOf(row.getBackground()).getCreatedFromResId());
        // Reusing the selected row for the other value must reset its background to the plain
        // frame.
        row = adapter.getView(1, row, grid);
        assertEquals(R.drawable.frame_btn_bg, shadowOf(row.getBackground()).getCreatedFromResId());
        // Binding position 0 again restores the highlight, so the selection is kept by position,
        // not by the view.
        row = adapter.getView(0, row, grid);
        assertEquals(R.drawable.red_border_btn_bg, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    @Test
    public void allCommentsOfACommodityLoadPageByPage() throws Exception {
        addComments(8);
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, detailsOf("101"));
        waitForText(details.findViewById(R.id.tv_name), "Galaxy S7");
        // The comment row starts AllCommentActivity; start then creates it from the recorded
        // intent.
        click(details, R.id.ll_comment);
        AllCommentActivity all = start(AllCommentActivity.class, started(AllCommentActivity.class));
        // The rating passed from the details screen is shown with its unit.
        assertEquals("4.4 分", text(all, R.id.tv_rating));
        ListView list = (ListView) all.findViewById(R.id.list_view);
        waitForCount(list, 10);

        scrollToEnd(list);
        // The second page adds the last three of the thirteen comments.
        waitForCount(list, 13);
    }

    @Test
    public void searchRefusesABlankKeywordAndANoMatchAfterAMatchLeavesNoRows() throws Exception {
        SearchActivity search = start(SearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.list_view);
        click(search, R.id.iv_search);
        // An empty keyword is refused with a toast and no request.
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        // nor does a pull to refresh before any search
        ShadowToast.reset();
        search.onRefresh();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "a");
        click(search, R.id.iv_search);
        // The keyword "a" fills exactly one page of ten.
        waitForCount(list, 10);

        type(search, R.id.et_search, "iPhone");
        search.findViewById(R.id.iv_search).performClick();
        // A new search clears the old rows at once, before its answer arrives.
        assertEquals(0, list.getCount());
        waitForToast("没有搜到该商品信息!");
        assertEquals(0, list.getCount());
        // The test passes as long as dragging the empty list throws nothing.
        dragUp(list, 5);
    }

    @Test
    public void loadingMorePastTheEndSaysThereIsNothingMore() throws Exception {
        CatalogueActivity catalogue = start(CatalogueActivity.class, catalogueOf("全部商品"));
        ListView list = (ListView) catalogue.findViewById(R.id.list_view);
        waitForCount(list, 10);
        scrollToEnd(list);
        waitForCount(list, 12);
        scrollToEnd(list);
        // The all-goods catalogue has twelve rows, so the third page is empty and the toast
        // appears.
        waitForToast("没有可加载的数据了。");

        ShadowToast.reset();
        SearchActivity search = start(SearchActivity.class);
        list = (ListView) search.findViewById(R.id.list_view);
        type(search, R.id.et_search, "a");
        click(search, R.id.iv_search);
        // Exactly ten matches, so the very next page is already empty.
        waitForCount(list, 10);
        scrollToEnd(list);
        waitForToast("没有可加载的数据了。");

        ShadowToast.reset();
        AllCommentActivity all = start(AllCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AllCommentActivity.class).putExtra("one", "101").putExtra("tow", "4.4"));
        list = (ListView) all.findViewById(R.id.list_view);
        waitForCount(list, 5);
        scrollToEnd(list);
        waitForToast("没有可加载的数据了。");
    }

    @Test
    public void aPageThatFailedToLoadIsAskedAgainByTheNextLoadMore() throws Exception {
        CatalogueActivity catalogue = start(CatalogueActivity.class, catalogueOf("全部商品"));
        ListView list = (ListView) catalogue.findViewById(R.id.list_view);
        waitForCount(list, 10);
        // The failed second page leaves ten rows.
        loadingMoreFails(list);
        // as the list does when its last row shows again
        catalogue.onloadingMore();
        // The retry asks for the same second page, not a third, so the two missing rows arrive.
        waitForCount(list, 12);

        addGalaxies(2);
        SearchActivity search = start(SearchActivity.class);
        list = (ListView) search.findViewById(R.id.list_view);
        type(search, R.id.et_search, "Galaxy");
        click(search, R.id.iv_search);
        waitForCount(list, 10);
        loadingMoreFails(list);
        search.onloadingMore();
        // The failed page is asked again, adding the one row the second page holds.
        waitForCount(list, 11);
    }

    /** Scrolls to the end while the server is down: the next page fails and the ten rows stay. */
    private static void loadingMoreFails(ListView list) throws Exception {
        // Clears earlier toasts so the awaited text must come from this scroll.
        ShadowToast.reset();
        // The port returned is what serverBack needs to bring the server back on the same address.
        int port = serverDown();
        try {
            scrollToEnd(list);
            waitForToast("网络异常！");
            assertEquals(10, list.getAdapter().getCount());
        } finally {
            // Restored even when the wait or the assertion fails, so later tests reach the server.
            serverBack(port);
        }
    }

    @Test
    public void nothingChosenOrNothingToChooseFromIsRefused() throws Exception {
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, detailsOf("101"));
        waitForText(details.findViewById(R.id.tv_name), "Galaxy S7");
        click(details, R.id.ll_type);
        // Confirming the model popup with no value picked is refused with a toast.
        popupView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());
        // MyApplication.mModel is static, so it is checked to stay null after the refused confirm.
        assertNull(MyApplication.mModel);

        // An empty regions table leaves the province wheel with nothing to show.
        server.db().put("regions", new JSONArray());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_sell);
        settle();
        tab(main, SellFragment.class).findViewById(R.id.tv_province).performClick();
        // Tapping the province label then shows a toast instead of opening the dialog.
        assertEquals("暂无省份信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCommodityShowsTheServersMsg() throws Exception {
        // Id 999 is not in the seed, so the server answers with a msg that the screen shows as a
        // toast.
        CommodityDetailsActivity details = start(CommodityDetailsActivity.class, detailsOf("999"));
        waitForToast("商品不存在");

        // without the commodity neither the models nor the comments open
        click(details, R.id.ll_type);
        assertEquals("未获到商品信息！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(details, R.id.ll_comment);
        assertEquals("未获到商品信息！", ShadowToast.getTextOfLatestToast());
        // Neither click started an activity, so no intent is left to take.
        assertNull(nextStarted());
    }
}
