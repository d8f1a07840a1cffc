/*
 * Implements the app's local data contract on top of the default Realm database. Each private
 * helper opens the default Realm, queries it or writes inside executeTransaction, and closes it
 * again. Reads copy managed objects into unmanaged ones through copy constructors before closing,
 * so callers can still use them after the Realm is closed. Public methods wrap these helpers in
 * RxJava Single or Completable, so no work runs until subscription; only some of them add
 * subscribeOn(Schedulers.io()). Study days are Previous records ordered by timeStamp, where the
 * largest is the newest, and book progress rows are keyed as categoryId + "_" + bookNumber.
 */
package com.miderex.psheeta.data.local.realm;

import android.support.annotation.NonNull;

import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndAuthor;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RealmLocal implements DataContract.Local {

    @Inject
    RealmLocal() {
    }

    /**
     * Returns an unmanaged copy of the unit with this uniqueID, or null when none matches; the
     * copy is taken before close because managed objects can't be read once their Realm is closed.
     */
    private Unit getUnitRealm(String uniqueID) {
        Realm realm = Realm.getDefaultInstance();
        Unit managedUnit = realm.where(Unit.class)
                .equalTo("uniqueID", uniqueID)
                .findFirst();
        Unit unit = managedUnit != null ? new Unit(managedUnit) : null;
        realm.close();
        return unit;
    }

    private void saveCategoryRealm(Category category) {
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate inserts the category or replaces the stored row that has the same
        // primary key.
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(category);
        });
        realm.close();
    }

    private void saveUnitRealm(Unit unit) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(unit);
        });
        realm.close();
    }

    /**
     * Copies every stored category out of Realm; an empty table gives an empty list.
     */
    private List<Category> getAllCategoriesRealm() {
        Realm realm = Realm.getDefaultInstance();
        List<Category> categoryManaged = realm.where(Category.class).findAll();
        List<Category> categoryList = new ArrayList<>();
        for (Category categoryRealm : categoryManaged) {
            categoryList.add(new Category(categoryRealm));
        }
        realm.close();
        return categoryList;
    }

    /**
     * Each book is upserted in its own transaction, so if one write fails, the books before it
     * stay saved.
     */
    private void saveBooksRealm(List<Book> bookListToSave) {
        Realm realm = Realm.getDefaultInstance();
        for (final Book book : bookListToSave) {
            realm.executeTransaction(realm1 -> {
                realm1.copyToRealmOrUpdate(book);
            });
        }
        realm.close();
    }

    /**
     * The caller supplies the Realm and owns its closing. Returns early when a book with the same
     * id is already listed, so a book appears at most once per chosen category. The query result
     * is used without a null check, so a chosen category whose id equals the book's categoryId has
     * to exist.
     */
    private void addBookToChosenCategory(Realm realm, Book book) {
        ChosenCategory chosenCategoryManaged = realm.where(ChosenCategory.class)
                .equalTo("id", book.getCategoryId())
                .findFirst();
        for (Book book1 : chosenCategoryManaged.getBooks()) {
            if (book1.getId().equals(book.getId())) return;
        }
        chosenCategoryManaged.getBooks().add(book);
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(chosenCategoryManaged);
        });
    }

    /**
     * Unmanaged copies of all books whose categoryId matches; an unknown category gives an empty
     * list.
     */
    private List<Book> getBooksOfCategoryRealm(String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        List<Book> bookListManaged = realm.where(Book.class)
                .equalTo("categoryId", categoryId)
                .findAll();
        List<Book> bookList = new ArrayList<>();
        for (Book book : bookListManaged) {
            bookList.add(new Book(book));
        }
        realm.close();
        return bookList;
    }

    // Only two study days are kept: the oldest one is dropped before today's is stored.
    private void addTodayData(List<Unit> units) {
        Realm realm = Realm.getDefaultInstance();
        int prevNum = realm.where(Previous.class).findAll().size();
        // The oldest day is deleted only when exactly two are stored; e.g. with days stamped 100
        // and 200, day 100 is removed before today's is added, leaving 200 and today.
        if (prevNum == 2) {
            long min = Objects.requireNonNull(realm.where(Previous.class).min("timeStamp")).longValue();
            Previous minPrevious = realm.where(Previous.class)
                    .equalTo("timeStamp", min)
                    .findFirst();
            realm.executeTransaction(realm1 -> Previous.deleteFromRealm(Objects.requireNonNull(minPrevious)));
        }
        // Calendar.MONTH is zero-based, so January is stored as 0.
        Calendar calendar = Calendar.getInstance();
        realm.executeTransaction(realm1 -> {
            Previous previous = new Previous(units, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR),
                    calendar.getTime().getTime());
            realm1.copyToRealmOrUpdate(previous);
        });
        realm.close();
    }

    /**
     * Rewrites the units of the day that getPrevious picks. Units that are already managed are
     * reused as they are; the others are upserted first and the managed results are put in the
     * list.
     */
    private void updatePrevUnits(List<Unit> units) {
        Realm realm = Realm.getDefaultInstance();
        Previous previous = getPrevious(realm);
        final RealmList<Unit> unitList = new RealmList<>();
        realm.executeTransaction(realm1 -> {
            for (Unit unit : units) {
                if (unit.isManaged()) {
                    unitList.add(unit);
                } else {
                    unitList.add(realm1.copyToRealmOrUpdate(unit));
                }
            }
            previous.setUnits(unitList);
            realm1.copyToRealmOrUpdate(previous);
        });
        realm.close();
    }

    private void updateTodayUnits(List<Unit> units) {
        Realm realm = Realm.getDefaultInstance();
        // Requires at least one stored day: max() on an empty table yields null and requireNonNull
        // throws.
        long max = Objects.requireNonNull(realm.where(Previous.class).max("timeStamp")).longValue();
        Previous lastPrevious = realm.where(Previous.class)
                .equalTo("timeStamp", max)
                .findFirst();
        // Nothing is written unless the newest day is today's.
        if (lastPrevious != null && lastPrevious.isFromToday()) {
            final RealmList<Unit> unitList = new RealmList<>();
            realm.executeTransaction(realm1 -> {
                for (Unit unit : units) {
                    // getUnitRealm opens its own Realm and always returns an unmanaged copy, so
                    // for a unit that is already stored, the stored values are upserted rather
                    // than the argument's; only units not found are taken from the argument.
                    Unit unitInReal = getUnitRealm(unit.getUniqueID());
                    if (unitInReal != null) {
                        if (unitInReal.isManaged()) {
                            unitList.add(unitInReal);
                        } else {
                            unitList.add(realm1.copyToRealmOrUpdate(unitInReal));
                        }
                    } else {
                        unitList.add(realm1.copyToRealmOrUpdate(unit));

                    }
                }
                lastPrevious.setUnits(unitList);
                realm1.copyToRealmOrUpdate(lastPrevious);
            });
        }
        realm.close();
    }

    /**
     * Progress is looked up by the combined id, e.g. category "c1" and book "3" give "c1_3"; null
     * when the book has no progress yet.
     */
    private BookProgress getBookProgress(String bookNumber, String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        BookProgress bookProgressManaged = realm.where(BookProgress.class)
                .equalTo("bookId", categoryId + "_" + bookNumber)
                .findFirst();
        BookProgress bookProgress = bookProgressManaged != null ? new BookProgress(bookProgressManaged) : null;
        realm.close();
        return bookProgress;
    }

    /**
     * A unitId that is already listed returns without writing, so the list size counts distinct
     * done units. The timestamp records the first time the unit was marked.
     */
    private void setUnitDoneInBook(BookProgress bookProgress, String unitId) {
        for (UnitDone unitDone : bookProgress.getUnitsDone()) {
            if (unitDone.getUnitId().equals(unitId)) return;
        }
        bookProgress.getUnitsDone().add(new UnitDone(unitId, System.currentTimeMillis()));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(bookProgress);
        });
        realm.close();
    }

    /**
     * Saves an empty progress row and returns the unmanaged object that was passed in, which
     * setUnitDoneInBook then upserts again with the new unit.
     */
    private BookProgress createBookProgress(String bookId) {
        Realm realm = Realm.getDefaultInstance();
        BookProgress bookProgress = new BookProgress(bookId);
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(bookProgress);
        });
        realm.close();
        return bookProgress;
    }

    private List<Unit> getTodayUnits() {
        List<Unit> unitList = new ArrayList<>();
        // Checked first because with no stored days max() returns null and the requireNonNull
        // below would throw.
        if (thereIsNoStudy()) return unitList;
        Realm realm = Realm.getDefaultInstance();
        long max = Objects.requireNonNull(realm.where(Previous.class).max("timeStamp")).longValue();
        Previous previousManaged = realm.where(Previous.class)
                .equalTo("timeStamp", max)
                .findFirst();
        Previous previous = previousManaged != null ? new Previous(previousManaged) : null;
        realm.close();
        // An older newest day means nothing was studied today, so an empty list is returned.
        if (previous != null && previous.isFromToday()) {
            return previous.getUnits();
        } else {
            return unitList;
        }
    }

    /**
     * True when no Previous record exists at all.
     */
    private boolean thereIsNoStudy() {
        Realm realm = Realm.getDefaultInstance();
        Previous previous = realm.where(Previous.class)
                .findFirst();
        realm.close();
        return previous == null;
    }

    private List<Unit> getPrevUnits() {
        if (thereIsNoStudy()) return new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Copied before close; getPrevious may return the unmanaged empty placeholder, which is
        // copied the same way.
        Previous previous = new Previous(getPrevious(realm));
        realm.close();
        return previous.getUnits();
    }

    // Returns the latest study day that is not today; an empty one if only today exists.
    @NonNull
    private Previous getPrevious(Realm realm) {
        Previous previous;
        long min = Objects.requireNonNull(realm.where(Previous.class).min("timeStamp")).longValue();
        Previous minPrevious = realm.where(Previous.class)
                .equalTo("timeStamp", min)
                .findFirst();
        long max = Objects.requireNonNull(realm.where(Previous.class).max("timeStamp")).longValue();
        Previous maxPrevious = realm.where(Previous.class)
                .equalTo("timeStamp", max)
                .findFirst();
        // One stored day, or two sharing a stamp, gives min == max. Today's lone day yields an
        // empty placeholder, since there is no earlier day to return.
        if (max == min) {
            if (Objects.requireNonNull(maxPrevious).isFromToday()) {
                previous = new Previous(new RealmList<>(), 0, 0, 0, 0L);
            } else {
                previous = maxPrevious;
            }
        } else if (maxPrevious != null && maxPrevious.isFromToday()) {
            previous = minPrevious;
        } else {
            previous = maxPrevious;
        }
        return previous;
    }

    /**
     * Writes the chosen categories with copyToRealmOrUpdate inside a transaction.
     */
    private void saveChosenCategories(List<ChosenCategory> categoryList) {
        Realm realm = Realm.getDefaultInstance();
        for (ChosenCategory chosenCategory : categoryList) {
            realm.executeTransaction(realm1 -> {
                realm1.copyToRealmOrUpdate(categoryList);
            });
        }
        realm.close();
    }

    /**
     * Unmanaged copies of all chosen categories; an empty table gives an empty list.
     */
    private List<ChosenCategory> getChosenCategories() {
        Realm realm = Realm.getDefaultInstance();
        List<ChosenCategory> categoryListManaged = realm.where(ChosenCategory.class)
                .findAll();
        List<ChosenCategory> categoryList = new ArrayList<>();
        for (ChosenCategory chosenCategoryManaged : categoryListManaged) {
            categoryList.add(new ChosenCategory(chosenCategoryManaged));
        }
        realm.close();
        return categoryList;
    }

    /**
     * Books are matched on uniqueId in the same "categoryId_bookNumber" form used for progress
     * rows.
     */
    private Book getBookRealm(String bookNumber, String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        Book managedBook = realm.where(Book.class)
                .equalTo("uniqueId", categoryId + "_" + bookNumber)
                .findFirst();
        Book book = managedBook != null ? new Book(managedBook) : null;
        realm.close();
        return book;
    }

    /**
     * Counts the category's books that have a progress row; such a row is created only in
     * setUnitAsDone, so this is the number of books with at least one unit marked done. The book's
     * id takes the place of the bookNumber in the key.
     */
    private Integer getNumBookProgressOfCategory(String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        int count = 0;
        List<Book> books = realm.where(Book.class)
                .equalTo("categoryId", categoryId)
                .findAll();
        for (Book book : books) {
            BookProgress bookProgress = realm.where(BookProgress.class)
                    .equalTo("bookId", categoryId + "_" + book.getId())
                    .findFirst();
            if (bookProgress != null) count++;
        }
        realm.close();
        return count;
    }

    @Override
    public Single<Integer> getProgressOfSubCategory(String bookNumber, String categoryId) {
        return Single.fromCallable(() -> {
            BookProgress bookProgress = getBookProgress(bookNumber, categoryId);
            // A book without a progress row counts as zero units done.
            return bookProgress != null ? bookProgress.getUnitsDone().size() : 0;
        });
    }

    @Override
    public Completable saveTodayStudy(List<Unit> units) {
        return Completable.fromAction(() -> addTodayData(units));
    }

    @Override
    public Single<List<Unit>> getTodayUnitsRealm() {
        return Single.fromCallable(this::getTodayUnits);
    }

    @Override
    public Single<List<Unit>> getPrevUnitsRealm() {
        return Single.fromCallable(this::getPrevUnits);
    }

    @Override
    public Completable saveChoseCategoriesRx(List<ChosenCategory> categoryList) {
        return Completable.fromAction(() -> saveChosenCategories(categoryList));
    }

    @Override
    public Single<List<ChosenCategory>> getChosenCategoriesRx() {
        return Single.fromCallable(this::getChosenCategories);
    }

    /**
     * Matches any UnitDone with this unitId, whichever book it belongs to, and runs synchronously
     * on the calling thread.
     */
    @Override
    public boolean isUnitDone(String unitId) {
        Realm realm = Realm.getDefaultInstance();
        UnitDone unitDone = realm.where(UnitDone.class).equalTo("unitId", unitId).findFirst();
        realm.close();
        return unitDone != null;
    }

    @Override
    public Completable updateUnitProgressRx(String uniqueId, float progress) {
        return Completable.fromAction(() -> updateUnitProgress(uniqueId, progress));
    }

    @Override
    public Completable saveCategoryRx(Category category) {
        return Completable.fromAction(() -> saveCategoryRealm(category));
    }

    @Override
    public Single<List<Category>> getAllCategories() {
        // Moved to the io scheduler here; wrappers without subscribeOn run on whatever thread
        // subscribes.
        return Single.fromCallable(this::getAllCategoriesRealm)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveBookOfCategory(List<Book> bookList) {
        return Completable.fromAction(() -> saveBooksRealm(bookList));
    }

    @Override
    public Single<List<Book>> getBooksOfCategory(String categoryId) {
        return Single.fromCallable(() -> getBooksOfCategoryRealm(categoryId))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sets the progress directly on the managed unit inside a transaction; an unknown uniqueId
     * changes nothing.
     */
    private void updateUnitProgress(String uniqueId, float progress) {
        Realm realm = Realm.getDefaultInstance();
        Unit unit = realm.where(Unit.class)
                .equalTo("uniqueID", uniqueId)
                .findFirst();
        if (unit != null)
            realm.executeTransaction(realm1 -> {
                unit.setProgress(progress);
            });
        realm.close();
    }

    private Unit getLastUnitOfCategoryRealm(String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        // The unit with the highest index is taken as last; a category with no units gives an
        // empty unit, since max is null then.
        Number maxIndex = realm.where(Unit.class).equalTo("categoryId", categoryId).max("index");
        Unit lastUnitManaged = maxIndex == null ? null : realm.where(Unit.class)
                .equalTo("categoryId", categoryId)
                .equalTo("index", maxIndex.intValue())
                .findFirst();
        // An empty Unit is returned rather than null, so subscribers always receive a value.
        Unit unit = lastUnitManaged != null ? new Unit(lastUnitManaged) : new Unit();
        realm.close();
        return unit;
    }

    /**
     * The query runs on the io scheduler.
     */
    public Single<Unit> getLastUnitOfCategory(String categoryId) {
        return Single.fromCallable(() -> getLastUnitOfCategoryRealm(categoryId))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Boolean> setUnitAsDone(String unitId, String bookNumber, String categoryId) {
        // The first unit marked in a book creates its progress row, then the distinct done count
        // is passed on.
        return Single.fromCallable(() -> {
            BookProgress bookProgress = getBookProgress(bookNumber, categoryId);
            if (bookProgress == null) {
                bookProgress = createBookProgress(categoryId + "_" + bookNumber);
            }
            setUnitDoneInBook(bookProgress, unitId);
            return bookProgress.getUnitsDone().size();
        }).flatMap(doneCount -> isBookCompleted(doneCount, bookNumber, categoryId));
    }

    /**
     * True only when the book's unit count equals size; e.g. a book of 3 units and 3 done entries
     * give true.
     */
    private Single<Boolean> isBookCompleted(int size, String bookNumber, String categoryId) {
        // Keeps the category's books whose id equals bookNumber and collects their unit counts;
        // the result is true when any count equals size, and false when no book matches.
        return getBooksOfCategory(categoryId).flatMapObservable(Observable::fromIterable)
                .filter(book -> book.getId().equals(bookNumber))
                .map(Book::getUnitsNumber).toList().map(list -> list.contains(size));
    }

    @Override
    public Single<String> getBookName(String bookNumber, String categoryId) {
        return Single.fromCallable(() -> {
            Book book = getBookRealm(bookNumber, categoryId);
            // A missing book gives an empty name rather than an error.
            return book != null ? book.getName() : "";
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> getBookProgressOfCategoryRx(String categoryId) {
        return Single.fromCallable(() -> getNumBookProgressOfCategory(categoryId));
    }

    @Override
    public Completable updateTodayUnitsRx(List<Unit> units) {
        return Completable.fromAction(() -> updateTodayUnits(units));
    }

    @Override
    public Single<BookNameAndAuthor> getBookNameAndAuthor(String bookNumber, String categoryId) {
        // The name comes from the book and the author text from the chosen category sharing the
        // book's categoryId; a missing book gives two empty strings.
        return Single.fromCallable(() -> {
            BookNameAndAuthor bookNameAndAuthor;
            Book book = getBookRealm(bookNumber, categoryId);
            if (book != null) {
                ChosenCategory chosenCategory = getChosenCategory(book.getCategoryId());
                if (chosenCategory != null) {
                    bookNameAndAuthor = new BookNameAndAuthor(book.getName(), chosenCategory.getAuthorAndSponsor());
                } else {
                    bookNameAndAuthor = new BookNameAndAuthor("", "");
                }
            } else {
                bookNameAndAuthor = new BookNameAndAuthor("", "");
            }
            return bookNameAndAuthor;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable updateAuthorAndSponsorOfCategory(String categoryId, String authorAndSponsor) {
        return Completable.fromAction(() -> {
            Realm realm = Realm.getDefaultInstance();
            ChosenCategory chosenCategory = realm.where(ChosenCategory.class)
                    .equalTo("id", categoryId)
                    .findFirst();
            if (chosenCategory != null) {
                // The managed record is changed inside a transaction; an unknown categoryId is
                // ignored.
                realm.executeTransaction(realm1 -> chosenCategory.setAuthorAndSponsor(authorAndSponsor));
            }
            realm.close();
        });
    }

    @Override
    public Single<List<Unit>> getMatchingUnits(boolean today) {
        // true selects today's units and false selects the latest earlier day's units, as chosen
        // by getPrevious.
        return today ? getTodayUnitsRealm() : getPrevUnitsRealm();
    }

    @Override
    public Completable updateMatchingUnits(List<Unit> units, boolean today) {
        // true rewrites today's units, and only when the newest day is today's; false rewrites the
        // day picked by getPrevious.
        return today ? Completable.fromAction(() -> updateTodayUnits(units))
                : Completable.fromAction(() -> updatePrevUnits(units));
    }

    @Override
    public Completable removeUnitFromPlanRx(String uniqueID, boolean today) {
        return Completable.fromAction(() -> removeUnitFromPlan(uniqueID, today));
    }

    private void removeUnitFromPlan(String uniqueID, boolean today) {
        Realm realm = Realm.getDefaultInstance();
        Previous previousManaged = null;
        // Takes the first stored day whose isFromToday matches the flag and works on an unmanaged
        // copy of it.
        for (Previous prev : realm.where(Previous.class).findAll()) {
            if (prev.isFromToday() == today) {
                previousManaged = new Previous(prev);
                break;
            }
        }

        // When no day matches, nothing is written.
        if (previousManaged != null) {
            for (Unit unit : previousManaged.getUnits()) {
                // Only the first unit with this uniqueID is removed, and the break stops the loop
                // before its iterator would see the changed list. An absent uniqueID leaves the
                // list unchanged, but the day is still written back.
                if (uniqueID.equals(unit.getUniqueID())) {
                    previousManaged.getUnits().remove(unit);
                    break;
                }
            }
            final Previous previousTemp = previousManaged;
            realm.executeTransaction(realm1 -> {
                // Units still unmanaged are upserted before the day that refers to them.
                for (Unit unit : previousTemp.getUnits()) {
                    if (!unit.isManaged()) realm1.copyToRealmOrUpdate(unit);
                }
                realm1.copyToRealmOrUpdate(previousTemp);
            });
        }
        realm.close();
    }

    /**
     * Returns an unmanaged copy of the chosen category with this id.
     */
    private ChosenCategory getChosenCategory(String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        ChosenCategory chosenCategoryManaged = realm.where(ChosenCategory.class)
                .equalTo("id", categoryId)
                .findFirst();
        ChosenCategory chosenCategory = new ChosenCategory(chosenCategoryManaged);
        realm.close();
        return chosenCategory;
    }

    @Override
    public void clearStudyInfTemp() {
        Realm realm = Realm.getDefaultInstance();
        // Deletes every object in the default Realm in one transaction, not only study data.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
    }
}
