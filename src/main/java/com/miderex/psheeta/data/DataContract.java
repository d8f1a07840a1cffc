/*
 * Declares the data-layer contract as three nested interfaces: local storage, user preferences and
 * remote calls. Categories, books and units are identified by String ids, and most book-level
 * calls pass the categoryId alongside the bookId. Most methods return RxJava Single (one value or
 * an error) or Completable (completion or an error), so callers get results by subscribing. A few
 * members return plain values or void and run synchronously. The isToday and isYesterday flags
 * pick between separate stored slots, so a write and its later read must use the same flag.
 */
package com.miderex.psheeta.data;

import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.Category;
import com.miderex.psheeta.data.local.realm.ChosenCategory;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.network.data.BookResponse;
import com.miderex.psheeta.network.data.CategoryResponse;
import com.miderex.psheeta.network.data.DedicationRes;
import com.miderex.psheeta.network.data.GetStatusesRes;
import com.miderex.psheeta.network.data.GetTodayPlanReqRes;
import com.miderex.psheeta.network.data.SendPlanReq;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.network.data.UnitResponse;
import com.miderex.psheeta.network.data.UserIdResponse;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndAuthor;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Implementations of the nested interfaces are the only entry points the screens need for
 * category, book, unit, plan and user data.
 */
public interface DataContract {
    /**
     * this is the data layer of local storage, store and retrieve from RealmDB
     */
    interface Local {
        Single<List<Category>> getAllCategories();

        /**
         * The isToday flag chooses which stored set of matching units is replaced, and
         * getMatchingUnits should be read with the same flag.
         */
        Completable updateMatchingUnits(List<Unit> matchingUnits, boolean isToday);
        Single<List<Unit>> getMatchingUnits(boolean isToday);

        Completable saveTodayStudy(List<Unit> units);

        /**
         * The result arrives as a single Boolean emission rather than as a Completable.
         */
        Single<Boolean> setUnitAsDone(String unitId, String bookId, String categoryId);

        Single<List<Book>> getBooksOfCategory(String categoryId);

        Single<String> getBookName(String bookId, String categoryId);

        /**
         * isUnitDone and clearStudyInfTemp are the only Local members that return directly instead
         * of through an Rx type, so they run on the calling thread.
         */
        boolean isUnitDone(String unitId);

        Completable saveChoseCategoriesRx(List<ChosenCategory> chosenCategories);

        Completable saveCategoryRx(Category category);

        Completable saveBookOfCategory(List<Book> books);

        /**
         * Progress is looked up by the bookId and categoryId pair, the same pair that getBookName
         * and getBookNameAndAuthor take.
         */
        Single<Integer> getProgressOfSubCategory(String bookId, String categoryId);

        Single<BookNameAndAuthor> getBookNameAndAuthor(String bookId, String categoryId);

        Single<List<ChosenCategory>> getChosenCategoriesRx();

        Single<Integer> getBookProgressOfCategoryRx(String categoryId);

        Single<List<Unit>> getPrevUnitsRealm();

        /**
         * Takes an isToday flag like the matching-unit methods, so the caller chooses which plan
         * set the unit id is removed from.
         */
        Completable removeUnitFromPlanRx(String planUnitId, boolean isToday);

        Single<List<Unit>> getTodayUnitsRealm();

        Completable updateTodayUnitsRx(List<Unit> units);

        Completable updateAuthorAndSponsorOfCategory(String categoryId, String authorAndSponsor);

        void clearStudyInfTemp();

        Completable updateUnitProgressRx(String unitId, float progress);
    }

    /**
     * Handles (save/load) user info and user configuration
     */
    interface Preferences {
        /**
         * The user id is read synchronously as a String, while saveUserId writes it through a
         * Completable that must be subscribed before the value is stored.
         */
        String loadUserId();

        Single<String> loadUserName();

        void saveUserName(String name);

        Completable saveDailyMinutesRx(int minutes);

        Single<Integer> loadDailyMinutesRx();

        /**
         * savePlan and loadSavedPlan hold the same GetTodayPlanReqRes type that
         * Remote.getTodayUnits takes and returns, so a stored plan can be passed back as lastPlan.
         */
        void savePlan(GetTodayPlanReqRes plan);

        Single<GetTodayPlanReqRes> loadSavedPlan();

        void clearSavedPlan();

        Single<Integer> loadUserPoints();

        Single<Integer> loadUserRank();

        /**
         * addPoints is asynchronous, while setPoints writes a value directly and returns nothing.
         */
        Completable addPoints(int points);

        /**
         * Emits an Integer rather than a Boolean, so callers receive a number instead of a plain
         * yes or no.
         */
        Single<Integer> checkIfRankNeedToChange();

        void setPoints(int points);

        Completable saveStudyPreferences(List<CategoryPreferenceItem> categories);

        Single<List<CategoryPreferenceItem>> loadStudyPreferences();

        boolean loadStudyStatusScreenHintWasShown();

        void setStudyStatusScreenHintWasShown(boolean value);

        boolean loadMainScreenHintWasShown();

        void setMainScreenHintWasShown(boolean value);

        /**
         * Each stopped-unit value is kept separately for today and for earlier units, selected by
         * isYesterday; reading with the other flag returns the other slot.
         */
        void saveCurrentStoppedUnit(String unitId, boolean isYesterday);

        void saveCurrentStoppedDoneUnit(String unitId, boolean isYesterday);

        /**
         * The isYesterday flag must match the one used when the value was saved.
         */
        String loadStoppedUnit(boolean isYesterday);

        String loadStoppedDoneUnit(boolean isYesterday);

        Completable saveUserId(String cachedUserId);


    }

    /**
     * this is handling the remote data
     */
    interface Remote {

        Single<List<CategoryResponse>> getAllCategories();
        /**
         * Books are returned here as SubCategoryResponse, and the next one is chosen relative to
         * the currentBookId passed in.
         */
        Single<SubCategoryResponse> getNextBook(String categoryId, String currentBookId);

        //get all the books of a category
        Single<List<BookResponse>> getAllSubCategoriesOfCategory(String categoryId);

        //get all the units of a book
        Single<List<UnitResponse.Unit>> getAllUnitsOfBook(String categoryId, String subCategoryId);

        //get unit from a book
        Single<UnitResponse> getUnit(String categoryId, String unitId);

        Single<UnitResponse.Unit> getFirstUnitOfBook(String bookId, String categoryId);

        /**
         * The previous plan is sent along with the user id, and the response has the same type, so
         * it can be saved and sent again next time.
         */
        Single<GetTodayPlanReqRes> getTodayUnits(String userId, GetTodayPlanReqRes lastPlan);

        /**
         * Unlike the other user-id parameters, this one is a long, so a String id from
         * Preferences.loadUserId must be converted before the call.
         */
        Single<GetTodayPlanReqRes> SendTimeAndCategories(SendPlanReq.Plan plan, long userId);

        Single<List<SubCategoryResponse>> getSortedSubCategoryOfCategory(String categoryId);

        Single<CategoryResponse> getCategory(String categoryId);

        Single<List<BookResponse>> getBooksOfCategory(String categoryId);

        Single<String> getTextFromUrl(String fileName);

        Single<DedicationRes> getTodayDedication();

        /**
         * The amount argument sets how many of friends' statuses the server returns.
         */
        Single<GetStatusesRes> getFriendsStatuses(String userId, int amount);

        Single<UserIdResponse> sendDeviceId(String deviceId);

        /**
         * Fetches a unit by its position within the category instead of by its id, unlike getUnit.
         */
        Single<UnitResponse> getUnitByIndex(String categoryId, int unitIndex);

        Completable signup(String userId, String signUpName, String email, String city, String extra);

        Completable sendContact(final String userId, final List<String> phones);


        /**
         * Goes one level deeper than getAllSubCategoriesOfCategory by also taking the parent
         * subCategoryId.
         */
        Single<List<SubCategoryResponse>> getAllSubCategoriesOfSubCategory(String categoryId, String subCategoryId);

        /**
         * The rank and quote are sent together with the user id, and completion carries no
         * response body.
         */
        Completable sendStatus(String userId, int rank, String quote);
    }
}
