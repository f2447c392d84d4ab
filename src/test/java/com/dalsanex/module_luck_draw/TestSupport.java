/*
 * Shared by the tests: starts a fresh backend stand-in on a free loopback port (also as a rule)
 * and points the app's base URL setting at it, and runs the main looper until a condition holds.
 */
package com.dalsanex.module_luck_draw;

import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public final class TestSupport {
    private TestSupport() {
    }

    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("api.base.url", backend.getUrl());
        return backend;
    }

    /** A test rule: a fresh backend stand-in for each test, stopped after it. */
    public static final class Backend extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Idles the main looper (io results arrive there) until the condition holds, at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves the fake clock on, running what the main looper has due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next started activity's intent that matches, skipping others (e.g. the popups), or null. */
    public static Intent started(Predicate<Intent> which) {
        Intent intent;
        while ((intent = shadowOf(getApplication()).getNextStartedActivity()) != null) {
            if (which.test(intent)) return intent;
        }
        return null;
    }

    public static Intent started(Class<?> cls) {
        return started(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }
}
