/*
 * Wraps one MediaPlayer, created in onCreate and released in onDestroy, with a prepared flag that
 * guards every call into it. A source is loaded with setUpUrl, which prepares asynchronously;
 * onPrepared then emits the duration through finishLoadUrlObs, and a failed load emits LOAD_FAILED
 * there instead. While the player plays, positionUpdater runs on a main-looper handler and emits
 * the position each second through setCurrentTimeObs, and finished seeks are posted on the
 * EventBus. The foreground notification is built from the bound presenter's title and author and
 * re-posted when they change.
 */
package com.miderex.psheeta.screen.study;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.miderex.psheeta.R;
import com.miderex.psheeta.core.event.CloseAppEvent;
import com.miderex.psheeta.core.event.UpdateSongPositionEvent;
import com.miderex.psheeta.screen.splash.SplashActivity;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays the lesson and dedication audio of the study screen over a MediaPlayer, in the foreground
 * with a notification that shows the lesson title and author. The screen binds it, hands its
 * presenter in through MusicBinder and gets every player event back through that presenter.
 */
public class PlayLessonService extends Service implements StudyContract.PlayLesson,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    // The duration reported for an audio source that cannot be loaded.
    private static final int LOAD_FAILED = -100;
    /**
     * Period of positionUpdater, in milliseconds.
     */
    private static final long POSITION_UPDATE_INTERVAL_IN_MILLIS = 1000;
    /**
     * Step of rewindTenBack, in milliseconds.
     */
    private static final int REWIND_IN_MILLIS = 10000;
    /**
     * Shared by startForeground and notify, so each update replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Channel created in onCreate on Android O and later, where notifications need a channel.
     */
    private static final String CHANNEL_ID = "play_lesson";
    /**
     * Action of the notification's close intent; onStartCommand checks for it.
     */
    private static final String ACTION_CLOSE = "com.miderex.psheeta.action.CLOSE_APP";

    private final IBinder musicBinder = new MusicBinder();
    /**
     * PublishSubject, so a subscriber gets only the positions emitted after it subscribes.
     */
    private final PublishSubject<Integer> setCurrentTimeObs = PublishSubject.create();
    /**
     * One value per setUpUrl: the duration in milliseconds, or LOAD_FAILED.
     */
    private final PublishSubject<Integer> finishLoadUrlObs = PublishSubject.create();
    /**
     * Bound to the main looper, so positionUpdater always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null after onDestroy; readers copy it into a local first so their check and their use see
     * the same reference.
     */
    private volatile MediaPlayer mediaPlayer;
    private StudyContract.Presenter presenter;
    // Prepared, started, paused or completed: the states in which the player can play and seek.
    private volatile boolean prepared;
    /**
     * Set by the first successful startMusic and cleared only by resetPlayer, so it stays true
     * after a pause or stop.
     */
    private volatile boolean started;
    /**
     * Set in onPrepared and zeroed by resetPlayer.
     */
    private volatile int duration;
    /**
     * True between startForeground and stopNotification; updateNotification posts only while it
     * holds.
     */
    private boolean inForeground;
    private String notificationTitle;
    private String notificationAuthor;

    // While playing, the position is sent once a second.
    private final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // The chain stops rescheduling once playback ends; startMusic posts it again.
            if (isPlaying()) {
                setCurrentTimeObs.onNext(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, POSITION_UPDATE_INTERVAL_IN_MILLIS);
            }
        }
    };

    public class MusicBinder extends Binder {
        /**
         * Keeps the presenter for the player callbacks and shows its lesson in the notification.
         */
        public PlayLessonService getService(StudyContract.Presenter presenter) {
            // The title and author are read once here; later changes arrive through
            // setNotificationTitle and setNotificationAuthor.
            PlayLessonService.this.presenter = presenter;
            notificationTitle = presenter.getLessonTitle();
            notificationAuthor = presenter.getLessonAuthor();
            updateNotification();
            return PlayLessonService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.play_lesson_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBinder;
    }

    /**
     * The screen starts the service as a foreground one, so it shows its notification at once. The
     * notification's close action comes back here and closes the app.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The close action posts CloseAppEvent, stops playback and the notification, then the
        // service; START_NOT_STICKY keeps the system from recreating it after it is killed.
        if (intent != null && ACTION_CLOSE.equals(intent.getAction())) {
            EventBus.getDefault().post(new CloseAppEvent());
            stopMusic();
            stopNotification();
            stopSelf();
            return START_NOT_STICKY;
        }
        // Any other start, a null intent included, puts the service in the foreground.
        startForeground(NOTIFICATION_ID, buildNotification());
        inForeground = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pending updates are removed and prepared cleared before the release, so neither the
        // updater nor the guarded methods touch the released player.
        handler.removeCallbacks(positionUpdater);
        prepared = false;
        mediaPlayer.release();
        // A null player makes setUpUrl and resetPlayer return early.
        mediaPlayer = null;
        presenter = null;
        super.onDestroy();
    }

    private Notification buildNotification() {
        Intent openIntent = new Intent(this, SplashActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent openPendingIntent = PendingIntent.getActivity(this, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT keeps a single pending intent per target, so rebuilding the
        // notification reuses them.
        PendingIntent closePendingIntent = PendingIntent.getService(this, 0,
                new Intent(this, PlayLessonService.class).setAction(ACTION_CLOSE),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing, so it cannot be swiped away; alerting only once keeps re-posts on title changes
        // quiet.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play_lesson_notification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationAuthor)
                .setContentIntent(openPendingIntent)
                .addAction(R.drawable.ic_play_lesson_close, getString(R.string.play_lesson_close), closePendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    private void updateNotification() {
        if (inForeground)
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public void setNotificationTitle(String title) {
        notificationTitle = title;
        updateNotification();
    }

    @Override
    public void setNotificationAuthor(String author) {
        notificationAuthor = author;
        updateNotification();
    }

    @Override
    public void stopNotification() {
        inForeground = false;
        // Passing true also removes the notification.
        stopForeground(true);
    }

    /**
     * Loads a new audio source; its duration, or -100 if it cannot be loaded, comes out of
     * getFinishLoadUrlObs.
     */
    @Override
    public void setUpUrl(String currentAudioUrl) {
        if (mediaPlayer == null)
            return;
        // Resetting returns the player to idle, where setDataSource is allowed, and stops any
        // position updates.
        resetPlayer();
        try {
            mediaPlayer.setDataSource(currentAudioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // Back to idle after the failure, so the next setUpUrl can set a new source.
            mediaPlayer.reset();
            finishLoadUrlObs.onNext(LOAD_FAILED);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // prepared is set before the duration goes out, so a subscriber can start playback at
        // once.
        prepared = true;
        duration = mp.getDuration();
        finishLoadUrlObs.onNext(duration);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Read before anything is cleared: an error before onPrepared is a failed load and goes
        // out as LOAD_FAILED, while one during playback is shown by the presenter.
        boolean wasLoading = !prepared;
        stopPlaying();
        prepared = false;
        // Back to idle, so another setUpUrl can load a source.
        mp.reset();
        if (wasLoading) {
            finishLoadUrlObs.onNext(LOAD_FAILED);
        } else if (presenter != null) {
            presenter.showLoadLessonAudioError();
        }
        // Handled here, so the player does not report a completion as well.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlaying();
        // The presenter answers true when the screen closes because nothing is left to play.
        if (presenter != null && presenter.onLessonFinished())
            stopSelf();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Seeks finishing after a reset are not reported.
        if (prepared)
            EventBus.getDefault().post(new UpdateSongPositionEvent(mp.getCurrentPosition()));
    }

    @Override
    public boolean startMusic() {
        // Returns false when nothing is loaded or it already plays, and true only when playback
        // started here.
        if (!prepared || mediaPlayer.isPlaying())
            return false;
        mediaPlayer.start();
        started = true;
        if (presenter != null) {
            presenter.changeToPauseBtn();
            presenter.startStopCountMinutes(true);
        }
        // Removing first keeps a single updater chain even if one was still pending.
        handler.removeCallbacks(positionUpdater);
        handler.post(positionUpdater);
        return true;
    }

    @Override
    public boolean pauseMusic() {
        // Returns false when not playing, so a double pause does nothing.
        if (!isPlaying())
            return false;
        mediaPlayer.pause();
        stopPlaying();
        return true;
    }

    @Override
    public void stopMusic() {
        if (!prepared)
            return;
        mediaPlayer.stop();
        // A stopped player must be prepared again before it plays, so startMusic returns false
        // until the next setUpUrl.
        prepared = false;
        stopPlaying();
    }

    @Override
    public void resetPlayer() {
        // The presenter may still call in after the service is destroyed.
        if (mediaPlayer == null)
            return;
        stopPlaying();
        prepared = false;
        started = false;
        duration = 0;
        mediaPlayer.reset();
    }

    // Ends the position updates and the minute count, and shows the play button.
    private void stopPlaying() {
        handler.removeCallbacks(positionUpdater);
        if (presenter != null) {
            presenter.changeToPlayBtn();
            presenter.startStopCountMinutes(false);
        }
    }

    @Override
    public boolean isPlaying() {
        MediaPlayer player = mediaPlayer;
        return prepared && player != null && player.isPlaying();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void updateSongPosition(int positionInMillis) {
        // The seek ends in onSeekComplete, which reports the new position.
        if (prepared)
            mediaPlayer.seekTo(positionInMillis);
    }

    @Override
    public void rewindTenBack() {
        // Clamped at the start: from 25,000 ms it goes to 15,000, from 7,000 to 0 rather than
        // -3,000.
        if (prepared)
            mediaPlayer.seekTo(Math.max(0, mediaPlayer.getCurrentPosition() - REWIND_IN_MILLIS));
    }

    @Override
    public void moveToNextLesson() {
        // Playback stops before the presenter is told, so the next lesson starts from a quiet
        // player.
        stopMusic();
        if (presenter != null)
            presenter.onLessonSkipped();
    }

    /**
     * The position as a fraction of the duration, between 0 and 1.
     */
    @Override
    public float getCurrentPosition() {
        MediaPlayer player = mediaPlayer;
        // The duration check avoids dividing by zero; for example 30,000 ms of 120,000 gives 0.25.
        if (!prepared || player == null || duration <= 0)
            return 0;
        return (float) player.getCurrentPosition() / duration;
    }

    @Override
    public int getTotal() {
        return duration;
    }

    /**
     * Negative while no audio is loaded.
     */
    @Override
    public long getTimeLeftInMillis() {
        MediaPlayer player = mediaPlayer;
        if (!prepared || player == null)
            return -1;
        // For example a duration of 120,000 ms at position 30,000 leaves 90,000.
        return duration - player.getCurrentPosition();
    }

    @Override
    public String milliSecondsToTimer(long millis) {
        // For example 3,725,000 ms gives "1:02:05" and 125,000 ms gives "02:05"; the hours appear
        // only when there is at least one.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public PublishSubject<Integer> getSetCurrentTimeObs() {
        // The same subject on every call, so all subscribers share one stream.
        return setCurrentTimeObs;
    }

    @Override
    public PublishSubject<Integer> getFinishLoadUrlObs() {
        return finishLoadUrlObs;
    }
}
