/*
 * Hosts the study screen as the view side of StudyContract. The injected presenter gets this
 * activity in onCreate and is offered Observables for clicks and seek-bar changes; it answers
 * through setters that change images, texts, the paged text and the PDF view. Audio runs in
 * PlayLessonService, which is bound and started on request and handed to the presenter once
 * connected. Several buttons keep their current drawable id as a tag, which later reads cast back
 * to int to tell the mode. Layout changes re-arm a one-shot measurement that pushes height and
 * width through a PublishSubject, and lifecycle calls are forwarded to the presenter and EventBus
 * in start/stop pairs.
 */
package com.miderex.psheeta.screen.study;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxSeekBar;
import com.miderex.psheeta.R;
import com.miderex.psheeta.core.BaseActivity;
import com.miderex.psheeta.core.PsheetaApplication;
import com.miderex.psheeta.core.event.CloseAppEvent;
import com.miderex.psheeta.data.local.realm.Unit;
import com.miderex.psheeta.network.data.SubCategoryResponse;
import com.miderex.psheeta.screen.hint.MainStudyScreenHintDialog;
import com.miderex.psheeta.screen.main.views.congratsDialog.CongratsDialog;
import com.miderex.psheeta.screen.study.choosebook.ChooseNewUnitDialog;
import com.miderex.psheeta.screen.study.injection.StudyModule;
import com.miderex.psheeta.util.ResourceConvertUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.miderex.psheeta.util.ButterKnifeUtil.ENABLE;
import static com.miderex.psheeta.util.ButterKnifeUtil.HIDE_AND_ABLE;
import static com.miderex.psheeta.util.ButterKnifeUtil.TOGGLE_VISIBILITY;

public class StudyActivity extends BaseActivity implements StudyContract.View {
    /**
     * Intent extra key whose string value is passed to presenter.init in onCreate.
     */
    public static final String STUDY_STATUS = "StudyStatus";
    public static final String TODAY = "today";
    public static final String YESTERDAY = "yesterday";
    /**
     * Created on the first setPager call and reused afterwards, so the pager keeps one adapter
     * instance.
     */
    StudyTextAdapter adapter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.basic_img)
    ImageView basicImg;
    @BindView(R.id.book_btn)
    ImageView bookBtn;
    /**
     * Holds the savedInstanceState given to onCreate, which is null on a fresh start; the
     * presenter can read or replace it through getBundle and setBundle.
     */
    private Bundle bundle;
    @BindViews({R.id.next_lesson_btn, R.id.next_subcategory_btn, R.id.next_unit_btn})
    List<View> chooseOtherViews; //views to hide and unhide when choosing next unit/book/lesson
    private ChooseNewUnitDialog dialog;
    @Inject
    EventBus eventBus;
    @BindView(R.id.image_color)
    View imageColor;
    @BindView(R.id.text_circleindicator)
    CircleIndicator indicator;
    @BindView(R.id.lesson_current_time_and_total)
    TextView lessonCurrentTimeAndTotal;
    @BindView(R.id.lesson_name_and_lecture)
    TextView lessonNameAndLecture;
    @BindView(R.id.logo_dedication)
    ImageView logoDedication;
    @BindViews({R.id.lower_toolbar_container, R.id.lower_toolbar_small_letter, R.id.lower_toolbar_big_letter, R.id.lower_toolbar_expand_shrink_btn, R.id.lower_toolbar_seekbar})
    List<View> lowerToolbar;
    @BindView(R.id.lower_toolbar_expand_shrink_btn)
    ImageView lowerToolbarExpandShrinkBtn;
    @BindView(R.id.lower_toolbar_gmara_view_btn)
    ImageView lowerToolbarGmaraBtn;
    @BindView(R.id.lower_toolbar_seekbar)
    AppCompatSeekBar lowerToolbarSeekBar;
    @BindView(R.id.view_to_measure)
    View measureView;
    /**
     * Set true only in onServiceConnected and false on disconnect; endMusicService unbinds only
     * while it is true.
     */
    private boolean musicBound;
    private ServiceConnection musicConnection;
    /**
     * Filled from the service binder once the connection comes up, and set back to null by every
     * endMusicService call.
     */
    private StudyContract.PlayLesson musicSrv;
    @BindView(R.id.next_lesson_btn)
    TextView nextLessonBtn;
    @BindView(R.id.next_subcategory_btn)
    TextView nextSubcategoryBtn;
    @BindView(R.id.next_unit_btn)
    TextView nextUnitBtn;
    @BindView(R.id.pdf_container)
    PDFView pdfView;
    /**
     * Non-null once startMusicService has run; it doubles as the guard that stops the service from
     * being bound and started twice.
     */
    private Intent playIntent;
    @BindView(R.id.play_pause_btn)
    ImageView playPauseBtn;
    @BindView(R.id.play_seekbar)
    AppCompatSeekBar playSeekbar;
    @Inject
    StudyContract.Presenter presenter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rewind_10_btn)
    ImageView rewindBack10;
    @BindView(R.id.study_title_txv)
    TextView studyTitleTxv;
    @BindViews({R.id.play_pause_btn, R.id.play_seekbar, R.id.lesson_current_time_and_total, R.id.lesson_name_and_lecture, R.id.rewind_10_btn})
    List<View> studyingViews; //views to hide and unhide when playing audio
    @Nullable
    @BindView(R.id.text_card_view)
    View textCardView;
    @BindView(R.id.text_container)
    View textContainer;
    @BindView(R.id.text_dedication)
    TextView textDedication;
    @BindViews({R.id.lower_toolbar_small_letter, R.id.lower_toolbar_big_letter, R.id.lower_toolbar_seekbar})
    List<View> textSizeChangeViews;
    @BindView(R.id.text_viewpager)
    ViewPager textViewPager;
    @BindViews({R.id.view_to_measure, R.id.text_circleindicator, R.id.text_viewpager})
    List<View> textViews; //views to hide and unhide when toggling between the pdf and the text
    @BindViews({R.id.back_btn, R.id.book_btn, R.id.study_title_txv})
    List<View> titleViews;
    /**
     * Cleared in onStop and set again in onResume; onStart does not touch it, so between onStart
     * and onResume it still reads false.
     */
    private boolean appInForeground = true;
    /**
     * The Bundle most recently passed to onSaveInstanceState, exposed through getOutState.
     */
    private Bundle outState;
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of emission, so a size
     * measured before anyone subscribes is not replayed.
     */
    private PublishSubject<Pair<Integer, Integer>> onMeasureDoneObs = PublishSubject.create();
    /**
     * Holds subscriptions made by this activity, such as the congrats dialog close listener.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    protected void onStop() {
        // Marked before the presenter is stopped, so isInForeground already reports false while
        // presenter.onDestroy runs.
        appInForeground = false;
        eventBus.unregister(StudyActivity.this);
        presenter.onDestroy();
        // Cleared, not disposed, so dialogs shown after the screen returns keep their subscriptions.
        compositeDisposable.clear();
        super.onStop();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: injection fills presenter and eventBus, setContentView must come
        // before ButterKnife.bind so the bound views exist, and measureViewChanges needs
        // measureView to be bound.
        super.onCreate(savedInstanceState);
        this.bundle = savedInstanceState;

        PsheetaApplication.appComponent.plus(new StudyModule(this)).inject(StudyActivity.this);

        setContentView(R.layout.activity_study);
        ButterKnife.bind(StudyActivity.this);


        presenter.setBaseView(StudyActivity.this);
        // The study status extra may be absent, in which case getStringExtra passes null to init.
        presenter.init(getIntent().getStringExtra(STUDY_STATUS));

        presenter.setResourceUtil(new ResourceConvertUtil(this));
        measureViewChanges();


        // Down and up coordinates are forwarded to the presenter; returning false on every action
        // leaves the ViewPager free to handle the same touches, so swiping still works.
        textViewPager.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    presenter.onTextViewPagerMotionDown(motionEvent.getX(), motionEvent.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    presenter.onTextViewPagerMotionUp(motionEvent.getX(), motionEvent.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    return false;
            }
            return false;
        });

        // The connection is built here, but binding happens only when startMusicService is called.
        musicConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to PlayLessonService.MusicBinder, and the presenter is passed
                // into getService before the resulting service is handed back to the presenter
                // with setPlayLesson.
                PlayLessonService.MusicBinder binder = (PlayLessonService.MusicBinder) service;
                musicSrv = binder.getService(presenter);
                musicBound = true;
                presenter.setPlayLesson(musicSrv);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the bound flag is cleared; musicSrv keeps its last reference until
                // endMusicService runs.
                musicBound = false;
            }
        };
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.detach();
        // Same teardown as onDestroy; the isDisposed check lets whichever runs second skip the
        // call. Once disposed, a CompositeDisposable disposes anything added later straight away.
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appInForeground = true;


    }


    @Override
    public void onTouchOnText() {
        // The expand/shrink button stands in for the whole lower toolbar: if it is GONE, true is
        // passed to TOGGLE_VISIBILITY, otherwise false, so each call flips the toolbar group.
        ButterKnife.apply(lowerToolbar, TOGGLE_VISIBILITY, lowerToolbarExpandShrinkBtn.getVisibility() == View.GONE);
    }

    /**
     * Arms a one-shot layout listener on measureView; setFullView, setRegularView and showPDFView
     * call it again so the next layout pass reports the new size.
     */
    private void measureViewChanges() {
        final ViewTreeObserver viewTreeObserver = measureView.getViewTreeObserver();
        // If the observer is no longer alive, no listener is added and no size is emitted for this
        // change.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener on its first callback makes each arming emit exactly
                    // once, instead of on every later layout pass.
                    measureView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    // The pair holds height first and width second, e.g. a 900 by 600 pixel view
                    // emits (900, 600).
                    getOnMeasureDoneObs().onNext(new Pair<>(measureView.getMeasuredHeight(), measureView.getMeasuredWidth()));
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so CloseAppEvent reaches this activity only
        // while it is started.
        eventBus.register(StudyActivity.this);
        presenter.onStart();
    }

    @Override
    public void startMusicService() {
        // Binding gives the activity a direct reference to the service, and starting it keeps the
        // service running apart from the binding. On Android O and later ContextCompat uses
        // startForegroundService, and on older versions it uses startService.
        if (playIntent == null) {
            playIntent = new Intent(getApplicationContext(), PlayLessonService.class);
            bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
            ContextCompat.startForegroundService(getApplicationContext(), playIntent);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        if (!compositeDisposable.isDisposed()) compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void endMusicService() {
        // Nothing is stopped unless the service was both requested and connected. playIntent stays
        // set afterwards, so a later startMusicService call returns without doing anything.
        if (playIntent != null && musicSrv != null) {
            musicSrv.stopNotification();


            if (musicBound) {
                unbindService(musicConnection);
                stopService(playIntent);

            }
        }
        musicSrv = null;
    }

    @Override
    public void showSeverError() {
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setImage(int image) {
        Glide.with(StudyActivity.this).load(image).into(basicImg);
    }

    @Override
    public void setColor(int color) {
        imageColor.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setStudyButtons() {
        // The two groups get opposite flags here and in setChooseOtherStudy: studying controls get
        // true while the next lesson, subcategory and unit buttons get false.
        ButterKnife.apply(studyingViews, HIDE_AND_ABLE, true);
        ButterKnife.apply(chooseOtherViews, TOGGLE_VISIBILITY, false);
    }


    @Override
    public void setChooseOtherStudy() {
        ButterKnife.apply(studyingViews, HIDE_AND_ABLE, false);
        ButterKnife.apply(chooseOtherViews, TOGGLE_VISIBILITY, true);
    }

    @Override
    public Observable<Object> getBackObs() {
        return RxView.clicks(backBtn);
    }

    @Override
    public Observable<Object> getBookObs() {
        return RxView.clicks(bookBtn);
    }

    @Override
    public Observable<ImageView> getPlayPauseObs() {
        // Each click emits the button itself, so a subscriber can read its tag, which
        // changeThePlayPause keeps equal to the shown drawable id.
        return RxView.clicks(playPauseBtn).map(o -> playPauseBtn);
    }

    @Override
    public Observable<Object> getRewindTenObs() {
        return RxView.clicks(rewindBack10);
    }

    @Override
    public Observable<Integer> getSeekBarOfAudioUserChangeObs() {
        // userChanges emits only changes made by the user, and skipInitialValue drops the progress
        // value emitted on subscribe, so setSeekBarPosition calls never come back as user seeks.
        return RxSeekBar.userChanges(playSeekbar).skipInitialValue();
    }

    @Override
    public Observable<Object> getNextLessonObs() {
        return RxView.clicks(nextLessonBtn);
    }

    @Override
    public Observable<Object> getNextUnitObs() {
        return RxView.clicks(nextUnitBtn);
    }

    @Override
    public Observable<Object> getNextCategoryObs() {
        return RxView.clicks(nextSubcategoryBtn);
    }

    @Override
    public Observable<ImageView> getExpandShrinkObs() {
        return RxView.clicks(lowerToolbarExpandShrinkBtn).map(o -> lowerToolbarExpandShrinkBtn);
    }

    @Override
    public Observable<ImageView> getGmaraViewObs() {
        return RxView.clicks(lowerToolbarGmaraBtn).map(o -> lowerToolbarGmaraBtn);
    }

    @Override
    public Observable<Integer> getSeekBarOfLetterSizeUserChangeObs() {
        // Same filtering as the audio seek bar: only user drags emit, not the current value at
        // subscription time.
        return RxSeekBar.userChanges(lowerToolbarSeekBar).skipInitialValue();
    }

    @Override
    public void setTimeText(String current, String max) {
        lessonCurrentTimeAndTotal.setText(getString(R.string.current_time_and_total, current, max));
    }

    @Override
    public void setStudyTitle(String title) {
        studyTitleTxv.setText(title);
    }

    @Override
    public void setLessonNameAndLecture(String nameAndLecture) {
        lessonNameAndLecture.setText(nameAndLecture);
    }

    @Override
    public void setLogoDedication(int res) {
        logoDedication.setImageResource(res);
    }

    @Override
    public void setTextDedication(String text) {
        textDedication.setText(text);
    }


    @Override
    public boolean isStudyingNow() {
        // The play/pause button's visibility is the source of truth for whether audio controls are
        // showing.
        return playPauseBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    public void changeThePlayPause(int res) {
        playPauseBtn.setImageResource(res);
        // The tag mirrors the drawable so the current state can be read back later without
        // comparing images.
        playPauseBtn.setTag(res);
    }

    @Override
    public void setSeekBarPosition(int progress) {
        playSeekbar.setProgress(progress);
    }

    @Override
    public void setSeekBarMax(int max) {
        playSeekbar.setMax(max);
    }


    @Override
    public void showLoadLessonAudioError() {
        Toast.makeText(this, R.string.load_lesson_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void moveToMainActivity() {
        finish();
    }


    @Override
    public void showNoUnitsToLearn() {
        Toast.makeText(this, R.string.no_units_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        presenter.onReturnBack(false);
    }


    @Override
    public PublishSubject<Pair<Integer, Integer>> getOnMeasureDoneObs() {
        return onMeasureDoneObs;
    }

    @Override
    public void setPager(List<CharSequence> texts, float textSize, int currentPageFromTheEnd) {
        try {
            if (adapter == null) {
                adapter = new StudyTextAdapter(texts, this, textSize);
            } else {
                // Read again when setAdapter resets the pager.
                textViewPager.getCurrentItem();

                adapter.updateList(texts, textSize);
                adapter.notifyDataSetChanged();
            }
            // The adapter is set again even when it was reused, and this resets the pager
            // position, so setCurrentItem must come after it.
            textViewPager.setAdapter(adapter);

            // The position is counted from the last page: with 5 texts and currentPageFromTheEnd 0
            // the pager opens item 4, and with 4 it opens item 0.
            textViewPager.setCurrentItem(texts.size() - 1 - currentPageFromTheEnd);

            // The indicator is attached after the adapter and position are set, so it reads the
            // current page count.
            indicator.setViewPager(textViewPager);

        } catch (Exception e) {
        }
    }



    @Override
    public void setExpandShrink(int res) {
        lowerToolbarExpandShrinkBtn.setImageResource(res);
        lowerToolbarExpandShrinkBtn.setTag(res);
    }

    @Override
    public void setLowerToolBarSeekBarMinMax(int min, int max) {
        // Only the span is stored: min 12 and max 30 give progress values 0 to 18, and the minimum
        // itself is not kept by the bar.
        lowerToolbarSeekBar.setMax(max - min);
    }

    @Override
    public void setTextSizeSeekBarPosition(int position) {
        lowerToolbarSeekBar.setProgress(position);
    }


    @Override
    public void setFullView() {
        // Pins the text block to the parent's top and zeroes the left, top and right margins while
        // keeping the bottom one, then re-measures for the new size.
        ConstraintLayout.LayoutParams layoutParams = getCorrectLayoutParams();
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.setMargins(0, 0, 0, layoutParams.bottomMargin);
        textContainer.requestLayout();
        measureViewChanges();
    }

    protected ConstraintLayout.LayoutParams getCorrectLayoutParams() {
        // Below Lollipop, when the layout provides a text card view, the card's layout params are
        // edited instead of the text container's.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && textCardView != null) {
            return (ConstraintLayout.LayoutParams) textCardView.getLayoutParams();
        }
        return ((ConstraintLayout.LayoutParams) textContainer.getLayoutParams());

    }

    @Override
    public void setRegularView() {
        ConstraintLayout.LayoutParams layoutParams = getCorrectLayoutParams();
        layoutParams.topToBottom = R.id.lesson_name_and_lecture;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET; //no relative (top to bottom)
        // The bottom margin is reused on all four sides, so a bottom margin of 16 gives 16
        // everywhere.
        int margin = layoutParams.bottomMargin;
        layoutParams.setMargins(margin, margin, margin, margin);
        textContainer.requestLayout();

        measureViewChanges();

    }

    @Override
    public CharSequence getViewPagerCurrentPage() {
        // Returns an empty string until setPager has created the adapter.
        return adapter != null ? adapter.getPage(textViewPager.getCurrentItem()) : "";
    }

    @Override
    public void showBookFinished(int rankId, String bookName, int titleRes, int messageRes, int points, String footer) {
        CongratsDialog congratsDialog = CongratsDialog.build(this);
        congratsDialog.show(rankId, getString(titleRes), getString(messageRes, bookName), getString(R.string.point, points), footer);
        // Closing the congrats dialog starts the lesson audio through the presenter. The
        // subscription sits in compositeDisposable, so onStop clears it.
        compositeDisposable.add(congratsDialog.getCloseDialog().subscribe(o -> {
            presenter.startLessonAudio();
        }));
    }


    @Override
    public void showChoseBooksDialog(List<SubCategoryResponse> subCategories) {
        // One ChooseNewUnitDialog instance is shared by the book list, the unit list and
        // getCloseDialogObs, whichever creates it first.
        if (dialog == null) {
            dialog = ChooseNewUnitDialog.build(this);
        }
        dialog.showBooks(subCategories, presenter, this);
    }

    @Override
    public Observable<Object> getCloseDialogObs() {
        // Created lazily so the close Observable can be subscribed to before any list has been
        // shown.
        if (dialog == null) dialog = ChooseNewUnitDialog.build(this);
        return dialog.getCloseDialog();
    }

    @Override
    public void closeDialog() {
        // Needs a dialog created earlier by one of the show or getCloseDialogObs methods; with
        // none, dialog is null here.
        dialog.close();
    }

    @Override
    public void hideVisibleViews(boolean studyingNow) {
        // studyingNow picks the group: audio controls when studying, next-step buttons otherwise.
        // The title row is handled in every case; showBeforeViews reverses the same choice.
        if (studyingNow) {
            ButterKnife.apply(studyingViews, TOGGLE_VISIBILITY, false); //hide the studying
        } else {
            ButterKnife.apply(chooseOtherViews, TOGGLE_VISIBILITY, false); //hide the choose stuff

        }
        ButterKnife.apply(titleViews, TOGGLE_VISIBILITY, false); //hide title

    }

    @Override
    public void showBeforeViews(boolean studyingNow) {
        if (studyingNow) {
            ButterKnife.apply(studyingViews, TOGGLE_VISIBILITY, true); //show the studying stuff

        } else {
            ButterKnife.apply(chooseOtherViews, TOGGLE_VISIBILITY, true); //show the choose stuff

        }
        ButterKnife.apply(titleViews, TOGGLE_VISIBILITY, true); //show the title

    }

    @Override
    public void showProgressBar(boolean show) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showGmaraViewBaseOnLowerToolBar() {
        // Both tags are cast to int, so setExpandShrink and setLowerToolbarGmaraBtn or
        // showGmaraBtn must have set them first. In shrink mode the gmara button copies the
        // letter-size seek bar's visibility; in any other mode it is GONE.
        lowerToolbarGmaraBtn.setVisibility((int) lowerToolbarExpandShrinkBtn.getTag() == R.drawable.shrink ? lowerToolbarSeekBar.getVisibility() : View.GONE);
        if (((int) lowerToolbarGmaraBtn.getTag() == R.drawable.show_normal_text) && lowerToolbarGmaraBtn.getVisibility() == View.VISIBLE) {
            showTextResizeView(false);
        } //incase the image gmara was visible (which means the seekbar should not be visible) and the lower toolbar get shrinked.
    }

    @Override
    public void setLowerToolbarGmaraBtn(int res) {
        lowerToolbarGmaraBtn.setImageResource(res);
        lowerToolbarGmaraBtn.setTag(res);
    }

    @Override
    public void showPDFView(boolean show) {
        pdfView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text group gets the inverse of show, so the PDF and the paged text swap, and the
        // size is re-measured for the area that is now visible.
        ButterKnife.apply(textViews, TOGGLE_VISIBILITY, !show);
        measureViewChanges();
    }

    @Override
    public PDFView getPdfView() {
        return pdfView;
    }

    @Override
    public void enablePlayingButtons(boolean enable) {
        // Both control groups get the same flag, so buttons in the hidden group change too.
        ButterKnife.apply(studyingViews, ENABLE, enable);
        ButterKnife.apply(chooseOtherViews, ENABLE, enable);
    }

    @Override
    public void setStepIndicatorSize(int sizeInPixels, int margin) {
        // The same size is passed for width and height, so indicator dots are square.
        indicator.configureIndicator(sizeInPixels, sizeInPixels, margin, R.animator.scale_with_alpha, 0, R.drawable.step_indicator_selected, R.drawable.step_indicator_unselected);
    }

    @Override
    public String getTextDedication() {
        return textDedication.getText().toString();
    }

    @Override
    public void showTextResizeView(boolean show) {
        ButterKnife.apply(textSizeChangeViews, TOGGLE_VISIBILITY, show);
    }

    @Override
    public void showGmaraBtn(boolean show) {
        lowerToolbarGmaraBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        // A shown button is always reset to the gmara-text image and tag; hiding it leaves the old
        // tag in place.
        if (show) {
            lowerToolbarGmaraBtn.setImageResource(R.drawable.show_gmara_text);
            lowerToolbarGmaraBtn.setTag(R.drawable.show_gmara_text);

        }
    }


    @Override
    public boolean lowerToolbarVisible() {
        // The expand/shrink button stands in for the lower toolbar, as in onTouchOnText.
        return lowerToolbarExpandShrinkBtn.getVisibility() == View.VISIBLE;
    }


    @Override
    public boolean isFullMode() {
        // Full mode is read from the tag set in setExpandShrink; with no tag set yet it is off.
        return Integer.valueOf(R.drawable.shrink).equals(lowerToolbarExpandShrinkBtn.getTag());

    }

    @Override
    public void showChoseUnitsDialog(List<Unit> units, int titleRes) {

        // Built here with the constructor, unlike the factory call in showChoseBooksDialog, but
        // stored in the same field.
        if (dialog == null) {
            dialog = new ChooseNewUnitDialog(this);
        }
        dialog.showUnit(units, this, presenter, titleRes);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before presenter.saveInstance so that getOutState returns this very bundle during
        // that call, before super writes the framework state.
        this.outState = outState;
        presenter.saveInstance();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setNextUnitBtnText(int textId) {
        nextUnitBtn.setText(textId);
    }

    @Override
    public void showProblemWithLessonMoveToNext() {
        Toast.makeText(this, R.string.problem_with_current_unit_move_to_next, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProblemWithLesson() {
        Toast.makeText(this, R.string.problem_with_current_unit, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isInForeground() {
        return appInForeground;
    }

    @Override
    public void showHint() {
        MainStudyScreenHintDialog hintDialog = MainStudyScreenHintDialog.newInstance();
        hintDialog.setCancelable(false);
        hintDialog.show(getSupportFragmentManager(), hintDialog.getTag());
    }


    @Subscribe
    public void onCloseApp(CloseAppEvent event) {
        // Music is stopped before the process is killed, then the task is sent to the back and the
        // process ends without further lifecycle callbacks.
        endMusicService();
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The three media keys are forwarded with their key code and consumed; other keys get
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                presenter.pausePlayKeyEvent(keyCode);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadComplete(int numberPages) {
        // Page-count callback forwarded unchanged to the presenter.
        presenter.loadComplete(numberPages);
    }


    @Override
    public boolean onTap(MotionEvent e) {
        // A tap toggles the lower toolbar as a text touch does, then syncs the gmara button with
        // it; returning true consumes the tap.
        onTouchOnText();
        showGmaraViewBaseOnLowerToolBar();
        return true;
    }


    @Override
    public void onError(Throwable t) {
        presenter.onError(t);
    }

    @Override
    public DisposableObserver<ImageView> getGmaraDisposableObserver() {
        return new DisposableObserver<ImageView>() {
            @Override
            public void onNext(ImageView button) {
                // Passes true when the button's tag is show_normal_text; like the other tag reads,
                // it needs a tag set earlier.
                presenter.onGmaraTextIconPressed(((int) button.getTag()) == R.drawable.show_normal_text);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void setLowerToolbarGmaraTextImage() {
        // Image and tag are set together, as in showGmaraBtn, so later tag reads match the
        // picture.
        lowerToolbarGmaraBtn.setImageResource(R.drawable.show_gmara_text);
        lowerToolbarGmaraBtn.setTag(R.drawable.show_gmara_text);

    }


    @NonNull
    @Override
    public DisposableObserver<ImageView> getExpandShrinkDisposableObserver() {
        return new DisposableObserver<ImageView>() {
            @Override
            public void onNext(ImageView button) {
                // Passes true when the tag is the expand drawable, as set by setExpandShrink.
                presenter.onExpandShrinkButtonPressed(((int) button.getTag()) == R.drawable.expand);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }


    @Override
    public Bundle getBundle() {
        // Null on a fresh start, or whatever setBundle last stored.
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getOutState() {
        return outState;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getYesterday() {
        // Returns the YESTERDAY constant, the string "yesterday".
        return YESTERDAY;
    }
}
