/*
 * Stand-in for the analytics SDK that common/analyze/FridayAnalyzeProxy.java imports (not served by
 * Maven Central; shrunk names as the app calls them): the reporter. It sends nothing anywhere:
 * each event is kept in memory (getEvents) and waits for sending, and sending (m, or every
 * interval while automatic sending is on) appends the waiting events as one JSON batch line to
 * files/fridayreport/events.jsonl of the app, where a run can read them.
 */
package com.seewo.fridayreport;

import android.content.Context;
import android.util.Log;

import com.seewo.fridayreport.d.f;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class b {
    private static final String TAG = "FridayReport";
    private static final List<String> EVENTS = new ArrayList<>();
    private static final List<JSONObject> WAITING = new ArrayList<>();
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();
    private static File outFile;
    private static Timer timer;

    private b() {
    }

    /** Starts the reporter: sent batches go to the app's files folder from now on. */
    public static synchronized void b(Context context) {
        outFile = new File(new File(context.getApplicationContext().getFilesDir(), "fridayreport"), "events.jsonl");
    }

    public static void i(String page) {
        synchronized (PAGE_STARTS) {
            PAGE_STARTS.put(page, System.currentTimeMillis());
        }
        record("page_start", "page", page);
    }

    /** Ends a page; its duration is counted from the matching page start, -1 without one. */
    public static void j(String page) {
        Long start;
        synchronized (PAGE_STARTS) {
            start = PAGE_STARTS.remove(page);
        }
        record("page_end", "page", page, "duration", start == null ? -1 : System.currentTimeMillis() - start);
    }

    public static void l(Context context) {
        record("resume", "page", context.getClass().getName());
    }

    public static void k(Context context) {
        record("pause", "page", context.getClass().getName());
    }

    /** Sends the waiting events now, as one batch. */
    public static void m() {
        List<JSONObject> batch;
        File file;
        synchronized (b.class) {
            file = outFile;
            if (file == null) {
                return;
            }
            batch = new ArrayList<>(WAITING);
            WAITING.clear();
        }
        if (batch.isEmpty()) {
            return;
        }
        try {
            JSONObject line = new JSONObject()
                    .put("appCode", a.appCode)
                    .put("channel", a.channel)
                    .put("version", a.versionName)
                    .put("model", a.model)
                    .put("androidId", a.androidId)
                    .put("common", new JSONObject(a.common()))
                    .put("events", new JSONArray(batch));
            file.getParentFile().mkdirs();
            try (Writer out = new FileWriter(file, true)) {
                out.write(line.toString());
                out.write('\n');
            }
        } catch (JSONException | IOException e) {
            Log.w(TAG, "could not write batch to " + file, e);
            synchronized (b.class) {
                WAITING.addAll(0, batch);
            }
        }
    }

    /** Turns sending every a.B interval on or off. */
    public static synchronized void n(boolean enable) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (enable) {
            timer = new Timer("FridayReport", true);
            long interval = Math.max(1, a.intervalMs);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    m();
                }
            }, interval, interval);
        }
    }

    public static void onEvent(String eventId) {
        record("event", "id", eventId);
    }

    public static void e(String eventId, String value) {
        record("event", "id", eventId, "value", value);
    }

    public static void g(String eventId, Map<String, Object> params) {
        record("event", "id", eventId, "params", params == null ? null : new JSONObject(params));
    }

    public static void f(String type, String action, Object params) {
        record("event", "type", type, "action", action, "params", params);
    }

    public static void c(String msg) {
        record("error", "msg", msg);
    }

    public static void d(String msg, String stack) {
        record("error", "msg", msg, "stack", stack);
    }

    /** Every event recorded since the process started, oldest first, as JSON text. */
    public static List<String> getEvents() {
        synchronized (b.class) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }

    private static void record(String kind, Object... keyValues) {
        JSONObject event = new JSONObject();
        try {
            event.put("kind", kind).put("time", System.currentTimeMillis());
            for (int i = 0; i < keyValues.length; i += 2) {
                event.put((String) keyValues[i], keyValues[i + 1] == null ? JSONObject.NULL : JSONObject.wrap(keyValues[i + 1]));
            }
        } catch (JSONException e) {
            Log.w(TAG, "could not record " + kind, e);
            return;
        }
        synchronized (b.class) {
            EVENTS.add(event.toString());
            WAITING.add(event);
        }
        if (f.isLogging()) {
            Log.d(TAG, event.toString());
        }
    }
}
