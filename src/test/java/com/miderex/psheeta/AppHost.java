package com.miderex.psheeta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.miderex.psheeta.server.PsheetaServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Does the host's part that Android does for the app under Robolectric: starts the server stand-in and points the
 * app's {@code psheeta.server} setting at it, starts activities from the Intents the app gives, creates the services
 * the app starts or binds, tells the MediaPlayer about the content's audio, and saves screenshots.
 */
public class AppHost {

    public final PsheetaServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<String, Service> services = new HashMap<>();
    private int screenshots;
    /** When set, each activity the host opens is saved as a screenshot once its first work has run. */
    public boolean screenshotEachScreen;

    public AppHost() throws Exception {
        server = PsheetaServer.start(0);
        System.setProperty("psheeta.server", server.baseUrl());
        // A device has an id of its own; Robolectric's has none until it is given one.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Robolectric's MediaPlayer only knows the sources registered here. The second MediaInfo
        // argument is the preparation delay in ms, here none.
        for (Map.Entry<String, Integer> audio : server.audioDurations().entrySet()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getKey()),
                    new ShadowMediaPlayer.MediaInfo(audio.getValue(), 0));
        }
    }

    /**
     * Stops the server and ends the activities, so that what they registered on the process-wide EventBus does not
     * outlive the run (the next test starts the app anew in the same JVM).
     */
    public void stop() {
        server.stop();
        // Pops from the top, so activities end in the reverse of the order they opened.
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop();
            try {
                // pause() goes first because each lifecycle step must follow the one before it.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // The activity was already past the state asked for.
            }
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the home screen would. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Builds the activity that the Intent names, makes it the current one, and runs what it posts. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        // Runs before the activity is built, because setup() may already bind a service.
        prepareServices();
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                // The covered activity is paused and stopped, as Android does when another
                // activity opens over it.
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.push(controller);
            // The looper is run before the screenshot so the picture shows the loaded first
            // screen.
            runLooper();
            if (screenshotEachScreen) {
                screenshot(cls.getSimpleName());
            }
            // Settles after the screenshot: the new activity may finish at once or start another,
            // which comes back here through open.
            settle();
            return current();
        } catch (Exception e) {
            // Reflection and lifecycle failures become unchecked exceptions, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        // Null once every activity has been ended.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> cls) {
        // Null for a class the manifest does not declare, or before the first open has built the
        // services.
        return (T) services.get(cls.getName());
    }

    /**
     * Runs the main looper and lets background work finish, then follows what the app asked of the system: a
     * started service gets its start command, a finished activity gives way to the one below it, a started activity
     * is opened with its Intent.
     */
    public void settle() {
        runLooper();
        Intent started;
        // Drains every queued start, each with flags 0 and startId 1. Starts of services with no
        // instance are dropped.
        while ((started = shadowOf(app()).getNextStartedService()) != null) {
            Service service = services.get(started.getComponent().getClassName());
            if (service != null) {
                service.onStartCommand(started, 0, 1);
            }
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            // The finished activity's own start request is read before it is destroyed.
            Intent next = shadowOf(stack.peek().get()).getNextStartedActivity();
            stack.pop().pause().stop().destroy();
            if (next != null) {
                // The activity that was just opened settles within open, so this call returns at
                // once.
                open(next);
                return;
            }
            if (!stack.isEmpty()) {
                // Nothing was started, so the activity below comes back to the foreground and its
                // work settles too.
                stack.peek().restart().resume();
                settle();
                return;
            }
        }
        Activity activity = current();
        // Starts asked of the activity are taken first, then those asked of the application
        // context.
        Intent next = activity == null ? null : shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        if (next != null) {
            open(next);
        }
    }

    /** Runs what is posted to the main looper, giving background work time to post its results. */
    public void runLooper() {
        // Until the main thread has had nothing to run for 20 rounds in a row (a chain of background work and main
        // thread work goes on for as long as it lasts), 150 rounds at the most.
        for (int round = 0, quiet = 0; round < 150 && quiet < 20; round++) {
            // Idleness is checked before running, so any round that had work resets the quiet
            // count to 0.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Background threads are real threads; the 30 ms sleep gives them time to post. At
                // most 150 rounds is about 4.5 s of sleep.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another client's request to the server stand-in (a second device, or a look at what the server kept). */
    public String serverPost(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(http);
    }

    public String serverGet(String path) throws Exception {
        return read((HttpURLConnection) new URL(server.baseUrl() + path).openConnection());
    }

    private static String read(HttpURLConnection http) throws Exception {
        // Any status other than 200 throws, and the body is then not read.
        if (http.getResponseCode() != 200) {
            throw new IllegalStateException(http.getURL() + " answered " + http.getResponseCode());
        }
        try (InputStream in = http.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // With "\A" as the delimiter the whole stream is one token; an empty body returns "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** Builds the current activity anew from its saved state, as a rotation does. */
    public Activity recreate() {
        // recreate() returns the controller of the new instance, which replaces the old one on top
        // of the stack.
        stack.push(stack.pop().recreate());
        settle();
        return current();
    }

    /** The current activity leaves the foreground and comes back, as when the user looks at another app. */
    public void leaveAndReturn() {
        stack.peek().pause().stop().restart().resume();
        settle();
    }

    /** Presses back on the current activity. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    /** Saves the current screen (and a dialog over it) as PNG files under target/screens/. */
    public File screenshot(String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter prefix keeps files in the order they were taken. The dialog file shares its
        // screen's number.
        File file = new File(dir, String.format("%02d-%s.png", ++screenshots, name));
        save(current().getWindow().getDecorView(), file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), new File(dir, String.format("%02d-%s-dialog.png", screenshots, name)));
        }
        return file;
    }

    private static void save(View view, File file) throws Exception {
        // A view that has not been laid out has zero size and is skipped, since a bitmap needs a
        // width and height of at least 1.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Robolectric hands a bound connection the binder registered before the bind, so the host creates the app's
     * declared services and registers their binders before it opens an activity.
     */
    private void prepareServices() {
        try {
            ServiceInfo[] declared = app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES).services;
            if (declared == null) {
                return;
            }
            for (ServiceInfo info : declared) {
                // Each service is built once per host; later opens reuse that same instance.
                if (services.containsKey(info.name)) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.name);
                Service service = Robolectric.buildService(cls).create().get();
                services.put(info.name, service);
                ComponentName name = new ComponentName(app(), cls);
                // The binder from onBind is what every later bind to this component receives.
                shadowOf(app()).setComponentNameAndServiceForBindService(name,
                        service.onBind(new Intent(app(), cls)));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
