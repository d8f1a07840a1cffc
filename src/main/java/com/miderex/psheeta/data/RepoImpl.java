/*
 * Acts as the one repository that screens call, sending each request to one of three injected
 * sources: a preferences store, a remote server API and a local store of Realm Book and Unit
 * models. Many methods pass straight through. The rest are RxJava chains that turn server
 * responses into Realm or UI models with the mapper classes. The daily-plan flow links all three
 * sources. The plan saved in preferences goes to the server, is merged with the reply and sorted
 * into the order of the chosen study preferences. It is then saved back to preferences, and its
 * units are stored locally.
 */
package com.miderex.psheeta.data;

import android.util.Pair;

import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.data.mapper.BookMapper;
import com.miderex.psheeta.data.mapper.CategoryMapper;
import com.miderex.psheeta.data.mapper.StatusMapper;
import com.miderex.psheeta.data.mapper.UnitMapper;
import com.miderex.psheeta.network.data.BookResponse;
import com.miderex.psheeta.network.data.DedicationRes;
import com.miderex.psheeta.network.data.GetStatusesRes;
import com.miderex.psheeta.network.data.GetTodayPlanReqRes;
import com.miderex.psheeta.network.data.SendPlanReq;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.network.data.UnitResponse;
import com.miderex.psheeta.network.data.UserIdResponse;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndAuthor;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means each consumer in the component shares this one repository and its injected
 * sources.
 */
@Singleton
public class RepoImpl implements BaseContract.Repo {

    /**
     * Holds the user id, points, rank, daily minutes, study preferences and the saved daily plan,
     * all read and written below.
     */
    private DataContract.Preferences prefs;
    private DataContract.Remote remote;
    /**
     * Holds the books, chosen categories and the stored units of today and of the previous day.
     */
    private DataContract.Local local;
    /**
     * Used only by getFriendsStatus, where it is passed to StatusMapper to build UserInfo items.
     */
    private ResourceConvertUtil resourceConvertUtil;

    @Inject
    public RepoImpl(DataContract.Preferences prefs, DataContract.Remote remote, DataContract.Local local,
                    ResourceConvertUtil resourceConvertUtil) {
        this.prefs = prefs;
        this.remote = remote;
        this.local = local;
        this.resourceConvertUtil = resourceConvertUtil;
    }

    @Override
    public Single<Integer> getDailyMinutes() {
        return prefs.loadDailyMinutesRx();
    }

    @Override
    public Completable saveDailyMinutes(int min) {
        return prefs.saveDailyMinutesRx(min);
    }

    @Override
    public Single<List<CategoryPreferenceItem>> getStudyPreferences() {
        return prefs.loadStudyPreferences();
    }

    @Override
    public Observable<List<BookResponse>> getSubCategoryFromServerByCategoryId(String categoryId) {
        // Emits up to two lists. One is the books already stored for the category. The other is
        // the server version, which getSubCategoryFromRemote saves and then re-reads from the
        // local store. Merge emits whichever finishes first, and an error from the remote branch
        // fails the merged stream.
        return Observable.merge(local.getBooksOfCategory(categoryId).flatMapObservable(Observable::fromIterable)
                        .map(BookMapper::mapFromBook).toList().toObservable(),
                getSubCategoryFromRemote(categoryId).toObservable());

    }

    @Override
    public Single<List<BookResponse>> getSubCategoryFromRemote(String categoryId) {
        // Server results are written to the local store first, and the returned list is re-read
        // from it. Callers therefore get the stored form mapped by BookMapper.mapFromBook, not the
        // raw response. A failed fetch or save fails the whole Single.
        return remote.getAllSubCategoriesOfCategory(categoryId)
                .flatMapObservable(Observable::fromIterable)
                .map(sub -> BookMapper.mapFromResponse(sub, categoryId))
                .toList()
                .flatMapCompletable(books -> local.saveBookOfCategory(books))
                .andThen(local.getBooksOfCategory(categoryId))
                .flatMapObservable(Observable::fromIterable)
                .map(BookMapper::mapFromBook)
                .toList();
    }

    @Override
    public Single<Integer> getProgressOfSubCategory(String subCategoryId, String categoryId) {
        return local.getProgressOfSubCategory(subCategoryId, categoryId);
    }

    @Override
    public Single<Integer> getUserPoint() {
        return prefs.loadUserPoints();
    }

    @Override
    public Single<Integer> getUserRank() {
        return prefs.loadUserRank();
    }

    @Override
    public Single<BookNameAndAuthor> getBookNameAndAuthorOfUnit(String bookId, String categoryId) {
        return local.getBookNameAndAuthor(bookId, categoryId);
    }

    @Override
    public Completable signUp(String userName, String email, String mobile) {
        // The user id is read from preferences at once when signUp is called, not when the
        // Completable is subscribed.
        return remote.signup(prefs.loadUserId(), userName, email, mobile, "a@a");
    }

    @Override
    public Single<List<UserInfo>> getFriendsStatus(int amount) {
        // Flattens every status into UserInfo items, where StatusMapper may yield several per
        // status. Negating Long.compare sorts them newest first, so timestamps 5 and 9 come out as
        // 9, 5.
        return remote.getFriendsStatuses(prefs.loadUserId(), amount)
                .map(GetStatusesRes::getStatusesList)
                .flatMapObservable(Observable::fromIterable)
                .map(r -> StatusMapper.map(r, resourceConvertUtil))
                .flatMap(Observable::fromIterable)
                .toSortedList((u1, u2) -> Long.compare(u1.getTimeStamp(), u2.getTimeStamp()) * -1);
    }

    @Override
    public Completable sendContact(List<String> contactList) {
        // As in signUp, the user id is read at call time, before subscription.
        return remote.sendContact(prefs.loadUserId(), contactList);
    }

    @Override
    public Single<List<BookResponse>> getSubCategoryFromLocal(String categoryId) {
        return local.getBooksOfCategory(categoryId)
                .flatMapObservable(Observable::fromIterable)
                .map(BookMapper::mapFromBook).toList();
    }

    @Override
    public boolean isStudyStatusScreenHintWasShown() {
        return prefs.loadStudyStatusScreenHintWasShown();
    }

    @Override
    public void setStudyStatusScreenHintWasShown(boolean wasShown) {
        prefs.setStudyStatusScreenHintWasShown(wasShown);
    }

    @Override
    public Completable saveStudyPreferences(List<CategoryPreferenceItem> newPrefList) {
        return prefs.saveStudyPreferences(newPrefList);
    }

    @Override
    public Single<List<CategoryPreferenceItem>> getAllCategoriesFromServer() {
        return remote.getAllCategories()
                .map(CategoryMapper::mapToCategoryPreference);
    }

    /**
     * Both branches pass through mapFromCategoryToCategoryPreference, so the local list and the
     * refreshed one have the same form. Only the local read has an error fallback, so a server
     * failure still fails the stream.
     */
    @Override
    public Observable<List<CategoryPreferenceItem>> getAllCategories() {
        //fetch local categories (empty list on error), then refresh them from the server
        return Observable.merge(local.getChosenCategoriesRx()
                        .onErrorReturn(e -> new ArrayList<>()).toObservable(),
                remote.getAllCategories()
                        .map(CategoryMapper::mapToCategoryPreference)
                        .flatMapCompletable(this::saveChosenCategoryLocally)
                        .andThen(local.getChosenCategoriesRx()).toObservable())
                .map(CategoryMapper::mapFromCategoryToCategoryPreference);

    }

    @Override
    public Completable saveChosenCategoryLocally(List<CategoryPreferenceItem> categoryItems) {
        return local.saveChoseCategoriesRx(CategoryMapper.mapToChosenCategory(categoryItems));
    }

    /**
     * send chosen popup  categories and duration to the server and than request
     * todays units
     */
    @Override
    public Completable sendTimeAndChosenCategories() {
        //create send plan req
        return prefs.loadStudyPreferences()
                .flatMapObservable(Observable::fromIterable)
                .filter(CategoryPreferenceItem::isChosen)
                .map(CategoryPreferenceItem::getId)
                .map(Long::valueOf)
                .toList()
                .flatMap(categoryIds -> prefs.loadDailyMinutesRx()
                        .map(min -> new SendPlanReq.Plan(categoryIds, min)))
                .map(plan -> new Pair<>(plan, Long.valueOf(prefs.loadUserId())))
                .flatMapCompletable(pair -> remote.SendTimeAndCategories(pair.first,
                        pair.second)
                        .flatMap(todayPlan -> prefs.loadSavedPlan() //return to us yesterdays plan
                                .map(getTodayPlanReqRes -> removeUnCheckedCategories(getTodayPlanReqRes, pair.first))
                                .map(yesterdayPlan -> new Pair<>(todayPlan, yesterdayPlan)))
                        .filter(pairRes -> pairRes.second.getPlan() != null)
                        .map(pairRes -> removeDuplicateCategories(pairRes.second, pairRes.first))
                        .flatMapSingle(Single::just)
                        .flatMap(this::sortPlans)
                        .map(res -> new Pair<>(res, extractUnitsFromPlan(res)))
                        .flatMapCompletable(pairResUnits -> {
                            // The chain builds a plan from the chosen category ids and the daily
                            // minutes and sends it. It trims the saved plan to the chosen
                            // categories and merges it with the server reply, then sorts it by
                            // preference. This line runs inside the lambda, so preferences get the
                            // sorted plan before the local unit update is subscribed.
                            prefs.savePlan(pairResUnits.first);
                            return local.updateTodayUnitsRx(pairResUnits.second);
                        })
                        .onErrorResumeNext(e -> {
                            // If the saved plan has no plan list, the filter empties the Maybe,
                            // and flatMapSingle on an empty Maybe signals NoSuchElementException.
                            // Treating that error as completion turns a missing saved plan into a
                            // no-op, while any other error still propagates.
                            if (e instanceof NoSuchElementException) {
                                return Completable.complete();
                            }
                            return Completable.error(e);
                        }));
    }

    /**
     * remove from yesterday plan categories that user choice not to study now
     */
    private GetTodayPlanReqRes removeUnCheckedCategories(GetTodayPlanReqRes yesterday, SendPlanReq.Plan plan) {
        if (yesterday.getPlan() != null) {
            // Loops over the original list while removing from a copy, so removal does not disturb
            // the iteration.
            List<GetTodayPlanReqRes.Plan> plansTemp = new ArrayList<>(yesterday.getPlan());
            for (GetTodayPlanReqRes.Plan planRes : yesterday.getPlan()) {
                boolean isContainThisCategory = false;
                for (Long l : plan.getIds()) {
                    // Category ids are strings but the plan ids are Longs, so the Long is turned
                    // into a string: id 7 matches category "7".
                    if (planRes.getCategory().getId().equals(l + ""))
                        isContainThisCategory = true;
                }
                if (!isContainThisCategory)
                    plansTemp.remove(planRes);
            }
            // The same object is mutated and returned. A null plan list passes through unchanged,
            // and the caller's filter then drops it.
            yesterday.setPlan(plansTemp);
        }
        return yesterday;

    }

    /**
     * Returns yesterday's plan extended with today's entries whose category it lacks, so a
     * category found in both keeps yesterday's entry. Example: yesterday [A, B] and today [B', C]
     * give [A, B, C]. The yesterday object itself is mutated.
     */
    private GetTodayPlanReqRes removeDuplicateCategories(GetTodayPlanReqRes yesterday, GetTodayPlanReqRes today) {
        GetTodayPlanReqRes yesterdayRemovedUnits = new GetTodayPlanReqRes();
        yesterdayRemovedUnits.setPlan(new ArrayList<>());
        yesterdayRemovedUnits.getPlan().addAll(today.getPlan());
        for (GetTodayPlanReqRes.Plan p2 : today.getPlan()) {
            for (GetTodayPlanReqRes.Plan p2Temp : yesterday.getPlan()) {
                if (p2.getCategory().getId().equals(p2Temp.getCategory().id)) {
                    // Removes by object from the copy, so the loop over today's list is not
                    // disturbed.
                    yesterdayRemovedUnits.getPlan().remove(p2);
                    break;
                }
            }
        }
        yesterday.getPlan().addAll(yesterdayRemovedUnits.getPlan());
        return yesterday;

    }

    /**
     * Flattens the units of every plan, in plan order, into Realm Units; a null plan list yields
     * an empty list.
     */
    private List<Unit> extractUnitsFromPlan(GetTodayPlanReqRes res) {
        List<Unit> units = new ArrayList<>();
        if (res.getPlan() != null) {
            for (GetTodayPlanReqRes.Plan plan : res.getPlan()) {
                for (UnitResponse.Unit unit : plan.getUnits()) {
                    units.add(UnitMapper.mapToRealm(unit));
                }
            }
        }
        return units;
    }

    @Override
    public String getUserId() {
        return prefs.loadUserId();
    }

    @Override
    public Single<UserIdResponse> sendDeviceIdToServer(String deviceId) {
        return remote.sendDeviceId(deviceId);
    }

    @Override
    public Completable saveUserId(String userId) {
        return prefs.saveUserId(userId);
    }

    @Override
    public Single<List<Unit>> getYesterdayUnits() {
        return local.getPrevUnitsRealm();
    }

    @Override
    public Single<List<Unit>> getTodayUnits() {
        return local.getTodayUnitsRealm()
                .flatMap(todayUnits -> {
                    // Units already stored for today are only re-sorted. The server is asked only
                    // when none are stored: the saved plan is sent, the reply is stored with
                    // saveTodayStudy and then sorted.
                    if (todayUnits.size() > 0) {
                        return Single.just(todayUnits)
                                .flatMap(this::sortUnitByPrefs);
                    } else {
                        return sendYesterdayPlanAndGetToday()
                                .flatMap(res -> local.saveTodayStudy(res)
                                        .andThen(Single.just(res)
                                                .flatMap(this::sortUnitByPrefs)));
                    }
                });
    }

    /**
     * sort units (from the local db), by current prefs value
     */
    private SingleSource<List<Unit>> sortUnitByPrefs(List<Unit> todaysUnit) {
        // Output order follows the preference list and keeps only chosen categories, one unit
        // each, since getUnitByCategoryId returns the last match. Example: prefs [A chosen, B not
        // chosen, C chosen] with units [C1, A1, A2] give [A2, C1].
        return prefs.loadStudyPreferences()
                .map(categoryPreferenceItems -> {
                    List<Unit> unitsSorted = new ArrayList<>();
                    for (CategoryPreferenceItem item : categoryPreferenceItems) {
                        if (item.isChosen() && todaysUnit != null) {
                            Unit unit = getUnitByCategoryId(item.getId(), todaysUnit);
                            if (unit != null)
                                unitsSorted.add(unit);
                        }
                    }
                    return unitsSorted;
                });
    }

    /**
     * send yesterday plan to the server and get back todays units
     */
    private Single<List<Unit>> sendYesterdayPlanAndGetToday() {
        // The saved plan is the server request. The sorted reply replaces it in preferences before
        // its units are extracted. Each category's author and sponsor are stored as "author -
        // sponsor" before that plan's units move on.
        return prefs.loadSavedPlan()
                .flatMap(plan -> remote.getTodayUnits(getUserId(), plan) //send
                        .flatMap(this::sortPlans) //sort by user preferences
                        .doOnSuccess(res -> prefs.savePlan(res)) //save plan to prefs
                        .map(GetTodayPlanReqRes::getPlan) //map
                        .flatMapObservable(Observable::fromIterable) //emit each plan
                        //save category author and sponsor
                        .flatMapSingle(p -> local.updateAuthorAndSponsorOfCategory(p.getCategory().getId(),
                                p.getCategory().getAuthor() + " - " + p.getCategory().getSponsor())
                                .andThen(Single.just(p))) //return plan if update happened
                        .map(GetTodayPlanReqRes.Plan::getUnits)  //extract units
                        .flatMap(Observable::fromIterable)
                        .map(UnitMapper::mapToRealm) //map units
                        .toList());

    }

    /**
     * sort the plans by user preferences
     */
    private Single<GetTodayPlanReqRes> sortPlans(GetTodayPlanReqRes plan) {
        // Rebuilds the plan list in preference order, keeping only chosen categories and the first
        // plan for each. Plans of unchosen categories are dropped, and a null plan list gives an
        // empty GetTodayPlanReqRes.
        return prefs.loadStudyPreferences()
                .map(l -> {
                    List<GetTodayPlanReqRes.Plan> plansUnSorted = plan.getPlan();
                    List<GetTodayPlanReqRes.Plan> plansSorted = new ArrayList<>();
                    for (CategoryPreferenceItem item : l) {
                        if (item.isChosen() && plansUnSorted != null) {
                            GetTodayPlanReqRes.Plan plan1 = getPlanByCategoryId(item.getId(), plansUnSorted);
                            if (plan1 != null)
                                plansSorted.add(plan1);
                        }
                    }
                    return new GetTodayPlanReqRes(plansSorted);
                });
    }

    /**
     * returns the last unit of the given category, or null if none
     */
    private Unit getUnitByCategoryId(String id, List<Unit> todaysUnit) {
        // There is no early return, so the last matching unit wins.
        Unit unit1 = null;
        for (Unit un : todaysUnit) {
            if (un.getCategoryId().equals(id))
                unit1 = un;
        }
        return unit1;

    }

    /**
     * returns the first plan of the given category, or null if none
     */
    private GetTodayPlanReqRes.Plan getPlanByCategoryId(String id, List<GetTodayPlanReqRes.Plan> plans) {
        // Returns on the first match, unlike getUnitByCategoryId, which keeps the last.
        for (GetTodayPlanReqRes.Plan plan : plans) {
            if (plan.getCategory().getId().equals(id))
                return plan;
        }
        return null;

    }

    @Override
    public Single<Boolean> setUnitAsDone(String unitId, String bookId, String categoryId) {
        return local.setUnitAsDone(unitId, bookId, categoryId);
    }

    @Override
    public Single<DedicationRes> getTodayDedication() {
        return remote.getTodayDedication();
    }

    @Override
    public Completable updateCurrentUnitProgress(String unitId, float progress) {
        return local.updateUnitProgressRx(unitId, progress);
    }

    @Override
    public Single<String> getBookNameOfUnit(String bookId, String categoryId) {
        return local.getBookName(bookId, categoryId);
    }

    @Override
    public Single<Float> getTodayProgress() {
        return local.getTodayUnitsRealm()
                .flatMap(this::getUnitsProgress);
    }

    private Single<Float> getUnitsProgress(List<Unit> units) {
        // Returns -1 instead of dividing by zero, so an empty list stays apart from an average of
        // 0.
        if (units.size() == 0)
            return Single.just(-1f);
        int size = units.size();
        float prog = 0;
        for (Unit u : units) {
            prog += u.getProgress();
        }
        // Plain mean of unit progress: progress values of 0.5 and 1.0 give 0.75.
        return Single.just(prog / size);
    }

    @Override
    public Single<Float> getYesterdayProgress() {
        return local.getPrevUnitsRealm()
                .flatMap(this::getUnitsProgress);
    }

    @Override
    public void saveUserName(String userName) {
        prefs.saveUserName(userName);
    }

    @Override
    public Single<String> getFile(String fileName) {
        return remote.getTextFromUrl(fileName);
    }

    @Override
    public Single<String> loadUserName() {
        return prefs.loadUserName();
    }

    @Override
    public Completable sendStatus(String statusText, int rank) {
        return remote.sendStatus(prefs.loadUserId(), rank, statusText);
    }

    @Override
    public Single<Unit> getNextUnit(String bookId, int unitIndex) {
        // Asks the server for the unit after unitIndex, so index 3 requests 4; the result is
        // mapped but not stored.
        return remote.getUnitByIndex(bookId, unitIndex + 1)
                .map(UnitResponse::getUnit)
                .map(UnitMapper::mapToRealm);
    }

    @Override
    public Single<Unit> getUnitOfNextBook(String categoryId, String currentBookId) {
        // Two server calls in sequence: first the book after currentBookId in the category, then
        // that book's first unit.
        return remote.getNextBook(categoryId, currentBookId)
                .flatMap(nextBook -> remote.getFirstUnitOfBook(nextBook.getId(), nextBook.getCategoryId()))
                .map(UnitMapper::mapToRealm);
    }

    @Override
    public Completable addUnitToDailyPlan(Unit unit) {
        // The saved plan is edited in memory and written back. fromAction delays the savePlan
        // write until the Completable is subscribed.
        return prefs.loadSavedPlan()
                .map(plan -> {
                    // requireNonNull fails the Completable with NullPointerException when the
                    // saved plan has no plan list. The unit is appended to every entry of its
                    // category, and a missing unit list is created first.
                    for (GetTodayPlanReqRes.Plan plans : Objects.requireNonNull(plan.getPlan())) {
                        if (plans.getCategory().getId().equals(unit.getCategoryId())) {
                            if (plans.getUnits() == null)
                                plans.setUnits(new ArrayList<>());
                            plans.getUnits().add(UnitMapper.mapToRes(unit));
                        }
                    }
                    return plan;
                }) //save in shared prefs this unit as add
                .flatMapCompletable(updatedPlan -> Completable.fromAction(() -> prefs.savePlan(updatedPlan)));
    }

    @Override
    public Completable addUnitToLocalPlan(Unit unit, boolean isToday) {
        // Reads today's or the previous day's stored units, chosen by isToday. It inserts the
        // unit, then writes the whole list back.
        return local.getMatchingUnits(isToday) //get the matching plan
                .map(units -> {
                    for (int i = 0; i < units.size(); i++) { //add in the right position
                        if (unit.getCategoryId()
                                .equals(units.get(i).getCategoryId())) { //units from the same category
                            // Position is decided against the first unit of the same category
                            // only. With [A idx2, B idx1], a new A idx3 gives [A2, A3, B1] and a
                            // new A idx1 gives [A1, A2, B1].
                            if (unit.getIndex() > units.get(i).getIndex()) {
                                units.add(i + 1, unit);
                            } else {
                                units.add(i, unit);
                            }
                            return units;
                        }
                    }
                    units.add(unit); //no unit of this category yet
                    return units;
                })
                .flatMapCompletable(units -> local.updateMatchingUnits(units, isToday)); //update
    }

    @Override
    public Single<List<Book>> getAllBookFromLocal(String categoryId) {
        return local.getBooksOfCategory(categoryId);
    }

    @Override
    public Single<Unit> getFirstUnitBook(String bookId, String categoryId) {
        return remote.getFirstUnitOfBook(bookId, categoryId)
                .map(UnitMapper::mapToRealm);
    }

    @Override
    public Completable addPoints(int points) {
        return prefs.addPoints(points);
    }

    @Override
    public Completable sendStatus(String statusType) {
        // Unlike the two-argument sendStatus, the rank comes from preferences and is loaded before
        // the send.
        return prefs.loadUserRank()
                .flatMapCompletable(rank -> remote.sendStatus(prefs.loadUserId(), rank, statusType));
    }

    @Override
    public void resetPoints(int points) {
        prefs.setPoints(points);
    }

    @Override
    public Single<List<CategoryPreferenceItem>> getAllStudyHistoryAndPref() {
        // Chosen local categories with positive book progress become chosen items and are merged
        // with the saved study preferences. distinct keeps the first item seen for each id, so for
        // a category in both sources, whichever emits first is kept.
        return local.getChosenCategoriesRx()
                .flatMapObservable(Observable::fromIterable)
                .flatMap(category -> local.getBookProgressOfCategoryRx(category.getId())
                        .map(booksWithProgress -> new Pair<>(category, booksWithProgress))
                        .toObservable())
                .filter(catPair -> catPair.second > 0)
                .map(catPair -> catPair.first)
                .map(CategoryMapper::mapFromCategoryToCategoryPreferenceTrue)
                .mergeWith(prefs.loadStudyPreferences()
                        .flatMapObservable(Observable::fromIterable))
                .distinct(CategoryPreferenceItem::getId)
                .toList();
    }

    @Override
    public Single<Integer> checkUpdatedRank() {
        return prefs.checkIfRankNeedToChange();
    }

    @Override
    public void clearAllStudyInfTemp() {
        // Clears only the saved plan in preferences; stored units are left in place.
        prefs.clearSavedPlan();
    }

    @Override
    public void saveCurrentStoppedUnit(String unitId, boolean isYesterday) {
        prefs.saveCurrentStoppedUnit(unitId, isYesterday);

    }

    @Override
    public void saveCurrentStoppedDoneUnit(String unitId, boolean isYesterday) {
        prefs.saveCurrentStoppedDoneUnit(unitId, isYesterday);
    }

    @Override
    public String getStoppedUnit(boolean isYesterday) {
        return prefs.loadStoppedUnit(isYesterday);

    }

    @Override
    public String getStoppedDoneUnit(boolean isYesterday) {
        return prefs.loadStoppedDoneUnit(isYesterday);
    }

    /**
     * remove unit from the matching daily plan
     *
     * @param unitId     unit tmp id for delete
     * @param isToday    selects the plan to remove from
     * @return Completable result if succeeded or not
     */
    @Override
    public Completable removeUnitFromDailyPlan(String unitId, boolean isToday) {
        return local.removeUnitFromPlanRx(unitId, isToday);
    }

    @Override
    public Single<List<Unit>> getAllUnitsOfBook(String categoryId, String bookId) {
        // Units come straight from the server and are mapped to Realm Units without being stored.
        return remote.getAllUnitsOfBook(categoryId, bookId)
                .flatMapObservable(Observable::fromIterable)
                .map(UnitMapper::mapToRealm)
                .toList();
    }

    @Override
    public Single<List<SubCategoryResponse>> getSortedSubCategory(String categoryId) {
        return remote.getSortedSubCategoryOfCategory(categoryId);
    }

    @Override
    public Single<List<SubCategoryResponse>> getSortedSubCategoryOfSubCategory(String categoryId, String subCategoryId) {
        return remote.getAllSubCategoriesOfSubCategory(categoryId, subCategoryId);
    }

    @Override
    public boolean isMainScreenHintWasShown() {
        return prefs.loadMainScreenHintWasShown();
    }

    @Override
    public void setMainScreenHintWasShown(boolean wasShown) {
        prefs.setMainScreenHintWasShown(wasShown);
    }
}
