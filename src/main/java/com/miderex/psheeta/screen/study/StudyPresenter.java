/*
 * Runs a study screen that plays each unit's audio lesson, with an optional dedication clip first,
 * beside its text split into pages or its PDF. The unit list for today or yesterday comes from the
 * repo. loadFirstUnit then picks a saved or first unfinished unit and fills in the title and the
 * text. Once the play service, the unit and a dedication have each signalled,
 * checkAndActivateDedication sets up the audio. From then on, player and view streams call back
 * here to save progress every five seconds, add a point per minute of listening, and move to the
 * next unit when a lesson ends. Flags such as loadTextFinish, loadUrlFinished, isDedicationPlaying
 * and startAgain are shared by all these paths, and values saved in the view's bundle are read
 * back once after the screen is recreated.
 */
package com.miderex.psheeta.screen.study;

import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.github.barteksc.pdfviewer.PDFView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BasePresenter;
import com.miderex.psheeta.core.event.BookFinished;
import com.miderex.psheeta.core.event.UpdateSongPositionEvent;
import com.miderex.psheeta.core.event.UpdatedData;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.network.data.DedicationRes;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndAuthor;
import com.miderex.psheeta.screen.study.studypairs.BookNameAndRank;
import com.miderex.psheeta.screen.study.studypairs.PagesListNextPage;
import com.miderex.psheeta.util.MyPageSplitter;
import com.miderex.psheeta.util.ResourceConvertUtil;
import com.miderex.psheeta.util.ResourceInterface;
import com.miderex.psheeta.util.RxJava2Utils;
import com.miderex.psheeta.util.TextSeparatorToSections;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most subscriptions go into compositeDisposable, inherited from BasePresenter. Several methods
 * also implement the PDF view's error and load callbacks (onError, loadComplete).
 */
public class StudyPresenter extends BasePresenter implements
        StudyContract.Presenter {

    //number constants
    private static final int DONE_PROGRESS = 1;
    /**
     * Bounds of the letter-size seek bar. Its position is textSize minus MIN_TEXT_SIZE, so
     * positions 0 to 20 map to sizes 10 to 30, and the default size 16 sits at position 6.
     */
    private static final int MIN_TEXT_SIZE = 10;
    private static final int MAX_TEXT_SIZE = 30;
    /**
     * Starting value of the per-second countdown in minute. When the countdown reaches zero, one
     * point is added and it starts again from this value.
     */
    private static final int MINUTE_IN_SEC = 60;
    private static final int MEASURE_SPEC_EXACTLY = android.view.View.MeasureSpec.EXACTLY;
    /**
     * Points added when a book is finished. The same number is shown in the book-finished popup or
     * event.
     */
    private static final int POINTS_TO_ADD = 100;
    /**
     * Fractions of the PDF view's width and height used in loadComplete to compute the negative
     * offsets passed to moveTo.
     */
    private static final float MOVE_LEFT = 0.84000003F;
    private static final float MOVE_DOWN = 0.20999998F;
    /**
     * Set in loadComplete as the current, minimum, middle and maximum zoom, so the PDF stays at
     * this one zoom level.
     */
    private static final float ZOOM_TO = 3f;

    private static final int SECONDS_IN_MINUTE = 60;

    /**
     * A touch counts as a tap on the text when its up point is less than this distance from the
     * down point on both axes.
     */
    private static final int MOTION_TOLERANCE = 50;
    /**
     * Delay before a seek-bar drag is applied to the player, and before the loaded PDF is measured
     * and moved.
     */
    private static final long AUDIO_UPDATE_DELAY_IN_MILIS = 100l;
    /**
     * 5000 ms. A lesson with between 0 and this much time left is treated as finished when it is
     * saved or left.
     */
    private static final long FIVE_SECONDS = TimeUnit.SECONDS.toMillis(5);
    // keys for saved instance
    private static final String DEDICATION_TYPE = "dedicationType";
    private static final String CURRENT_PAGE = "currentPage";
    private static final String DEDICATION_URL = "dedicationUrl";
    private static final String LESSON_URL = "lessonUrl";
    private static final String DEDICATION_TEXT = "dedicationText";
    private static final String LESSON_TEXT = "lessonText";
    private static final String IS_PDF_SHOW = "isPDF";
    private static final String IS_IN_FULL_MODE = "isInFullMode";
    private static final String TEXT_FONT_SIZE = "textFontSize";
    private static final String CURRENT_UNIT_ID = "currentUnitId";
    /**
     * Holds the lesson position as a double fraction of the audio length. After it is read it is
     * overwritten with -1, so it is used only once.
     */
    private static final String CURRENT_PROGRESS = "currentProgress";

    // Strings
    private static final String SPACE = " ";
    /**
     * Joins the book name and the unit title into unitFullTitle, for example "Book - Unit 3".
     */
    private static final String HYPHEN_MINUS_WITH_SPACES = " - ";
    //gmara id
    private static final String GMARA_CATEGORY_ID = "5697423099822080";

    //neviim and ktuvim id and its fixed dedication
    private static final String NEVIIM_KTUVIM_ID = "5634472569470976";
    /**
     * Fixed dedication text for units whose category id is NEVIIM_KTUVIM_ID. It replaces the day's
     * dedication, and it plays only when the view is not already showing this text.
     */
    private static final String NACH_DEDICATION = "\u05dc\u05e2\u05d9\u05dc\u05d5\u05d9 \u05e0\u05e9\u05de\u05ea \u05e4\u05dc\u05d5\u05e0\u05d9 \u05d0\u05dc\u05de\u05d5\u05e0\u05d9 \u05d6\"\u05dc";
    /**
     * Audio played together with NACH_DEDICATION, and saved as DEDICATION_URL while it plays.
     */
    private static final String NACH_DEDICATION_URL = "https://media.example/dedications/memorial.mp3";

    //media key codes
    private static final int KEYCODE_MEDIA_PLAY_PAUSE = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;

    private static final int KEYCODE_MEDIA_PLAY = KeyEvent.KEYCODE_MEDIA_PLAY;

    private static final int KEYCODE_MEDIA_PAUSE = KeyEvent.KEYCODE_MEDIA_PAUSE;

    private static final String EMPTY_STRING = "";

    /**
     * Shown as both the current and the total time whenever a new audio source starts loading,
     * until real times arrive.
     */
    private static final String INITIAL_TIME = "00:00";
    /**
     * The unit's text after TextSeparatorToSections has cut it into paragraphs, or the text
     * restored from the bundle. It stays null until loaded, and the measure stream waits for it
     * before splitting pages.
     */
    private String studyText;
    /**
     * Created on the first measured size. Until then, text loads store studyText but cannot split
     * it into pages.
     */
    private MyPageSplitter myPageSplitter;
    /**
     * Last measured text area, used for the page splitter and for the width of the dot indicator.
     */
    private int textWidth;
    private int textHeight;
    /**
     * The view's studying state captured when expanding, so shrinking or going back restores the
     * same views.
     */
    private boolean isStudying;
    /**
     * Written to the bundle so a recreated screen reopens the PDF.
     */
    private boolean isPDFView;
    /**
     * Font size applied to the pager and the splitter. It is set to 16 in the constructor and
     * changes with the seek bar or a restored value.
     */
    private float textSize;
    /**
     * False when the screen shows yesterday's study. The negated value is the flag passed to the
     * repo's stopped-unit calls.
     */
    private boolean isTodayStudy;
    private StudyContract.View view;
    private StudyContract.Repo repo;
    /**
     * The book name and unit title, filled in after the repo lookup. getLessonTitle falls back to
     * the bare unit title while this is null.
     */
    private String unitFullTitle;

    /**
     * True once text pages (or the PDF) are in place. Together with loadUrlFinished it decides
     * when the progress bar may be hidden.
     */
    private boolean loadTextFinish;

    /**
     * Seconds left until the next listening point. The timer counts it down, and the URL-load
     * handler subtracts the resume offset from it.
     */
    private int minute = MINUTE_IN_SEC;

    /**
     * True starts the countdown and false pauses it. distinctUntilChanged makes a repeated true
     * keep the running interval instead of restarting it, and the paused value of minute is kept
     * for the next start.
     */
    private BehaviorSubject<Boolean> timerSubject = BehaviorSubject.create();
    /**
     * While true, progress is not saved, the timer is not switched, the play buttons are disabled,
     * and the end of playback loads the lesson instead of advancing.
     */
    private boolean isDedicationPlaying;
    /**
     * Set by loadComplete and cleared whenever the unit changes or the PDF fails, so moveToPdf
     * loads the PDF once per unit.
     */
    private boolean isPDFLoad;
    /**
     * The day's dedication from the repo. It is read under dedicationLock in
     * checkAndActivateDedication and saveInstance.
     */
    private DedicationRes todayDedication;
    /**
     * The three signals zipped in init. These are PublishSubjects, which keep no value, so a
     * signal sent before init subscribes is lost, and zip pairs each subject's nth signal with the
     * others' nth.
     */
    private PublishSubject<Boolean> hasPlayService;
    private PublishSubject<Boolean> hasCurrentUnit;
    private PublishSubject<Boolean> hasDedication;
    /**
     * Converts dp values and formats strings. setResourceUtil can replace it.
     */
    private ResourceInterface resourceConvertUtil;
    /**
     * Injected schedulers used only by the RxJava2Utils transformers. The other chains name
     * AndroidSchedulers or Schedulers directly.
     */
    private Scheduler subscribeScheduler;
    private Scheduler observeScheduler;
    /**
     * Checked when an audio URL finishes loading to decide whether to start playback.
     * setUnitAsDone clears it until the book-done check answers.
     */
    private boolean canPlayMusic = true;
    /**
     * False from the moment a new URL is set up until the player reports it loaded.
     * startLessonAudio and hideProgressBar read it.
     */
    private boolean loadUrlFinished;
    /**
     * The player supplied by setPlayLesson. It is null until the service connects.
     */
    private StudyContract.PlayLesson playLesson;
    /**
     * The unit now shown and played. It is null until the first unit list arrives.
     */
    private Unit currentUnit = null;
    /**
     * Queue of units not yet taken. The head is removed when a unit becomes current, so it shrinks
     * as lessons advance.
     */
    private List<Unit> units;
    /**
     * Receives the result of either the today or the yesterday unit load.
     */
    private DisposableSingleObserver<List<Unit>> disposableSingleObserverOfUnits;
    /**
     * Lesson position as a fraction of its length, taken from the player when saving.
     * DONE_PROGRESS (1) marks a finished unit.
     */
    private float progress = 0;
    /**
     * Set when every loaded unit is already done. In that case units are replayed without being
     * dropped, and several save paths skip writing progress.
     */
    private boolean startAgain;
    /**
     * Guards reads of todayDedication while dedication audio is chosen or saved.
     */
    private final Object dedicationLock = new Object();
    /**
     * Every loaded unit minus those finished outside a replay. onLessonSkipped uses it to refill
     * units when the queue runs empty.
     */
    private List<Unit> listOfUnits;
    private String unitAuthor;
    /**
     * Point of the last touch-down on the text pager, compared in onTextViewPagerMotionUp.
     */
    private float textViewPagerMotionX;
    private float textViewPagerMotionY;

    /**
     * Builds the shared unit observer and starts the minute timer at once. The timer stays parked
     * until startStopCountMinutes sends true.
     */
    @Inject
    StudyPresenter(StudyContract.View view, StudyContract.Repo repo, ResourceInterface resourceConvertUtil,
                   @Named("SUBSCRIBE_SCH") Scheduler subscribeScheduler, @Named("OBSERVE_SCH") Scheduler observeScheduler) {
        this.textSize = 16;
        this.view = view;
        this.repo = repo;
        this.units = new ArrayList<>();
        this.listOfUnits = new ArrayList<>();
        this.hasPlayService = PublishSubject.create();
        this.hasCurrentUnit = PublishSubject.create();
        this.hasDedication = PublishSubject.create();
        this.resourceConvertUtil = resourceConvertUtil;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        // The same observer handles both the today and the yesterday load. Units are added to both
        // lists, and then a current unit is chosen.
        this.disposableSingleObserverOfUnits = new DisposableSingleObserver<List<Unit>>() {
            @Override
            public void onSuccess(List<Unit> newUnits) {
                listOfUnits.addAll(newUnits);
                units.addAll(newUnits);
                loadFirstUnit();
            }

            @Override
            public void onError(Throwable e) {
                // An HttpException with a status outside 200 to 299 shows a server error and
                // closes the screen. Any other error closes it only when seeIfNoInternet returns
                // true.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    if (httpException.code() < 200 || httpException.code() >= 300) {
                        view.showSeverError();
                        view.finish();
                    }
                } else if (seeIfNoInternet(e))
                    view.finish();
            }
        };

        // Each true switches to a one-second interval and each false to never. Every tick lowers
        // minute, and only the tick that reaches 0 passes the filter. For example, 60 ticks of
        // listening give one point.
        timerSubject.distinctUntilChanged()
                .switchMap(b -> {
                    if (b)
                        return Observable.interval(1, TimeUnit.SECONDS);
                    else
                        return Observable.never();
                })
                .map(aLong -> --minute)
                .filter(integer -> integer == 0)
                .safeSubscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Reset before the point is added, so the next minute counts from 60
                        // whether or not addPoints succeeds.
                        minute = MINUTE_IN_SEC;
                        repo.addPoints(1).subscribe(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @VisibleForTesting
    Unit getCurrentUnit() {
        return currentUnit;
    }

    @VisibleForTesting
    List<Unit> getUnits() {
        return units;
    }

    /**
     * Appends rather than replaces, matching what the unit observer does on success.
     */
    @VisibleForTesting
    void setUnits(List<Unit> units) {
        this.listOfUnits.addAll(units);
        this.units.addAll(units);
    }

    /**
     * The dedication and persist subscriptions are made before setStudyViewFromStatus starts the
     * unit load, so the signals from that load are not missed.
     */
    @Override
    public void init(String whichStudy) {

        // For a NEVIIM_KTUVIM_ID unit, the unit itself sends the dedication signal, so the zip
        // does not have to wait for a fetched day's dedication.
        hasCurrentUnit.subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (currentUnit.getCategoryId().equals(NEVIIM_KTUVIM_ID))
                    hasDedication.onNext(true);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // zip waits for one signal from each subject before it emits, for example service
        // connected, unit loaded and dedication fetched. A later unit load fires it again only
        // after the other two have each signalled again.
        Observable.zip(hasPlayService, hasCurrentUnit, hasDedication, (bool1, bool2, bool3) -> bool1 && bool3 && bool2)
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        if (b)
                            checkAndActivateDedication();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        // Every five seconds the playing lesson's position is persisted. Nothing is written while
        // a dedication plays, while the player is paused, or before a unit exists. It ends with
        // the presenter.
        compositeDisposable.add(Observable.interval(5, TimeUnit.SECONDS)
                .flatMapCompletable(aLong -> {
                    if (playLesson != null && currentUnit != null && playLesson.isStarted() && !isDedicationPlaying && playLesson.isPlaying()) {
                        // The guard has already checked isPlaying, so progress here is always the
                        // current position.
                        progress = playLesson.isPlaying() ? playLesson.getCurrentPosition() : progress;
                        // With 0 to 5000 ms left, or during a replay, the unit is marked done and
                        // its stored progress set to 1. Otherwise the current fraction is stored,
                        // for example 0.4.
                        if (timeLeftIsLessThenFiveSeconds(playLesson.getTimeLeftInMillis()) || startAgain) {
                            return onLessonDone()
                                    .flatMapCompletable(aBoolean -> repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), DONE_PROGRESS));

                        } else
                            return repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), progress);
                    } else
                        return Completable.complete();
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

        // Starts the async unit load. The buttons, times and seek-bar range are set while it runs.
        setStudyViewFromStatus(whichStudy);
        view.setStudyButtons();
        view.setTimeText(INITIAL_TIME, INITIAL_TIME);
        view.setLowerToolBarSeekBarMinMax(MIN_TEXT_SIZE, MAX_TEXT_SIZE);
        initViewReactions();
        // The flag is stored before the hint is shown, so the hint appears once only.
        if (!repo.isMainScreenHintWasShown()) {
            repo.setMainScreenHintWasShown(true);
            view.showHint();
        }
    }

    /**
     * A null whichStudy counts as yesterday. Only today's load is moved to the main thread before
     * it reaches the shared observer.
     */
    @VisibleForTesting
    void setStudyViewFromStatus(String whichStudy) {

        isTodayStudy = whichStudy != null && !whichStudy.equals(view.getYesterday());
        if (!isTodayStudy) {
            view.setImage(R.drawable.yesterday_study_img);
            view.setColor(android.R.color.transparent);
            repo.getYesterdayUnits()
                    .subscribe(disposableSingleObserverOfUnits);
        } else {
            view.setImage(R.drawable.study_image);
            view.setColor(R.color.todayStudyColor);
            repo.getTodayUnits()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposableSingleObserverOfUnits);
        }
    }

    /**
     * Registered so onUpdateSongPosition receives UpdateSongPositionEvent while the screen is
     * started.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        view.startMusicService();
    }


    /**
     * Stores which unit was stopped, so findStoppedUnit can resume it. Outside a replay the normal
     * key is used, and during a replay the done-unit key. Nothing is stored if the player never
     * started or a dedication is playing.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (isLessonStateShouldBeSaved(!startAgain)) {
            repo.saveCurrentStoppedUnit(currentUnit.getUniqueID(), !isTodayStudy);
        } else if (isLessonStateShouldBeSaved(startAgain)) {
            repo.saveCurrentStoppedDoneUnit(currentUnit.getUniqueID(), !isTodayStudy);
        }
    }

    private boolean isLessonStateShouldBeSaved(boolean toBeSaved) {
        return (playLesson != null && playLesson.isStarted() && !isDedicationPlaying && toBeSaved);
    }

    /**
     * Each connection resets the player, sends the play-service signal for the zip, and binds the
     * player and button streams again.
     */
    @Override
    public void setPlayLesson(StudyContract.PlayLesson playLesson) {
        this.playLesson = playLesson;
        this.canPlayMusic = true;
        playLesson.resetPlayer();
        hasPlayService.onNext(true);
        initPlayLessonReactions();
    }

    /**
     * Returns an empty string when no dedication has been fetched.
     */
    @Override
    public String getCurrentAudioUrl() {
        return (todayDedication != null) ? todayDedication.getDedicationUrl() : EMPTY_STRING;
    }

    /**
     * startAgain is decided before findStoppedUnit, because it selects which saved id to look up.
     * With an empty list the screen shows a notice and closes.
     */
    @VisibleForTesting
    void loadFirstUnit() {

        if (units.size() > 0) {
            if (allUnitsDone())
                startAgain = true;
            // A resumed unit is pulled out of the queue wherever it sits. Otherwise the head of
            // the queue is taken, skipping finished units.
            currentUnit = findStoppedUnit();
            if (currentUnit != null)
                units.remove(currentUnit);
            else {
                findFirstUnitStillInProgress();
            }
            // Both branches run the same steps: allow playback, send the unit signal for the zip,
            // fill the title, and restore the view and text.
            if (currentUnit.getProgress() >= DONE_PROGRESS) {
                if (playLesson != null)
                    canPlayMusic = true;
                hasCurrentUnit.onNext(true);
                setViewFromUnitParams();
                setViewFromSavedInstance();
            } else {
                if (playLesson != null)
                    canPlayMusic = true;
                hasCurrentUnit.onNext(true);
                setViewFromUnitParams();
                setViewFromSavedInstance();
            }
        } else {
            view.showNoUnitsToLearn();
            view.finish();
        }
    }

    /**
     * Returns false at the first unit with progress below 1. An empty list yields true, but
     * loadFirstUnit calls this only when units is not empty.
     */
    private boolean allUnitsDone() {
        for (Unit unit : units) {
            if (unit.getProgress() < DONE_PROGRESS)
                return false;
        }
        return true;
    }

    /**
     * Each restored value is cleared right after use, so a later unit change in the same screen
     * does not apply it again.
     */
    private void setViewFromSavedInstance() {

        if (view.getBundle() != null && view.getBundle().getBoolean(IS_IN_FULL_MODE)) {
            handleExpansion();
            // Cleared so the next unit loads in the normal view.
            view.getBundle().putBoolean(IS_IN_FULL_MODE, false);
            if (view.getBundle().getBoolean(IS_PDF_SHOW) && hasPdf()) {
                moveToPdf();
                view.getBundle().putBoolean(IS_PDF_SHOW, false);
            }
        } else {
            view.setExpandShrink(R.drawable.expand);
            view.setLowerToolbarGmaraBtn(R.drawable.show_gmara_text);
        }

        // A stored size is applied once and then replaced with -1, so later loads keep the size
        // chosen by the user.
        if (view.getBundle() != null && view.getBundle().getFloat(TEXT_FONT_SIZE) > -1) {
            textSize = view.getBundle().getFloat(TEXT_FONT_SIZE);
            view.getBundle().putFloat(TEXT_FONT_SIZE, -1);
        }

        // Converts the size to a seek-bar position, for example 16 minus 10 gives 6.
        view.setTextSizeSeekBarPosition((int) textSize - MIN_TEXT_SIZE);

        setLessonTextFromSavedOrFromRemote();
    }

    /**
     * Text restored from the bundle is taken back to the page the user was reading. Freshly
     * downloaded text starts at page 0.
     */
    private void setLessonTextFromSavedOrFromRemote() {

        if (view.getBundle() != null && view.getBundle().get(LESSON_TEXT) != null) {
            String lessonText = view.getBundle().getString(LESSON_TEXT);
            view.getBundle().putString(LESSON_TEXT, null);
            // When the splitter does not exist yet, the filter passes nothing and flatMapSingle
            // signals an error. studyText is already stored, so the measure stream splits it into
            // pages later.
            compositeDisposable.add(Single
                    .just(Objects.requireNonNull(lessonText))
                    .doOnSubscribe(disposable -> view.showProgressBar(true))
                    .doOnSuccess(text -> studyText = text)
                    .filter(s -> myPageSplitter != null)
                    .observeOn(Schedulers.computation())
                    .flatMapSingle((String text) ->
                            myPageSplitter.getPagesRx(studyText)
                                    .flatMap(sentences -> getFutureRightPage(sentences).map(integer -> new PagesListNextPage(sentences, integer))))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<PagesListNextPage>() {
                        @Override
                        public void onSuccess(PagesListNextPage sentences) {
                            setDotIndicatorSize(Objects.requireNonNull(sentences.getPages()).size());

                            view.setPager(sentences.getPages(), textSize, sentences.getNextPageNumber());
                            loadTextFinish = true;
                            hideProgressBar();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (seeIfNoInternet(e)) {
                                view.finish();
                            }
                        }
                    }));

        } else {
            // Without a URL containing a slash no text is loaded, and loadTextFinish keeps its
            // earlier value.
            String textUrl = currentUnit.getTextUrl();
            if (textUrl == null || !textUrl.contains("/"))
                return;

            // Only the last path segment is passed to repo.getFile, for example "a/b/c.txt" gives
            // "c.txt".
            textUrl = textUrl.substring(textUrl.lastIndexOf("/") + 1);
            compositeDisposable.add(repo.getFile(textUrl)
                    .doOnSubscribe(disposable -> view.showProgressBar(true))
                    .doOnSuccess(text -> studyText = TextSeparatorToSections.cutToParagraphs(text, currentUnit.getCategoryId()))
                    .filter(s -> myPageSplitter != null)
                    .observeOn(Schedulers.computation())
                    .flatMapSingle((String text) ->
                            myPageSplitter.getPagesRx(studyText)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<List<CharSequence>>() {
                        @Override
                        public void onSuccess(List<CharSequence> sentences) {
                            // The dot indicator is sized before the pager is filled, using the
                            // same page count.
                            setDotIndicatorSize(sentences.size());
                            view.setPager(sentences, textSize, 0);
                            loadTextFinish = true;
                            hideProgressBar();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (seeIfNoInternet(e)) {
                                view.finish();
                            }
                        }
                    }));
        }
    }

    /**
     * Requires a non-empty units list, because the head is removed at once. For example, the queue
     * [A done, B done, C at 0.3] drops A and B from listOfUnits and leaves C as current.
     */
    @VisibleForTesting
    void findFirstUnitStillInProgress() {
        currentUnit = units.remove(0);
        // The loop stops at the last unit even if it is done, so callers check the progress
        // afterwards. During a replay the head is taken as it is.
        while (units.size() > 0 && currentUnit.getProgress() == DONE_PROGRESS && !startAgain) {
            removeCurrentFromList();
            currentUnit = units.remove(0);
        }
    }

    /**
     * Returns a listed unit whose id matches the saved id, or null. A match is removed from units
     * by the caller, not here.
     */
    @VisibleForTesting
    Unit findStoppedUnit() {
        // The repo keeps separate saved ids for a normal run and a replay, as written by
        // onDestroy.
        String uniqueId = startAgain ? repo.getStoppedDoneUnit(!isTodayStudy) : repo.getStoppedUnit(!isTodayStudy);

        // An id from a recreated screen overrides the repo's id and is cleared once read.
        if (view.getBundle() != null && view.getBundle().getString(CURRENT_UNIT_ID) != null) {
            uniqueId = view.getBundle().getString(CURRENT_UNIT_ID);
            view.getBundle().putString(CURRENT_UNIT_ID, null);
        }

        // A saved unit is resumed only while its progress is below 1, or in a replay, where every
        // unit is done.
        for (Unit unit : units)
            if (unit.getUniqueID().equals(uniqueId) && (unit.getProgress() < DONE_PROGRESS || startAgain))
                return unit;
        return null;
    }

    /**
     * Sets up one audio source. The first choice is whatever the bundle says was playing, then the
     * fixed NEVIIM_KTUVIM_ID dedication, then the day's dedication. A dedication plays only if its
     * text differs from what the view already shows, so units of the same category in a row skip
     * straight to their lessons.
     */
    private void checkAndActivateDedication() {


        // Clears the load flag and shows the spinner before the new URL is handed to the player.
        loadUrlFinished = false;
        view.showProgressBar(true);
        view.setTimeText(INITIAL_TIME, INITIAL_TIME);
        isPDFLoad = false;
        //if the app was stopped and we saved url of the current thing that played than the dedication
        if (view.getBundle() != null && (view.getBundle().get(DEDICATION_URL) != null || view.getBundle().get(LESSON_URL) != null)) {
            view.setTextDedication(view.getBundle().getString(DEDICATION_TEXT));
            view.setLogoDedication(ResourceConvertUtil.getDedicationLogo(view.getBundle().getInt(DEDICATION_TYPE)));
            // A saved dedication URL takes priority over a saved lesson URL, and whichever is used
            // is cleared.
            if (view.getBundle().get(DEDICATION_URL) != null) {
                view.enablePlayingButtons(false);
                playLesson.setUpUrl(view.getBundle().getString(DEDICATION_URL));
                isDedicationPlaying = true;
                view.getBundle().putCharSequence(DEDICATION_URL, null);
            } else if (view.getBundle().get(LESSON_URL) != null) {
                setLessonUrlAndMatchingViewAttributes(view.getBundle().getString(LESSON_URL));
                view.getBundle().putString(LESSON_URL, null);
            }
        }
        //in neviim we will have a special dedication
        else if (currentUnit != null && currentUnit.getCategoryId().equals(NEVIIM_KTUVIM_ID)) {
            // The fixed text is compared the same way as the day's dedication, so it plays once
            // until a different dedication has been shown.
            if (currentDedicationIsDifferentFromNextDedication(NACH_DEDICATION))
                setDedicationViewAndSound(NACH_DEDICATION, ResourceConvertUtil.getDedicationLogo(ResourceConvertUtil.TYPE_NER), NACH_DEDICATION_URL);
            else
                setLessonUrlAndMatchingViewAttributes(currentUnit.getSoundUrl());
        } else if (todayDedication != null) {
            // Holds the lock so saveInstance cannot read the dedication fields while this choice
            // is being made.
            synchronized (dedicationLock) {
                if (currentDedicationIsDifferentFromNextDedication(todayDedication.getDedication()))
                    setDedicationViewAndSound(todayDedication.getDedication(), ResourceConvertUtil.getDedicationLogo(todayDedication.getType()), todayDedication.getDedicationUrl());
                else
                    setLessonUrlAndMatchingViewAttributes(currentUnit.getSoundUrl());
            }
        }
    }

    /**
     * Expects the view to return a non-null text. An equal text means this dedication was the last
     * one shown.
     */
    private boolean currentDedicationIsDifferentFromNextDedication(String nextDedication) {
        String currentDedication = view.getTextDedication();
        return !currentDedication.equals(nextDedication);
    }

    /**
     * Enables the play buttons, because lesson audio, unlike a dedication, may be paused and
     * moved.
     */
    private void setLessonUrlAndMatchingViewAttributes(String lessonUrl) {
        view.enablePlayingButtons(true);
        playLesson.setUpUrl(lessonUrl);
        isDedicationPlaying = false;
    }

    /**
     * Buttons are disabled before the URL is set, so the dedication cannot be skipped or paused.
     */
    private void setDedicationViewAndSound(String dedicationText, int logoId, String soundUrlOfDedication) {
        view.setTextDedication(dedicationText);
        view.setLogoDedication(logoId);
        isDedicationPlaying = true;
        view.enablePlayingButtons(false);
        playLesson.setUpUrl(soundUrlOfDedication);
    }

    /**
     * The title lookup is async and reads currentUnit when it answers, so a unit change in between
     * gets the newer unit's title.
     */
    private void setViewFromUnitParams() {
        //set the book name, unit title and author
        repo.getBookNameAndAuthorOfUnit(currentUnit.getBookId(), currentUnit.getCategoryId())
                .compose(RxJava2Utils.singleDefaultFlowTransformer(this.compositeDisposable, subscribeScheduler, observeScheduler))
                .subscribe(new DisposableSingleObserver<BookNameAndAuthor>() {
                    @Override
                    public void onSuccess(BookNameAndAuthor bookNameAndAuthor) {

                        // For example, book name "Book" and unit title "Unit 3" give "Book - Unit
                        // 3".
                        unitFullTitle = bookNameAndAuthor.getBookName() + HYPHEN_MINUS_WITH_SPACES + currentUnit.getTitle();
                        unitAuthor = bookNameAndAuthor.getAuthor();

                        view.setLessonNameAndLecture(bookNameAndAuthor.getAuthor());
                        view.setStudyTitle(unitFullTitle);
                        if (playLesson != null) {
                            playLesson.setNotificationTitle(unitFullTitle);
                            playLesson.setNotificationAuthor(unitAuthor);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seeIfNoInternet(e)) {
                            view.finish();
                        }
                    }
                });

        // Only units of GMARA_CATEGORY_ID change the label of the next-unit button.
        if (isUnitFromGmara())
            view.setNextUnitBtnText(R.string.next_unit_gmara);

    }

    /**
     * Binds the player's time and load streams and the view's playback buttons. Each call from
     * setPlayLesson adds a new set of subscriptions.
     */
    private void initPlayLessonReactions() {

        // Each reported position moves the seek bar and shows the current and total time text.
        compositeDisposable.add(playLesson.getSetCurrentTimeObs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer timeInMills) {
                        view.setSeekBarPosition(timeInMills);

                        String currentTime = playLesson.milliSecondsToTimer(timeInMills);
                        String totalTime = playLesson.milliSecondsToTimer(playLesson.getTotal());


                        view.setTimeText(currentTime, totalTime);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
        // The doOnNext step runs before onNext, so loadUrlFinished is already true when
        // hideProgressBar is called.
        compositeDisposable.add(playLesson.getFinishLoadUrlObs()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> loadUrlFinished = true)
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer time) {
                        // A length equal to -100 moves to another unit instead of playing.
                        if (isUrlOfUnitNotGood(time)) {
                            moveToNextUnitWhenCurrentUnitCorrupted();
                        } else {
                            view.setSeekBarMax(time);
                            if (isDedicationPlaying) {
                                view.enablePlayingButtons(false);
                            } else if (currentUnit != null) {
                                //resume from the saved progress or from the unit's progress
                                double tempUnitProgress;
                                // A position saved in the bundle wins once and is then set to -1.
                                // Otherwise the unit's stored progress is used, and a done unit
                                // starts from 0.
                                if (view.getBundle() != null && view.getBundle().get(CURRENT_PROGRESS) != null && view.getBundle().getDouble(CURRENT_PROGRESS) != -1) {
                                    tempUnitProgress = view.getBundle().getDouble(CURRENT_PROGRESS);
                                    view.getBundle().putDouble(CURRENT_PROGRESS, -1);
                                } else {
                                    tempUnitProgress = currentUnit.getProgress();
                                }

                                // The position is the fraction times the length, for example 0.5
                                // of 600000 ms gives 300000 ms.
                                playLesson.updateSongPosition((tempUnitProgress == DONE_PROGRESS) ? 0 : (int) (time * tempUnitProgress));
                                // The seconds part of the resume offset is taken from minute. For
                                // example, 0.25 of 250000 ms is 62500 ms, which is 62 s, whose
                                // seconds part is 2, so minute goes from 60 to 58.
                                int unitProgressTimeInSec = (int) (TimeUnit.MILLISECONDS
                                        .toSeconds(tempUnitProgress == DONE_PROGRESS ? 0 : (long) (time * tempUnitProgress)) % SECONDS_IN_MINUTE);
                                // If minute is smaller than the offset, a point is added and the
                                // rest wraps. For example, minute 1 with offset 2 adds a point and
                                // sets minute to (1 + 2) % 60 = 3.
                                if ((minute - unitProgressTimeInSec) < 0) {
                                    repo.addPoints(1).subscribe();
                                    minute = (minute + unitProgressTimeInSec) % SECONDS_IN_MINUTE;
                                } else
                                    minute = minute - unitProgressTimeInSec;

                            }
                            // Playback starts automatically only when canPlayMusic allows it.
                            // Otherwise startLessonAudio starts it later.
                            if (canPlayMusic) {
                                playLesson.startMusic();
                            }
                            hideProgressBar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showLoadLessonAudioError();
                            view.finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


        // The screen's back button skips the toolbar and full-mode steps of onReturnBack.
        compositeDisposable.add(view.getBackObs()
                .subscribe(o -> {
                    onReturnBack(true);
                }));

        // The current icon tag decides the action. A pause icon means audio is playing, so a press
        // pauses it.
        compositeDisposable.add(view.getPlayPauseObs()
                .subscribe(imageView -> {
                    if ((int) imageView.getTag() == R.drawable.pause) {
                        playLesson.pauseMusic();
                    } else {
                        playLesson.startMusic();
                    }
                }));

        compositeDisposable.add(view.getRewindTenObs()
                .subscribe(o -> rewindTenBack()));

        // delay moves emissions to a background scheduler, so they are moved back to the main
        // thread before the player seeks.
        compositeDisposable.add(view.getSeekBarOfAudioUserChangeObs().delay(AUDIO_UPDATE_DELAY_IN_MILIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> playLesson.updateSongPosition(integer)));

        // Each button press resets the study buttons after starting its action.
        compositeDisposable.add(view.getNextLessonObs()
                .subscribe(o -> {
                    playLesson.moveToNextLesson();
                    view.setStudyButtons();
                }));

        compositeDisposable.add(view.getNextUnitObs()
                .subscribe(o -> {
                    moveToOtherUnit();
                    view.setStudyButtons();
                }));

        compositeDisposable.add(view.getNextCategoryObs()
                .subscribe(o -> {
                    moveToOtherBook();
                    view.setStudyButtons();
                }));

    }

    /**
     * With no unit left in the queue, the screen reports the problem, posts UpdatedData, returns
     * to the main screen and stops the service. Otherwise it advances the same way
     * onLessonFinished does.
     */
    private void moveToNextUnitWhenCurrentUnitCorrupted() {
        if (units.size() == 0) {
            view.showProblemWithLesson();
            EventBus.getDefault().post(new UpdatedData());
            view.moveToMainActivity();
            playLesson.stopSelf();
            return;
        }
        view.showProblemWithLessonMoveToNext();
        isPDFLoad = false;
        view.showProgressBar(true);
        findFirstUnitStillInProgress();
        // The units come from the queue, whose progress values are at most 1 here, so this branch
        // normally sets up the next unit.
        if (currentUnit.getProgress() <= DONE_PROGRESS) {
            checkAndActivateDedication();
            view.setTimeText(INITIAL_TIME, INITIAL_TIME);
            setViewFromUnitParams();
            setLessonTextFromSavedOrFromRemote();
        } else {
            view.showProblemWithLesson();
            EventBus.getDefault().post(new UpdatedData());
            view.moveToMainActivity();
            playLesson.stopSelf();
        }
    }

    private void rewindTenBack() {
        playLesson.rewindTenBack();
    }

    /**
     * Pauses and saves first, then offers the books of the same category. Closing the dialog
     * without a choice resumes playback.
     */
    private void moveToOtherBook() {
        saveCurrentUnitProgressAndStopPlaying();
        if (currentUnit != null) {
            repo.getSortedSubCategory(currentUnit.getCategoryId())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<SubCategoryResponse>>() {
                        @Override
                        public void onSuccess(List<SubCategoryResponse> bookList) {
                            view.showChoseBooksDialog(bookList);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

            // The close listener is added on every call, next to the dialog request.
            handleCloseChooseDialog_WithoutChoose();

        }
    }

    /**
     * Same flow as moveToOtherBook, but the dialog lists the units of the current book with a
     * title that depends on the category.
     */
    private void moveToOtherUnit() {
        saveCurrentUnitProgressAndStopPlaying();
        if (currentUnit != null) {
            repo.getAllUnitsOfBook(currentUnit.getCategoryId(), currentUnit.getBookId())
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<Unit>>() {
                        @Override
                        public void onSuccess(List<Unit> unitList) {
                            @StringRes int title = isUnitFromGmara() ? R.string.choose_other_unit_gmara : R.string.choose_other_unit;
                            view.showChoseUnitsDialog(unitList, title);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            handleCloseChooseDialog_WithoutChoose();
        }
    }

    /**
     * The player is paused whenever it exists. Progress is written only outside a replay and when
     * a unit is current.
     */
    private void saveCurrentUnitProgressAndStopPlaying() {

        if (playLesson == null)
            return;

        // A paused player keeps the last saved fraction instead of reading a new position.
        progress = playLesson.isPlaying() ? playLesson.getCurrentPosition() : progress;

        playLesson.pauseMusic();

        if (startAgain || currentUnit == null)
            return;

        repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), progress)
                .compose(RxJava2Utils.completableDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Any close of the dialog without a choice restarts the paused lesson.
     */
    private void handleCloseChooseDialog_WithoutChoose() {

        view.getCloseDialogObs()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        playLesson.startMusic();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Expects currentUnit to be set.
     */
    private boolean isUnitFromGmara() {
        return currentUnit.getCategoryId().equals(GMARA_CATEGORY_ID);
    }

    /**
     * Subscribes to the view's own streams and requests today's dedication, whose arrival sends
     * the dedication signal for the zip.
     */
    private void initViewReactions() {
        // The book button shows the choose-other-study buttons while studying, and the normal
        // study buttons otherwise.
        view.getBookObs()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (view.isStudyingNow()) {
                            view.setChooseOtherStudy();
                        } else {
                            view.setStudyButtons();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });


        view.getGmaraViewObs()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable)
                ).subscribe(view.getGmaraDisposableObserver());


        // Pages are split again only when the measured size differs from the splitter's. The
        // pair's first value is treated as the height and its second as the width.
        view.getOnMeasureDoneObs().doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .filter(integerIntegerPair -> myPageSplitter == null ||
                        myPageSplitter.getTextHeight() != integerIntegerPair.first ||
                        myPageSplitter.getTextWidth() != integerIntegerPair.second)
                .doOnNext(integerIntegerPair -> view.showProgressBar(true))
                .doOnNext(integerIntegerPair -> loadTextFinish = false)
                .doOnNext(integerIntegerPair -> {
                    textHeight = integerIntegerPair.first;
                    textWidth = integerIntegerPair.second;
                    // The first measure creates the splitter. Later measures only update its size.
                    if (myPageSplitter == null) {
                        myPageSplitter = new MyPageSplitter(view.getContext(), textHeight, textWidth, textSize);
                    } else {
                        myPageSplitter.setHeightWidth(textHeight, textWidth);
                    }
                })
                .filter(integerIntegerPair -> studyText != null)
                .observeOn(Schedulers.computation())
                .flatMapSingle((pair) ->
                        myPageSplitter.getPagesRx(studyText)
                                .flatMap(sentences -> getFutureRightPage(sentences).map(integer -> new PagesListNextPage(sentences, integer))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagesListNextPage>() {
                    @Override
                    public void onNext(PagesListNextPage sentences) {
                        setDotIndicatorSize(Objects.requireNonNull(sentences.getPages()).size());

                        view.setPager(sentences.getPages(), textSize, sentences.getNextPageNumber());
                        loadTextFinish = true;
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seeIfNoInternet(e)) {
                            view.finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        view.getExpandShrinkObs()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(view.getExpandShrinkDisposableObserver());

        // Each seek-bar position sets textSize to the position plus 10, for example 8 gives 18,
        // and the pages are split again.
        view.getSeekBarOfLetterSizeUserChangeObs()
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .doOnNext(integer -> view.showProgressBar(true))
                .doOnNext(integer -> loadTextFinish = false)
                .doOnNext(integer -> textSize = integer + MIN_TEXT_SIZE)
                .filter(integer -> myPageSplitter != null)
                .doOnNext(integer -> myPageSplitter.setTextSize(textSize))
                .observeOn(Schedulers.computation())
                .flatMapSingle(integer ->
                        myPageSplitter.getPagesRx(studyText)
                                .flatMap(sentences -> getFutureRightPage(sentences).map(integer1 -> new PagesListNextPage(sentences, integer1))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PagesListNextPage>() {
                    @Override
                    public void onNext(PagesListNextPage sentences) {
                        setDotIndicatorSize(Objects.requireNonNull(sentences.getPages()).size());

                        view.setPager(sentences.getPages(), textSize, sentences.getNextPageNumber());
                        loadTextFinish = true;
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seeIfNoInternet(e)) {
                            view.finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Success stores the dedication and sends the dedication signal. An error closes the
        // screen only when seeIfNoInternet returns true.
        repo.getTodayDedication()
                .compose(RxJava2Utils.singleDefaultFlowTransformer(compositeDisposable, subscribeScheduler, observeScheduler))
                .subscribe(new DisposableSingleObserver<DedicationRes>() {
                    @Override
                    public void onSuccess(DedicationRes res) {
                        todayDedication = res;
                        hasDedication.onNext(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (seeIfNoInternet(e)) {
                            view.finish();
                        }
                    }
                });
    }

    /**
     * Mirrors the full-mode step of onReturnBack, using the isStudying value captured by
     * handleExpansion.
     */
    private void handleShrink() {
        view.showBeforeViews(isStudying);
        view.setRegularView();
        view.setExpandShrink(R.drawable.expand);
        view.showGmaraBtn(false);
        view.showTextResizeView(true);
        moveToRegularText();
    }

    /**
     * The Gmara button appears only in full view and only when the unit has a PDF.
     */
    private void handleExpansion() {
        isStudying = view.isStudyingNow();
        view.setFullView();
        view.setExpandShrink(R.drawable.shrink);
        view.hideVisibleViews(isStudying);
        view.showGmaraBtn(hasPdf());
    }

    /**
     * A null or empty PDF URL counts as no PDF.
     */
    private boolean hasPdf() {
        return currentUnit != null && currentUnit.getPdfUrl() != null && !currentUnit.getPdfUrl().equals("");
    }

    /**
     * Fits one dot per page into the text width plus 60 dp. Dots are 5 dp when they fit with 10 dp
     * gaps. Otherwise gaps of 8 dp and then 6 dp are tried while dots stay at or below 3 dp.
     */
    private void setDotIndicatorSize(int pageSize) {

        // With density 1 and textWidth 300, totalWidth is 360. For 30 pages, actualWidth is 360 -
        // 300 = 60, so dotSize is 2.
        int totalWidth = textWidth + (int) resourceConvertUtil.getInDP(60);
        int actualWidth = totalWidth - ((int) resourceConvertUtil.getInDP(10) * pageSize);
        int dotSize = (actualWidth / pageSize);
        if (dotSize >= (int) resourceConvertUtil.getInDP(5)) {
            view.setStepIndicatorSize((int) resourceConvertUtil.getInDP(5), (int) resourceConvertUtil.getInDP(5));
            return;
        }
        // Continuing the example, the loop computes 360 - 8 * 30 = 120, so dotSize becomes 4 and
        // tempSize 3. Since 4 is above 3 the loop stops, and the call receives 4 and 3 dp.
        int tempSize = 4;
        while (dotSize <= (int) resourceConvertUtil.getInDP(3) && tempSize > 2) {
            actualWidth = totalWidth - ((int) resourceConvertUtil.getInDP(tempSize * 2) * pageSize);
            dotSize = (actualWidth / pageSize);
            tempSize--;
        }
        // With 40 pages, the loop ends with dotSize 3 and tempSize 2. That is not above 3, so the
        // fixed values of 3 and 2 dp are used.
        if (dotSize > (int) resourceConvertUtil.getInDP(3))

            view.setStepIndicatorSize(dotSize, (int) resourceConvertUtil.getInDP(tempSize));
        else
            view.setStepIndicatorSize((int) resourceConvertUtil.getInDP(3), (int) resourceConvertUtil.getInDP(2));
    }

    /**
     * Keeps the spinner visible until both the text and the audio have finished loading.
     */
    private void hideProgressBar() {
        if (loadTextFinish && loadUrlFinished) {
            view.showProgressBar(false);
        }
    }

    private void moveToRegularText() {
        isPDFView = false;
        view.showPDFView(false);
    }

    /**
     * The view switches at once. The PDF is loaded only if it has not been loaded for this unit,
     * and loadTextFinish stays false while it loads.
     */
    private void moveToPdf() {

        isPDFView = true;
        view.showPDFView(true);

        // loadPdf runs on an io thread because it opens a network stream. The completion callbacks
        // return to the main thread.
        if (!isPDFLoad)
            compositeDisposable.add(Completable.fromRunnable(this::loadPdf)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        loadTextFinish = false;
                        view.showProgressBar(true);
                    })
                    .doOnComplete(() -> {
                        loadTextFinish = true;
                        hideProgressBar();
                    })
                    .subscribe());
        view.setLowerToolbarGmaraBtn(R.drawable.show_normal_text);
        view.showTextResizeView(false);
    }

    /**
     * Streams the unit's PDF into the view's PDF builder. The view handles errors, taps and the
     * load callback.
     */
    private void loadPdf() {
        try {
            URL url = new URL(currentUnit.getPdfUrl());
            // An invalid URL or a failed connection ends in the catch, which hides the PDF view.
            InputStream input = url.openStream();
            view.getPdfView()
                    .fromStream(input)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0).enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .onError(view)
                    .onTap(view)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .onLoad(view)
                    .load();
        } catch (Exception e) {
            // The views are changed on the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                view.showPDFView(false);
                hideProgressBar();
            });
            loadTextFinish = false;
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first page that contains the first three words of the page being
     * read. Failing that, it returns the last page holding the first two words, then the last page
     * holding the first word, then 0. For example, with "a b c d" being read and pages ["x a b",
     * "a b c e"], it returns 1.
     */
    private Single<Integer> getFutureRightPage(List<CharSequence> sentences) {

        return Single.fromCallable(() -> {
            String currentSentence = getCurrentPage();
            // An empty current page skips the search and returns page 0.
            if (!currentSentence.equals("")) {
                String[] wordsOfCurrentSentence = currentSentence.split(SPACE);
                String currentSentenceFirstWord = wordsOfCurrentSentence[0];
                String currentSentenceFirstTwoWords = currentSentenceFirstWord;
                String currentSentenceFirstThreeWords = currentSentenceFirstWord;
                if (wordsOfCurrentSentence.length > 1) {
                    currentSentenceFirstTwoWords += SPACE + wordsOfCurrentSentence[1];
                    currentSentenceFirstThreeWords = currentSentenceFirstTwoWords;
                    if (wordsOfCurrentSentence.length > 2) {
                        currentSentenceFirstThreeWords += (SPACE + wordsOfCurrentSentence[2]);
                    }
                }
                // Both fallbacks stay -1 when no page matches, so the later checks fall through to
                // 0.
                int pageOfOneWord = -1;
                int pageOfTwoWord = -1;


                // Later matches overwrite earlier ones, so the fallbacks keep the last matching
                // page.
                for (int i = 0; i < sentences.size(); i++) {
                    try {
                        String sentence = sentences.get(i).toString();
                        if (sentence.contains(currentSentenceFirstThreeWords)) {
                            return i;
                        } else if (sentence.contains(currentSentenceFirstTwoWords)) {
                            pageOfTwoWord = i;
                        } else if (sentence.contains(currentSentenceFirstWord)) {
                            pageOfOneWord = i;
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (pageOfTwoWord > -1) {
                    return pageOfTwoWord;
                } else if (pageOfOneWord > -1) {
                    return pageOfOneWord;
                }
            }
            return 0;
        });
    }

    /**
     * A page saved in the bundle is used once and then cleared. After that, the pager's visible
     * page text is used.
     */
    private String getCurrentPage() {

        String currentSentence;
        if (view.getBundle() != null && view.getBundle().get(CURRENT_PAGE) != null) {
            currentSentence = view.getBundle().getString(CURRENT_PAGE);
            view.getBundle().putString(CURRENT_PAGE, null);
        } else {
            currentSentence = view.getViewPagerCurrentPage().toString();
        }
        return currentSentence;
    }


    /**
     * Allows playback. If the URL has not loaded yet, the load handler starts it when it arrives.
     */
    @Override
    public void startLessonAudio() {
        canPlayMusic = true;
        if (loadUrlFinished) {
            playLesson.startMusic();
            if (loadTextFinish)
                view.showProgressBar(false);
        }
    }

    @Override
    public void changeToPlayBtn() {
        view.changeThePlayPause(R.drawable.play);
    }

    @Override
    public void changeToPauseBtn() {
        view.changeThePlayPause(R.drawable.pause);
    }

    /**
     * Marks the current unit done in the repo. The Boolean is read by setUnitAsDone as whether the
     * whole book is now finished.
     */
    @Override
    public Single<Boolean> onLessonDone() {
        return repo.setUnitAsDone(currentUnit.getUniqueID(),
                currentUnit.getBookId(), currentUnit.getCategoryId());
    }

    /**
     * Returns false when a new audio source has been set up on this screen, and true when the
     * screen goes to the main activity.
     */
    @Override
    public boolean onLessonFinished() {

        // The end of a dedication loads the same unit's lesson and does not count as a finished
        // lesson.
        if (isDedicationPlaying) {
            isDedicationPlaying = false;
            isPDFLoad = false;
            view.showProgressBar(true);
            view.setTimeText(INITIAL_TIME, INITIAL_TIME);
            view.enablePlayingButtons(true);
            loadUrlFinished = false;
            playLesson.setUpUrl(currentUnit.getSoundUrl());
            return false;
        }
        // The done state is stored before advancing, so setUnitAsDone and later saves see 1.
        progress = DONE_PROGRESS;
        repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), DONE_PROGRESS)
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        // Must run while currentUnit is still the finished unit. It captures the unit's book and
        // category before the queue moves on.
        setUnitAsDone();
        // With an empty queue, the data is refreshed and the screen returns to the main activity.
        if (units.size() == 0) {
            EventBus.getDefault().post(new UpdatedData());
            view.moveToMainActivity();
            return true;
        }
        isPDFLoad = false;
        view.showProgressBar(true);
        // Takes the next unfinished unit and then rebuilds the dedication, times, title and text
        // for it.
        findFirstUnitStillInProgress();
        if (currentUnit.getProgress() <= DONE_PROGRESS) {
            checkAndActivateDedication();
            view.setTimeText(INITIAL_TIME, INITIAL_TIME);
            setViewFromUnitParams();
            setLessonTextFromSavedOrFromRemote();
            return false;
        }
        EventBus.getDefault().post(new UpdatedData());
        view.moveToMainActivity();
        return true;

    }

    /**
     * Drops the unit from listOfUnits unless replaying, then asks the repo whether its book is
     * finished.
     */
    private void setUnitAsDone() {
        if (!startAgain)
            removeCurrentFromList();
        // The size, book and category are captured now, because currentUnit and units change
        // before the async answer arrives.
        int tempUnitSize = units.size();
        String tempBookId = currentUnit.getBookId();
        String tempCatId = currentUnit.getCategoryId();
        // Holds back automatic playback of the next unit until the answer arrives. A book that is
        // not finished allows it again.
        canPlayMusic = false;
        compositeDisposable.add(onLessonDone().subscribeWith(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean bookDone) {
                if (bookDone)
                    onBookDone(tempBookId, tempUnitSize, tempCatId);
                else
                    canPlayMusic = true;
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Removes entries of listOfUnits whose id equals the current unit's id.
     */
    private void removeCurrentFromList() {

        for (int index = 0; index < listOfUnits.size(); index++) {
            if (listOfUnits.get(index).getUniqueID().equals(currentUnit.getUniqueID())) {
                listOfUnits.remove(index);
            }
        }
    }

    /**
     * Reads the book name and the user's rank, shows the finish popup, and then adds POINTS_TO_ADD
     * points.
     */
    private void onBookDone(String bookId, int unitsSizeLeft, String catId) {

        repo.getBookNameOfUnit(bookId, catId)
                .flatMap(bookName -> repo.getUserRank()
                        .map(rank -> new BookNameAndRank(bookName, rank)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(bookNameAndRank -> {
                    sendStatusAndShowPopUp(bookNameAndRank.getBookName(), bookNameAndRank.getRank(), unitsSizeLeft);
                    return repo.addPoints(POINTS_TO_ADD);
                })
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        if (seeIfNoInternet(e))
                            view.finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The popup is shown from doOnSuccess, before the filter, so it appears even without a user
     * name. A status is sent only for a non-empty name.
     */
    private void sendStatusAndShowPopUp(String bookName, int rank, int unitsSizeLeft) {

        repo.loadUserName().doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .doOnSuccess(userName -> showFinishBookPopUp(unitsSizeLeft, bookName, rank, userName))
                .filter(userName -> !userName.equals(""))
                .flatMapCompletable(userName -> {
                    String status = userName + SPACE + resourceConvertUtil.getString(R.string.finish_book_status, bookName);
                    return repo.sendStatus(status, rank);

                })

                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        seeIfNoInternet(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An empty name is replaced by the your-friend string in the displayed status.
     */
    private void showFinishBookPopUp(int unitsSizeLeft, String bookName, int rank, String userName) {

        String status;
        if (userName.equals(""))
            userName = resourceConvertUtil.getString(R.string.your_friend);

        status = userName + SPACE +
                resourceConvertUtil.getString(R.string.finish_book_status, bookName);
        status += SPACE + resourceConvertUtil.getString(R.string.in_psheeta);
        // A count of 0 means the captured queue was empty, and the result is posted as a
        // BookFinished event. Otherwise the popup is shown in the foreground, or the audio resumes
        // when the screen is in the background.
        if (unitsSizeLeft == 0) {
            EventBus.getDefault().post(new BookFinished(bookName, R.string.finish_book_title,
                    R.string.finish_book_subTitle, rank, POINTS_TO_ADD, status));
        } else {
            if (view.isInForeground())
                view.showBookFinished(rank, bookName,
                        R.string.finish_book_title, R.string.finish_book_subTitle, POINTS_TO_ADD, status);
            else
                startLessonAudio();
        }
    }

    /**
     * Hides the spinner only when the text is already loaded, so a text load still running keeps
     * it visible.
     */
    @Override
    public void showLoadLessonAudioError() {
        if (view != null) {
            view.showLoadLessonAudioError();
            if (loadTextFinish) {
                view.showProgressBar(false);
            }
        }
    }

    /**
     * Returns an empty string when neither a full title nor a unit exists.
     */
    @Override
    public String getLessonTitle() {
        if (unitFullTitle != null) {
            return unitFullTitle;
        } else {
            return currentUnit != null ? currentUnit.getTitle() : "";
        }
    }

    @Override
    public void onReturnBack(boolean backButtonClicked) {

        // The order matters. A first back press hides the lower toolbar, a second leaves full
        // mode, and only then is progress saved and the screen closed. The screen's back button
        // skips the first two steps.
        if (!backButtonClicked && view.lowerToolbarVisible()) {
            view.onTouchOnText();
            view.showGmaraViewBaseOnLowerToolBar();
            return;
        } else if (!backButtonClicked && view.isFullMode()) {
            view.showBeforeViews(isStudying);
            view.setRegularView();
            view.setExpandShrink(R.drawable.expand);
            view.showGmaraBtn(false);
            view.showTextResizeView(true);
            moveToRegularText();
            return;
        } else if (playLesson != null && playLesson.isStarted() && !isDedicationPlaying) {
            progress = playLesson.isPlaying() ? playLesson.getCurrentPosition() : progress;
            float timeLeftInMills = playLesson.getTimeLeftInMillis();
            playLesson.stopMusic();

            // With 0 to 5000 ms left, the unit is marked done and its progress set to 1 before it
            // is stored.
            if (timeLeftIsLessThenFiveSeconds(timeLeftInMills)) {
                setUnitAsDone();
                progress = DONE_PROGRESS;
            }
            // Nothing is written during a replay.
            if (inMiddleOfFirstTimeOfLesson())
                repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), progress)
                        .subscribe(new DisposableCompletableObserver() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        }
        // Pauses and stores progress again through the shared helper, then closes the screen on
        // every path that reaches this point.
        saveCurrentUnitProgressAndStopPlaying();
        view.finish();
    }

    /**
     * True for any non-negative progress outside a replay.
     */
    private boolean inMiddleOfFirstTimeOfLesson() {
        return progress >= 0 && !startAgain;
    }

    /**
     * For example, 5000 ms left gives true, while 5001 ms or a negative value gives false.
     */
    private boolean timeLeftIsLessThenFiveSeconds(float timeLeftInMills) {
        return timeLeftInMills >= 0 && timeLeftInMills <= FIVE_SECONDS;
    }

    /**
     * Fetches the book's first unit, switches the player and the screen to it, and then removes
     * the old unit from the daily plan.
     */
    @Override
    public void chooseNewBook(String bookId, String categoryId) {
        // Captured before the switch, because currentUnit points to the new unit by the time the
        // removal runs.
        String tempCurrentId = currentUnit.getUniqueID();
        repo.getFirstUnitBook(bookId, categoryId)
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(unit -> {
                    // The time left is read before stopping, so a nearly finished old unit is
                    // still marked done.
                    float timeLeftInMills = playLesson.getTimeLeftInMillis();
                    playLesson.stopMusic();
                    view.closeDialog();

                    if (timeLeftIsLessThenFiveSeconds(timeLeftInMills))
                        setUnitAsDone();

                    // The new unit replaces the current one and is added to the local plan, and to
                    // the daily plan for today's study.
                    currentUnit = unit;
                    saveNewUnitInLocal(unit);

                    isPDFLoad = false;
                    // The player is reset and the load flag cleared before the new URL is set, so
                    // its load event starts a fresh playback.
                    playLesson.resetPlayer();
                    loadUrlFinished = false;
                    playLesson.setUpUrl(currentUnit.getSoundUrl());
                    view.setTimeText(INITIAL_TIME, INITIAL_TIME);
                    setViewFromUnitParams();
                    setLessonTextFromSavedOrFromRemote();
                })
                .flatMapCompletable(unit -> repo.removeUnitFromDailyPlan(tempCurrentId, isTodayStudy))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.closeDialog();
                            view.showLoadLessonAudioError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Timer signals are ignored while a dedication plays, so dedication time earns no points.
     */
    @Override
    public void startStopCountMinutes(boolean startStop) {

        // Only a change between true and false affects the timer.
        if (!isDedicationPlaying)
            timerSubject.onNext(startStop);
    }

    @Override
    public void setResourceUtil(ResourceConvertUtil resourceConvertUtil) {
        this.resourceConvertUtil = resourceConvertUtil;
    }

    /**
     * Writes everything needed to rebuild the screen into the view's out state. Each value is read
     * back once by the restore paths above.
     */
    @Override
    public void saveInstance() {
        synchronized (dedicationLock) {

            // The restored bundle is dropped first, so any later read takes the live state
            // instead.
            view.setBundle(null);

            // Before the units arrive there is no unit to save.
            if (currentUnit != null)
                view.getOutState().putString(CURRENT_UNIT_ID, currentUnit.getUniqueID());
            // The lesson URL and position are saved only while the lesson itself is playing.
            // Restore then sets up that URL and resumes at the saved fraction.
            if (!isDedicationPlaying && playLesson != null && currentUnit != null) {
                progress = playLesson.isPlaying() ? playLesson.getCurrentPosition() : progress;

                view.getOutState().putString(LESSON_URL, currentUnit.getSoundUrl());
                view.getOutState().putDouble(CURRENT_PROGRESS, progress);

            }

            // A nested synchronized on the same lock re-enters it in Java. Dedication values are
            // saved only when a day's dedication was fetched.
            if (todayDedication != null && currentUnit != null) {
                synchronized (dedicationLock) {
                    String dedicationUrl;
                    String dedicationText;
                    int dedicationLogo;
                    // For a NEVIIM_KTUVIM_ID unit, the fixed text, clip and logo type are saved in
                    // place of the day's dedication.
                    if (currentUnit.getCategoryId().equals(NEVIIM_KTUVIM_ID)) {
                        dedicationUrl = NACH_DEDICATION_URL;
                        dedicationText = NACH_DEDICATION;
                        dedicationLogo = ResourceConvertUtil.TYPE_NER;
                    } else {
                        dedicationUrl = todayDedication.getDedicationUrl();
                        dedicationText = todayDedication.getDedication();
                        dedicationLogo = todayDedication.getType();
                    }
                    view.getOutState().putString(DEDICATION_TEXT, dedicationText);
                    view.getOutState().putInt(DEDICATION_TYPE, dedicationLogo);

                    // The dedication URL is saved only while it plays, so restore replays the
                    // dedication rather than the lesson.
                    if (isDedicationPlaying)
                        view.getOutState().putString(DEDICATION_URL, dedicationUrl);

                }
            }

            // Saves the view mode, PDF state, font size, visible page text and lesson text, so the
            // screen returns to the same page.
            view.getOutState().putBoolean(IS_IN_FULL_MODE, view.isFullMode());
            view.getOutState().putBoolean(IS_PDF_SHOW, isPDFView);
            view.getOutState().putFloat(TEXT_FONT_SIZE, textSize);
            view.getOutState().putString(CURRENT_PAGE, view.getViewPagerCurrentPage().toString());
            view.getOutState().putString(LESSON_TEXT, studyText);
        }
    }

    /**
     * Removes the current unit from the daily plan first. Only after that succeeds does it switch
     * to the chosen unit.
     */
    @Override
    public void chooseNewUnit(Unit unit) {

        repo.removeUnitFromDailyPlan(currentUnit.getUniqueID(), isTodayStudy)
                .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        float timeLeftInMills = playLesson.getTimeLeftInMillis();
                        playLesson.stopMusic();

                        view.closeDialog();

                        // As in chooseNewBook, a unit left within its last five seconds is marked
                        // done before the switch.
                        if (timeLeftIsLessThenFiveSeconds(timeLeftInMills))
                            setUnitAsDone();

                        currentUnit = unit;
                        saveNewUnitInLocal(unit);

                        isPDFLoad = false;
                        playLesson.resetPlayer();
                        loadUrlFinished = false;
                        playLesson.setUpUrl(currentUnit.getSoundUrl());
                        view.setTimeText(INITIAL_TIME, INITIAL_TIME);

                        setViewFromUnitParams();
                        setLessonTextFromSavedOrFromRemote();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * A book switches to its first unit. Any other entry opens its own sub-categories in the books
     * dialog.
     */
    @Override
    public void handleOnBookClick(String bookId, String categoryId, boolean isBook) {

        if (isBook) {
            chooseNewBook(bookId, categoryId);
        } else {
            // The subcategory is looked up with the category and book ids, and the result reuses
            // the books dialog.
            repo.getSortedSubCategoryOfSubCategory(categoryId, bookId)
                    .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<SubCategoryResponse>>() {
                        @Override
                        public void onSuccess(List<SubCategoryResponse> bookList) {
                            view.showChoseBooksDialog(bookList);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Media keys are ignored until playback has started. Each handled key also updates the play
     * and pause icon.
     */
    @Override
    public void pausePlayKeyEvent(int keyCode) {

        if (!playLesson.isStarted())
            return;

        switch (keyCode) {
            case KEYCODE_MEDIA_PAUSE:
                playLesson.pauseMusic();
                changeToPlayBtn();
                break;
            case KEYCODE_MEDIA_PLAY:
                playLesson.startMusic();
                changeToPauseBtn();
                break;
            // The toggle key pauses while playing and plays while paused.
            case KEYCODE_MEDIA_PLAY_PAUSE:
                if (playLesson.isPlaying()) {
                    playLesson.pauseMusic();
                    changeToPlayBtn();
                } else {
                    playLesson.startMusic();
                    changeToPauseBtn();
                }
                break;

        }
    }

    @Override
    public String getLessonAuthor() {
        return unitAuthor == null ? "" : unitAuthor;
    }

    @Override
    public boolean isDedicationPlaying() {
        return isDedicationPlaying;
    }

    /**
     * Stores the skipped unit's progress, then advances like a finished lesson but without marking
     * the unit done.
     */
    @Override
    public void onLessonSkipped() {

        if (inMiddleOfFirstTimeOfLesson()) {
            //we update the list because it relay on reference
            for (int i = 0; i < listOfUnits.size(); i++) {
                if (listOfUnits.get(i).getUniqueID().equals(currentUnit.getUniqueID())) {
                    listOfUnits.get(i).setProgress(progress);
                }
            }
            repo.updateCurrentUnitProgress(currentUnit.getUniqueID(), progress)
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
        // Refilling from listOfUnits lets skipping go round the remaining units again, for example
        // A, B, then A, when the queue is empty.
        if (units.size() == 0)
            units.addAll(listOfUnits);

        isPDFLoad = false;
        view.showProgressBar(true);
        // Requires units to be non-empty, which the refill provides while listOfUnits has entries.
        findFirstUnitStillInProgress();


        // If the picked unit's progress is above 1, the data is refreshed and the screen returns
        // to the main activity.
        if (currentUnit.getProgress() <= DONE_PROGRESS) {
            checkAndActivateDedication();
            view.setTimeText(INITIAL_TIME, INITIAL_TIME);
            setViewFromUnitParams();
            setLessonTextFromSavedOrFromRemote();
        } else {

            EventBus.getDefault().post(new UpdatedData());
            view.moveToMainActivity();
        }
    }

    /**
     * Treats a release close to the press point as a tap on the text, which toggles the toolbar.
     */
    @Override
    public void onTextViewPagerMotionUp(float newMotionX, float newMotionY) {

        // The bounds are strict. For example, after a press at x 100, a release at 149 counts and
        // one at 150 does not.
        boolean checkIfStayedInSamePlaceX = (textViewPagerMotionX + MOTION_TOLERANCE) > newMotionX &&
                (textViewPagerMotionX - MOTION_TOLERANCE) < newMotionX;
        boolean checkIfStayedInSamePlaceY = (textViewPagerMotionY + MOTION_TOLERANCE) > newMotionY &&
                (textViewPagerMotionY - MOTION_TOLERANCE) < newMotionY;
        if (checkIfStayedInSamePlaceX && checkIfStayedInSamePlaceY) {
            view.onTouchOnText();
            if (currentUnit != null && currentUnit.getPdfUrl() != null)
                view.showGmaraViewBaseOnLowerToolBar();
        }

    }

    /**
     * Stores the press point for the next onTextViewPagerMotionUp.
     */
    @Override
    public void onTextViewPagerMotionDown(float newMotionX, float newMotionY) {
        textViewPagerMotionX = newMotionX;
        textViewPagerMotionY = newMotionY;
    }

    /**
     * Adds the unit to the local plan with the today flag. It is added to the daily plan as well
     * only for today's study.
     */
    private void saveNewUnitInLocal(Unit currentUnit) {
        if (isTodayStudy)
            repo.addUnitToDailyPlan(currentUnit).subscribe(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            });

        repo.addUnitToLocalPlan(currentUnit, isTodayStudy).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * After the base detach, the music service is ended and the playing position is stored.
     */
    @Override
    public void detach() {
        super.detach();
        view.endMusicService();
        saveCurrentUnitProgressAndStopPlaying();
    }

    /**
     * Clears isPDFLoad, so the next moveToPdf tries again, and logs the unit's PDF URL with the
     * error to Crashlytics.
     */
    @Override
    public void onError(Throwable t) {
        isPDFLoad = false;
        Crashlytics.log(currentUnit.getPdfUrl());
        Crashlytics.logException(t);
    }

    /**
     * Marks the PDF loaded, then sets the same zoom level for current, middle, minimum and
     * maximum.
     */
    @Override
    public void loadComplete(int nbPages) {
        isPDFLoad = true;
        PDFView pdf = view.getPdfView();
        pdf.zoomTo(ZOOM_TO);
        pdf.setMidZoom(ZOOM_TO);
        pdf.setMinZoom(ZOOM_TO);
        pdf.setMaxZoom(ZOOM_TO);

        // The move waits 100 ms and then runs on the main thread, where the view is measured and
        // moved.
        Observable.timer(AUDIO_UPDATE_DELAY_IN_MILIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        pdf.measure(MEASURE_SPEC_EXACTLY, MEASURE_SPEC_EXACTLY);
                        // The offset is negative fractions of the view's size. For example, a
                        // width of 1000 and a height of 2000 give a move of about -840 and -420.
                        pdf.moveTo(-(pdf.getWidth() * MOVE_LEFT), -(pdf.getHeight() * MOVE_DOWN));
                        pdf.loadPages();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Moves the event to the main thread before updating the seek bar and time text.
     */
    @Subscribe
    public void onUpdateSongPosition(UpdateSongPositionEvent updateSongPositionEvent) {
        Single.just(updateSongPositionEvent).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<UpdateSongPositionEvent>() {
                    @Override
                    public void onSuccess(UpdateSongPositionEvent updateSongPositionEvent) {

                        view.setSeekBarPosition(updateSongPositionEvent.getCurrentPosition());
                        String currentTime = playLesson.milliSecondsToTimer(updateSongPositionEvent.getCurrentPosition());
                        String totalTime = playLesson.milliSecondsToTimer(playLesson.getTotal());
                        view.setTimeText(currentTime, totalTime);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Showing the text leaves the PDF and brings back the resize control. Otherwise the PDF is
     * shown and loaded if needed.
     */
    @Override
    public void onGmaraTextIconPressed(boolean showText) {
        if (showText) {
            moveToRegularText();
            view.setLowerToolbarGmaraTextImage();
            view.showTextResizeView(true);
        } else
            moveToPdf();
    }

    /**
     * Expand and shrink use the same helpers as restore and back navigation.
     */
    @Override
    public void onExpandShrinkButtonPressed(boolean expand) {
        if (expand) {
            handleExpansion();
        } else {
            handleShrink();
        }
    }

    /**
     * A loaded length of exactly -100 sends the load handler to
     * moveToNextUnitWhenCurrentUnitCorrupted.
     */
    private boolean isUrlOfUnitNotGood(float time) {
        return time == -100;
    }
}
