package com.miderex.psheeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app from its launcher as Android would, against the server stand-in,
 * and saves a screenshot of each screen it reaches under target/screens/. Not a test: surefire runs it only when
 * asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            // Set before launch so that the first screen is saved too.
            host.screenshotEachScreen = true;
            host.launch();
            System.out.println("Screens saved under target/screens/; last screen: "
                    + host.current().getClass().getSimpleName());
        } finally {
            // In finally, so the server stops and the activities end even when launch throws.
            host.stop();
        }
    }
}
