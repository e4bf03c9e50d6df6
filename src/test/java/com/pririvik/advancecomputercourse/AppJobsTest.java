/*
 * Robolectric tests that drive each screen of the app as a user would. Each test builds an
 * activity, fills its ListView through the shadow, clicks a row or a menu item, and takes the
 * intent the screen started. It then checks that intent's extras and often builds the next
 * activity from that same intent, so extras pass on as a real tap would pass them. Helpers that
 * open a DatabaseHelper on the activity's files directory reach the same computer.db the screens
 * read. A favourite set through them is therefore seen by any screen built afterwards.
 */
package com.pririvik.advancecomputercourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test a job of the app, driven from the screen that offers it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Test
    public void startShowsEveryCategoryOfTheCopiedDatabase() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home) instanceof HomeFragment);
        // The copy is expected under the files directory, the same path that database() gives
        // DatabaseHelper.
        assertTrue(new File(main.getFilesDir(), "computer.db").exists());
        ListView list = main.findViewById(R.id.listview);
        assertEquals(Arrays.asList("Hardware", "Operating Systems", "Networking", "Programming"),
                texts(list, R.id.txttitle));
        // Row 1 is "Operating Systems". resourceOf compares resource ids, not Drawable instances,
        // so the check holds however the row builds its background.
        assertEquals(R.drawable.os, resourceOf(row(list, 1).findViewById(R.id.imgs).getBackground()));
    }

    @Test
    public void tappingACategoryListsItsTopics() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // List position 1 becomes CatId "2", so category ids travel as strings and are not the row
        // index.
        Intent open = tapRow(main, 1);
        assertEquals(CategoriesTypeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("CatId"));
        CategoriesTypeActivity topics = Robolectric.buildActivity(CategoriesTypeActivity.class, open).setup().get();
        assertEquals(Arrays.asList("Processes", "File Systems", "Scheduling"),
                texts(topics.findViewById(R.id.listview), R.id.txtTopic));
    }

    @Test
    public void tappingATopicLoadsItsBundledPageAndKeepsLinksInside() throws Exception {
        // Category 1 is Hardware, and its first row must carry Urllink hw_processor, CatId "1" and
        // Id "1" to the reader.
        Intent open = tapRow(start(CategoriesTypeActivity.class, "CatId", "1"), 0);
        assertEquals(ReadTopicsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("hw_processor", open.getStringExtra("Urllink"));
        assertEquals("1", open.getStringExtra("CatId"));
        assertEquals("1", open.getStringExtra("Id"));

        ReadTopicsActivity read = Robolectric.buildActivity(ReadTopicsActivity.class, open).setup().get();
        WebView web = read.findViewById(R.id.WebView);
        assertEquals("file:///android_asset/templates/hw_processor.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws when the bundled page is absent, which fails the test through
        // its throws clause.
        read.getAssets().open("templates/hw_processor.html").close();

        String link = "file:///android_asset/templates/hw_memory.html";
        // True, together with the last loaded URL being the link, shows that the client loads the
        // link into the same WebView and does not hand it to another app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void favouriteButtonOfATopicRowAddsItOnce() {
        CategoriesTypeActivity topics = start(CategoriesTypeActivity.class, "CatId", "1");
        ListView list = topics.findViewById(R.id.listview);
        View button = row(list, 0).findViewById(R.id.BtnimgFav);
        assertEquals(R.drawable.favadd, resourceOf(button.getBackground()));

        button.performClick();
        assertEquals("Add Favourite successful.", ShadowToast.getTextOfLatestToast());
        assertTrue(database(topics).isFavourite("1"));
        // A second click on the same row must not add the topic again; only the toast text shows
        // which branch ran.
        button.performClick();
        assertEquals("Favourite Already Exist.", ShadowToast.getTextOfLatestToast());

        // A null convertView forces a freshly built row, so its icon comes from the stored flag
        // and not from the click on the old row.
        View rebound = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.favmines, resourceOf(rebound.findViewById(R.id.BtnimgFav).getBackground()));
    }

    @Test
    public void favouriteMenuItemWhileReadingAddsItAndChangesTheIcon() {
        ReadTopicsActivity read = start(ReadTopicsActivity.class, "Urllink", "hw_memory", "CatId", "1", "Id", "2");
        // RoboMenu lets the test call the menu callbacks directly. The icon is set in
        // onPrepareOptionsMenu, which is why that call is repeated after the add.
        RoboMenu menu = new RoboMenu(read);
        read.onCreateOptionsMenu(menu);
        read.onPrepareOptionsMenu(menu);
        assertEquals(R.drawable.favadd, resourceOf(menu.findItem(R.id.favouriteadd).getIcon()));

        assertTrue(read.onOptionsItemSelected(menu.findItem(R.id.favouriteadd)));
        assertEquals("Add/Update Favourite successful.", ShadowToast.getTextOfLatestToast());
        assertTrue(database(read).isFavourite("2"));
        read.onPrepareOptionsMenu(menu);
        assertEquals(R.drawable.favmines, resourceOf(menu.findItem(R.id.favouriteadd).getIcon()));
    }

    @Test
    public void favouritesScreenFromTheStartMenuListsFavouritesAndOpensThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Topic 4 is "Processes" in category 2, as the extras checked below confirm.
        database(main).addFavourite("4");

        // A RoboMenuItem with only an id is enough, because MainActivity looks at nothing but
        // getItemId.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.favourites)));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), open.getComponent().getClassName());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, open).setup().get();
        assertEquals(Arrays.asList("Processes"), texts(favourites.findViewById(R.id.listview), R.id.txtTopic));

        Intent read = tapRow(favourites, 0);
        assertEquals(ReadTopicsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("os_processes", read.getStringExtra("Urllink"));
        assertEquals("2", read.getStringExtra("CatId"));
        assertEquals("4", read.getStringExtra("Id"));
    }

    @Test
    public void favouriteButtonOnTheFavouritesScreenRemovesIt() {
        // This first screen only lends a context for the database. The screen built after the two
        // adds is the one whose list holds topics 7 and 8, with 7 in row 0.
        FavouriteActivity before = Robolectric.setupActivity(FavouriteActivity.class);
        database(before).addFavourite("7");
        database(before).addFavourite("8");
        FavouriteActivity favourites = Robolectric.setupActivity(FavouriteActivity.class);

        row(favourites.findViewById(R.id.listview), 0).findViewById(R.id.BtnimgFav).performClick();
        assertEquals("Delete Favourite successful.", ShadowToast.getTextOfLatestToast());
        assertFalse(database(favourites).isFavourite("7"));
        // A delete restarts FavouriteActivity rather than changing the list in place. The new
        // screen therefore lists only topic 8.
        Intent reopen = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), reopen.getComponent().getClassName());
        FavouriteActivity after = Robolectric.buildActivity(FavouriteActivity.class, reopen).setup().get();
        assertEquals(Arrays.asList("IP Addressing"), texts(after.findViewById(R.id.listview), R.id.txtTopic));
    }

    @Test
    public void backMenuItemReturnsToTheTopicsOfTheCategory() {
        ReadTopicsActivity read = start(ReadTopicsActivity.class, "Urllink", "net_ip", "CatId", "3", "Id", "8");

        // Back starts the topics screen with the same CatId and also finishes the reader.
        assertTrue(read.onOptionsItemSelected(new RoboMenuItem(R.id.back)));
        Intent back = shadowOf(read).getNextStartedActivity();
        assertEquals(CategoriesTypeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("3", back.getStringExtra("CatId"));
        assertTrue(read.isFinishing());
    }

    @Test
    public void rateAndMoreAppsOpenTheMarket() {
        // Each of the three screens from menuScreens must handle both items on its own.
        for (Activity screen : menuScreens()) {
            for (int item : new int[]{R.id.rate, R.id.morenews}) {
                Intent market = select(screen, item);
                assertEquals(Intent.ACTION_VIEW, market.getAction());
                // Only the scheme is checked, so the rest of the market URI may change freely.
                assertEquals("market", market.getData().getScheme());
            }
        }
    }

    @Test
    public void shareOffersAChooserForPlainText() {
        for (Activity screen : menuScreens()) {
            Intent send = chosen(screen, R.id.share, "Share via");
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            // Only non-empty text is required; the wording is free.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
        }
    }

    @Test
    public void feedbackOffersAChooserForAnEmail() {
        for (Activity screen : menuScreens()) {
            Intent email = chosen(screen, R.id.develop, "Send Email");
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertEquals("Feedback to Advance Computer Course app", email.getStringExtra(Intent.EXTRA_SUBJECT));
            // The first recipient only has to look like an address.
            assertTrue(email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));
        }
    }

    /**
     * With interstitials that never load, calling displayInterstitial on every screen must start
     * nothing and close nothing. The banner view must stay in each layout.
     */
    @Test
    public void adsThatNeverFillLeaveEveryScreenWorking() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.home);
        home.displayInterstitial();
        CategoriesTypeActivity topics = start(CategoriesTypeActivity.class, "CatId", "1");
        topics.displayInterstitial();
        FavouriteActivity favourites = Robolectric.setupActivity(FavouriteActivity.class);
        favourites.displayInterstitial();
        ReadTopicsActivity read = start(ReadTopicsActivity.class, "Urllink", "hw_storage", "CatId", "1", "Id", "3");
        read.displayInterstitial();

        for (Activity screen : new Activity[]{main, topics, favourites, read}) {
            assertTrue(screen.findViewById(R.id.adView) instanceof AdView);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
        // Hardware has three topics, so its list still fills after the ad call.
        assertEquals(3, texts(topics.findViewById(R.id.listview), R.id.txtTopic).size());
    }

    /**
     * Extras come in key, value pairs, so ("CatId", "1") makes one extra. An odd count throws
     * ArrayIndexOutOfBoundsException at extras[i + 1].
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call builds three new activities, so no test shares a screen or its started-activity
     * queue with another.
     */
    private static List<Activity> menuScreens() {
        return Arrays.<Activity>asList(
                start(CategoriesTypeActivity.class, "CatId", "1"),
                Robolectric.setupActivity(FavouriteActivity.class),
                start(ReadTopicsActivity.class, "Urllink", "hw_processor", "CatId", "1", "Id", "1"));
    }

    /**
     * The selection must be consumed. The result is null if the item started nothing.
     */
    private static Intent select(Activity screen, int item) {
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(item)));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Checks the chooser's action and title, then returns the wrapped intent the chooser would
     * send.
     */
    private static Intent chosen(Activity screen, int item, String title) {
        Intent chooser = select(screen, item);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * A new helper on each call, pointed at the activity's files directory, where the app's copy
     * lives.
     */
    private static DatabaseHelper database(Activity screen) {
        return new DatabaseHelper(screen, screen.getFilesDir().getAbsolutePath());
    }

    /**
     * populateItems lays out the rows, without which getChildAt finds no children. The position is
     * a child index.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Reads the given TextView from each laid-out row, in list order.
     */
    private static List<String> texts(ListView list, int textId) {
        shadowOf(list).populateItems();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * performItemClick is true only when an item-click listener ran; the started intent is then
     * taken from the shadow.
     */
    private static Intent tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        assertTrue(shadowOf(list).performItemClick(position));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * getCreatedFromResId gives the resource a drawable was inflated from, which lets icons be
     * compared by id.
     */
    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
