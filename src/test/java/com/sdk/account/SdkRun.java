package com.sdk.account;

import com.pribevan.shangyu.stubserver.StubServer;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the v1 SDK tests share: the passport stand-in behind the SDK's proxy setting, and callbacks whose answers the test reads. */
final class SdkRun {
    static StubServer server;
    private static final BlockingQueue<List<Object>> answers = new LinkedBlockingQueue<>();

    /** Starts the stand-in once and points the SDK's own proxy setting (the default proxy host) at it. */
    static void start() {
        if (server == null) server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.url()).getPort()));
        answers.clear();
    }

    /** A callback of the given type that hands each call (method name, then arguments) to next(). */
    @SuppressWarnings("unchecked")
    static <T> T cb(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class)
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            List<Object> call = new ArrayList<>();
            call.add(method.getName());
            if (args != null) call.addAll(Arrays.asList(args));
            answers.add(call);
            return null;
        });
    }

    /** The next callback call, which must be the named method; its arguments from index 1. */
    static List<Object> next(String method) throws InterruptedException {
        List<Object> call = answers.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer, expected " + method, call);
        assertEquals(method, call.get(0));
        return call;
    }

    /** A name no other test uses. */
    static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }
}
