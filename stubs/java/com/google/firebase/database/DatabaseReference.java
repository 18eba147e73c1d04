// Stands in for the Realtime Database client's reference: reads and writes one path of the stub server's
// tree over HTTP, one call at a time in the order they were made.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DatabaseReference {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "database-calls");
        thread.setDaemon(true);
        return thread;
    });

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference push() {
        // Keys here are random hex, so they do not sort by creation time as the real client's push
        // ids do.
        return new DatabaseReference(path + "/" + UUID.randomUUID().toString().replace("-", ""));
    }

    public void setValue(Object value) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(value));
        calls.execute(() -> {
            // As with the real client without a completion listener, a failed write goes unreported.
            try (Response ignored = client.newCall(new Request.Builder().url(url()).put(body).build()).execute()) {
            } catch (IOException ignored) {
            }
        });
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Reads only once. Later writes never reach this listener, whereas the real client keeps
        // reporting changes until the listener is removed.
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        calls.execute(() -> {
            Runnable report;
            try (Response response = client.newCall(new Request.Builder().url(url()).build()).execute()) {
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1),
                        new JsonParser().parse(response.body().string()));
                report = () -> listener.onDataChange(snapshot);
            } catch (Exception e) {
                DatabaseError error = new DatabaseError(e.toString());
                report = () -> listener.onCancelled(error);
            }
            new Handler(Looper.getMainLooper()).post(report);
        });
    }

    private String url() {
        return System.getProperty("shout.server") + path + ".json";
    }
}
