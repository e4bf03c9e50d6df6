/*
 * Checks how DatabaseHelper copies the bundled database into the files directory and how it keeps
 * a topic's favourite flag. Each test starts with no copy, as the first test asserts. setUp points
 * a new helper at that directory, and tests call prepareDatabase before any query.
 */
package com.pririvik.advancecomputercourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The copy of the bundled database and the favourite flag that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private Context context;
    private File copy;
    private DatabaseHelper database;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        copy = new File(context.getFilesDir(), "computer.db");
        database = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
    }

    @Test
    public void firstPrepareCopiesTheBundledDatabase() throws Exception {
        assertFalse(copy.exists());
        database.prepareDatabase();
        assertTrue(copy.exists());
        assertEquals(4, database.getCategories().size());
    }

    /**
     * A prepare with an equal stored version keeps the copy and its favourites. After version_id
     * is forced to 0, prepare must overwrite the copy, so favourite 5 is lost and category 2 again
     * lists its three bundled topics.
     */
    @Test
    public void prepareKeepsACopyOfTheSameVersionAndReplacesAnOlderOne() throws Exception {
        database.prepareDatabase();
        database.addFavourite("5");
        database.prepareDatabase();
        assertTrue(database.isFavourite("5"));

        SQLiteDatabase stored = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        stored.execSQL("UPDATE dbVersion SET version_id=?", new Object[]{0});
        stored.close();
        database.prepareDatabase();
        assertFalse(database.isFavourite("5"));
        assertEquals(3, database.getTopics("2").size());
    }

    @Test
    public void categoryWithNoTopicsListsNone() throws Exception {
        database.prepareDatabase();
        // An unknown category gives an empty list, not null.
        assertTrue(database.getTopics("99").isEmpty());
    }

    @Test
    public void favouriteFlagFollowsUpdateAndDelete() throws Exception {
        database.prepareDatabase();
        assertFalse(database.isFavourite("6"));
        assertTrue(database.addFavourite("6"));
        assertTrue(database.isFavourite("6"));
        assertEquals(1, database.getFavourite().size());
        assertTrue(database.deleteFavourite("6"));
        assertFalse(database.isFavourite("6"));
        assertTrue(database.getFavourite().isEmpty());
    }

    @Test
    public void favouriteOfAnIdWithNoTopicFails() throws Exception {
        database.prepareDatabase();
        // Id 999 has no topic row, so the add reports false. The reader's favourite item must show
        // the failure toast for the same id.
        assertFalse(database.addFavourite("999"));

        Intent intent = new Intent().putExtra("Urllink", "none").putExtra("CatId", "1").putExtra("Id", "999");
        ReadTopicsActivity read = Robolectric.buildActivity(ReadTopicsActivity.class, intent).setup().get();
        read.onOptionsItemSelected(new RoboMenuItem(R.id.favouriteadd));
        assertEquals("Add/Update Favourite failed.", ShadowToast.getTextOfLatestToast());
    }
}
