/*
 * Shared by the tests: starts a fresh backend stand-in on a free loopback port (also as a rule)
 * and points the app's base URL setting at it, and runs the main looper until a condition holds.
 */
package com.dalsanex.module_luck_draw;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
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
}
