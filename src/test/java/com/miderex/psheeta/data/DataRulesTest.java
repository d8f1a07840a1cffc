/*
 * Exercises CategoryPreferenceItem equality and RealmLocal's storage directly, with no activity or
 * server involved.
 */
package com.miderex.psheeta.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.RealmLocal;
import com.miderex.psheeta.data.local.realm.RealmLocal_Factory;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The data layer's rules: a category item is its id, a book is stored per category, a category may have no units. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void categoryItemsWithOneIdAreOneItemInAHashSet() {
        // Both items have id "1" but differ in title and chosen flag, yet they count as one.
        Set<CategoryPreferenceItem> items = new HashSet<>(Arrays.asList(new CategoryPreferenceItem("a", "1", true, ""),
                new CategoryPreferenceItem("b", "1", false, "")));
        assertEquals(1, items.size());
        assertTrue(items.contains(new CategoryPreferenceItem("c", "1", false, "")));
    }

    @Test
    public void booksOfDifferentCategoriesKeepTheirOwnRecords() {
        RealmLocal local = RealmLocal_Factory.newRealmLocal();
        // Category then book id joined without a separator give 112 for both books ("1"+"12" and
        // "11"+"2"), so each lookup below returns its own name only if the stored key keeps the
        // two ids apart.
        local.saveBookOfCategory(Arrays.asList(new Book("12", "first", 1, "1"), new Book("2", "second", 3, "11")))
                .blockingAwait();
        assertEquals("first", local.getBookName("12", "1").blockingGet());
        assertEquals("second", local.getBookName("2", "11").blockingGet());
        assertTrue(local.setUnitAsDone("1_12-1", "12", "1").blockingGet());
        // Finishing a unit in category 1 must leave category 11's progress at 0.
        assertEquals(0, (int) local.getBookProgressOfCategoryRx("11").blockingGet());
        // a category with no units has an empty last unit
        assertNull(local.getLastUnitOfCategory("1").blockingGet().getUniqueID());
    }
}
