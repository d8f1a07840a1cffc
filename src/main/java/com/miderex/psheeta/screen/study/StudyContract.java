/*
 * Defines how the study screen's parts talk to each other: View is the screen, Presenter holds the
 * logic, Repo supplies data and PlayLesson controls the lesson audio. The View exposes user
 * actions as Observables plus setters the Presenter drives. Through StudyPDFListener it also
 * receives the PDF viewer's callbacks. Repo methods mostly return RxJava Single or Completable
 * values, so their work starts only when subscribed. The Presenter gets its audio player through
 * setPlayLesson rather than at construction.
 */
package com.miderex.psheeta.screen.study;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.miderex.psheeta.core.BaseContract;
import com.miderex.psheeta.data.local.realm.Book;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.network.data.DedicationRes;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndAuthor;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface StudyContract {

    /**
     * Operations on the lesson audio player, which the Presenter drives after receiving it through
     * setPlayLesson.
     */
    interface PlayLesson {

        /**
         * Takes milliseconds as an int, so a position past Integer.MAX_VALUE milliseconds, about
         * 24.8 days, cannot be expressed.
         */
        void updateSongPosition(int positionInMillis);

        boolean startMusic();

        boolean pauseMusic();

        void stopMusic();

        boolean isPlaying();

        void stopSelf();

        void stopNotification();

        void setNotificationTitle(String title);

        void setNotificationAuthor(String author);

        /**
         * Takes a long millisecond count and returns display text, the String form that
         * View.setTimeText accepts.
         */
        String milliSecondsToTimer(long millis);

        void resetPlayer();

        void setUpUrl(String currentAudioUrl);

        void rewindTenBack();

        long getTimeLeftInMillis();

        void moveToNextLesson();

        float getCurrentPosition();

        int getTotal();

        /**
         * Both getters return PublishSubjects, which replay nothing. A subscriber sees only values
         * emitted after it subscribes, so it must subscribe before the player emits.
         */
        PublishSubject<Integer> getSetCurrentTimeObs();

        PublishSubject<Integer> getFinishLoadUrlObs();

        boolean isStarted();

    }

    /**
     * Implemented by the screen. Extending StudyPDFListener lets the same object be registered for
     * the PDF viewer's error, tap and load callbacks.
     */
    interface View extends StudyPDFListener {

        void changeThePlayPause(int drawable);

        /**
         * Click-style streams are Observable<Object>, where only the emission itself matters. The
         * play/pause, gmara and expand/shrink streams carry an ImageView instead.
         */
        Observable<Object> getBackObs();

        Observable<Object> getBookObs();

        Observable<ImageView> getPlayPauseObs();

        Observable<Object> getRewindTenObs();

        Observable<Object> getNextLessonObs();

        Observable<Object> getNextCategoryObs();

        Observable<Object> getCloseDialogObs();

        Observable<Object> getNextUnitObs();

        Observable<ImageView> getGmaraViewObs();

        Observable<ImageView> getExpandShrinkObs();

        /**
         * Both seek bar streams emit Integer values: this one for audio, the next one for letter
         * size.
         */
        Observable<Integer> getSeekBarOfAudioUserChangeObs();

        Observable<Integer> getSeekBarOfLetterSizeUserChangeObs();

        String getTextDedication();

        String getYesterday();

        void moveToMainActivity();

        void setChooseOtherStudy();

        void setSeekBarPosition(int progress);

        void setRegularView();

        //Show gmara in view
        void setFullView();

        //return if we are in pdf mode
        boolean isFullMode();

        boolean lowerToolbarVisible();

        void setLessonNameAndLecture(String lessonNameAndLecture);

        void setSeekBarMax(int max);

        void setTimeText(String currentTime, String totalTime);

        /**
         * Receives the pages, the text size and the page to show in one call, so size and starting
         * page are applied together with the content.
         */
        void setPager(List<CharSequence> texts, float textSize, int currentPage);

        void setStudyButtons();

        CharSequence getViewPagerCurrentPage();

        void hideVisibleViews(boolean studyingNow);

        void setStudyTitle(String title);

        void setTextDedication(String string);

        void setLogoDedication(int drawableId);

        void onTouchOnText();

        boolean isInForeground();

        void setColor(int color);

        void showProgressBar(boolean show);

        void showChoseBooksDialog(List<SubCategoryResponse> list);

        void showChoseUnitsDialog(List<Unit> units, int titleRes);

        void showBeforeViews(boolean studyingNow);

        void showTextResizeView(boolean show);

        void setStepIndicatorSize(int sizeInPixels, int margin);

        void showPDFView(boolean show);

        boolean isStudyingNow();

        void startMusicService();

        void setLowerToolBarSeekBarMinMax(int min, int max);

        void setTextSizeSeekBarPosition(int position);

        void showSeverError();

        void showNoUnitsToLearn();

        /**
         * The int arguments rank and points are passed as int rather than text, separate
         * from the String book name and status.
         */
        void showBookFinished(int rank, String bookName, int titleRes,
                              int subtitleRes, int points, String status);

        void showProblemWithLesson();

        void endMusicService();

        void setExpandShrink(int drawable);

        void showHint();

        void setNextUnitBtnText(int nextUnitBtnText);

        void showProblemWithLessonMoveToNext();

        void finish();

        void setImage(int drawableRes);

        @NonNull
        DisposableObserver<ImageView> getExpandShrinkDisposableObserver();

        void setLowerToolbarGmaraBtn(int drawableRes);

        DisposableObserver<ImageView> getGmaraDisposableObserver();

        void setLowerToolbarGmaraTextImage();

        void showGmaraBtn(boolean showGmara);

        void showGmaraViewBaseOnLowerToolBar();

        void setBundle(Bundle bundle);

        Bundle getBundle();

        Context getContext();

        Bundle getOutState();

        void showLoadLessonAudioError();

        void closeDialog();

        /**
         * A PublishSubject of Integer pairs, so a subscriber sees only measurements emitted after
         * it subscribes.
         */
        PublishSubject<Pair<Integer, Integer>> getOnMeasureDoneObs();

        PDFView getPdfView();

        void enablePlayingButtons(boolean enable);
    }

    /**
     * Data access for the study screen; stopped-unit state is kept separately for today's and
     * yesterday's study by the isYesterday flag.
     */
    interface Repo {
        /**
         * The isYesterday flag picks which of the two stored slots is written; getStoppedUnit
         * reads the same slot back.
         */
        void saveCurrentStoppedUnit(String currentUnitId, boolean isYesterday);

        String getStoppedUnit(boolean isYesterday);

        /**
         * unitIndex is an int position within the book given by bookId.
         */
        Single<Unit> getNextUnit(String bookId, int unitIndex);

        Single<Unit> getUnitOfNextBook(String categoryId, String bookTitle);

        Single<Integer> getUserRank();

        Completable addPoints(int Points);

        Completable updateCurrentUnitProgress(String unitId, float progress);

        /**
         * Returns Single<Boolean> rather than a Completable, so the caller gets a flag back from
         * marking the unit done.
         */
        Single<Boolean> setUnitAsDone(String unitId, String currentBookId, String currentCategoryId);

        Single<String> loadUserName();

        @SuppressWarnings("UnusedParameters")
        Single<DedicationRes> getTodayDedication();

        Single<List<SubCategoryResponse>> getSortedSubCategory(String category);

        Single<List<Book>> getAllBookFromLocal(String SubCategoryId);

        Single<List<Unit>> getAllUnitsOfBook(String categoryId, String bookId);

        Single<String> getBookNameOfUnit(String bookId, String categoryId);

        Single<String> getFile(String fileName);

        Single<BookNameAndAuthor> getBookNameAndAuthorOfUnit(String bookId, String categoryId);

        Completable sendStatus(String statusText, int rank);

        //add unit to daily plan
        Completable addUnitToDailyPlan(Unit lesson);

        //add unit to local plan
        Completable addUnitToLocalPlan(Unit lesson, boolean daily);

        //remove unit from daily plan
        Completable removeUnitFromDailyPlan(String unitId, boolean isToday);

        //get today's units
        Single<List<Unit>> getTodayUnits();

        //get yesterday's units
        Single<List<Unit>> getYesterdayUnits();

        Single<Unit> getFirstUnitBook(String bookId, String categoryId);

        Single<List<SubCategoryResponse>> getSortedSubCategoryOfSubCategory(String category, String subCategoryId);

        /**
         * A separate pair of slots from the stopped-unit ones, also keyed by the isYesterday flag.
         */
        String getStoppedDoneUnit(boolean isYesterday);

        void saveCurrentStoppedDoneUnit(String unitId, boolean isYesterday);

        boolean isMainScreenHintWasShown();

        void setMainScreenHintWasShown(boolean hasShown);
    }

    /**
     * Extends BaseContract.Presenter, so the methods declared there also belong to this contract.
     */
    interface Presenter extends BaseContract.Presenter {
        //go back to correct activity
        void onReturnBack(boolean backButtonClicked);

        void chooseNewUnit(Unit unit);

        void init(String whichStudy);

        void setResourceUtil(ResourceConvertUtil resourceUtil);

        void handleOnBookClick(String bookId, String categoryId, boolean isBook);

        void chooseNewBook(String bookId, String newCategoryId);

        void setPlayLesson(PlayLesson playLesson);

        /**
         * onLessonDone returns a Single, so its work happens only when subscribed, while
         * onLessonFinished answers at once with a boolean.
         */
        Single<Boolean> onLessonDone();

        void changeToPlayBtn();

        void onLessonSkipped();

        void onStart();

        void onGmaraTextIconPressed(boolean isOnPdfView);

        boolean onLessonFinished();

        void onTextViewPagerMotionDown(float x, float y);

        void onTextViewPagerMotionUp(float x, float y);

        void onExpandShrinkButtonPressed(boolean expand);

        void changeToPauseBtn();

        boolean isDedicationPlaying();

        /**
         * onError and loadComplete repeat the StudyPDFListener signatures, so the View can forward
         * PDF callbacks to the Presenter unchanged.
         */
        void onError(Throwable throwable);

        void loadComplete(int nbPages);

        /**
         * Receives the raw int key code from the caller.
         */
        void pausePlayKeyEvent(int keyCode);

        void showLoadLessonAudioError();

        void saveInstance();

        void onDestroy();

        String getCurrentAudioUrl();

        void startLessonAudio();

        String getLessonTitle();

        String getLessonAuthor();

        /**
         * A single method with a flag both starts and stops the counting.
         */
        void startStopCountMinutes(boolean start);
    }
}
