/*
 * Converts category data between server responses, the stored chosen-category model and the
 * preference items the user picks from. Server categories and stored chosen categories both become
 * preference items, and preference items become chosen categories that start with an empty book
 * list. A book response becomes a sub-category entry. Items built from a list always start
 * unselected; only mapFromCategoryToCategoryPreferenceTrue marks one as selected.
 */
package com.miderex.psheeta.data.mapper;

import android.support.annotation.NonNull;

import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.Category;
import com.miderex.psheeta.data.local.realm.ChosenCategory;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.local.uimodel.SubCategoryType;
import com.miderex.psheeta.network.data.BookResponse;
import com.miderex.psheeta.network.data.CategoryResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class CategoryMapper {

    public static List<CategoryPreferenceItem> mapToCategoryPreference(List<CategoryResponse> listCat) {
        List<CategoryPreferenceItem> chosenCategories = new ArrayList<>();
        for (CategoryResponse c : listCat) {
            // The last argument joins author and sponsor with " - ", so author "A" and sponsor "B"
            // give "A - B"; a null part prints as "null" through string concatenation.
            chosenCategories.add(new CategoryPreferenceItem(c.getName(), c.getId(), false, c.getAuthor()+" - "+c.getSponsor()));
        }
        return chosenCategories;
    }

    public static SubCategoryType mapToSubCategoryType(BookResponse bookResponse) {
        return new SubCategoryType(bookResponse.getBookName(), 0, bookResponse.getNumOfUnits());
    }

    public static List<ChosenCategory> mapToChosenCategory(List<CategoryPreferenceItem> listCatPref) {
        List<ChosenCategory> chosenCategories = new ArrayList<>();
        for (CategoryPreferenceItem c : listCatPref) {
            // The book list starts empty, to be filled later. The average time is read through
            // floatValue, so a null average time throws NullPointerException here.
            chosenCategories.add(new ChosenCategory(c.getId(), c.getName(), new RealmList<Book>(), c.getAvgTime().floatValue(), c.getAuthorAndSponsor()));
        }
        return chosenCategories;
    }

    public static List<CategoryPreferenceItem> mapFromCategoryToCategoryPreference(List<ChosenCategory> listCat) {
        List<CategoryPreferenceItem> chosenCategories = new ArrayList<>();
        for (ChosenCategory c : listCat) {
            chosenCategories.add(getCategoryPreferenceItem(c, false));
        }
        return chosenCategories;
    }

    /**
     * Shared by the list mapping and the single-item mapping, which differ only in the selected
     * flag.
     */
    @NonNull
    private static CategoryPreferenceItem getCategoryPreferenceItem(ChosenCategory c, boolean selected) {
        return new CategoryPreferenceItem(c.getName(), c.getId(), selected, c.getAuthorAndSponsor());
    }

    public static Category mapToCategoryRealm(CategoryResponse category) {
        return null;
    }

    public static CategoryPreferenceItem mapFromCategoryToCategoryPreferenceTrue(ChosenCategory category) {
        return getCategoryPreferenceItem(category, true);
    }
}
