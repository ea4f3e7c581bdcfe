/*
 * Starts server.ContentServer once, when the JUnit run begins and before any test class, so that
 * AppConstants is built while that server is up.
 */
package info.belnolor.passwordgenerator;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the content stand-in before any test runs (surefire's listener), so that AppConstants,
 * whichever test loads it first, is built with the stand-in's address.
 */
public class ContentServerStart extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        server.ContentServer.start();
    }
}
