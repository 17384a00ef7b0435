/*
 * Gives each Robolectric test a fresh app wired to a new CloudServer. server() stops the previous
 * test's service and server, clears singletons and static state by reflection, reruns the
 * application's onCreate, starts the NetworkService it asked for and waits until the client has
 * uploaded its profile. The wait helpers drive the main looper while network replies arrive on
 * other threads.
 */
package com.zentenia.uzuoobus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.GrantType;
import com.zentenia.cloudservice.pojo.enums.PhoneVerifyAction;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.database.DatabaseHelper;
import com.zentenia.uzuoobus.service.NetworkService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app against a fresh stand-in server for each test. Robolectric keeps static fields
 * between tests, so the singletons and the app's statics are reset first; Robolectric starts no
 * service, so the one UzuooProApp asked for is created here, as Android would.
 */
public final class TestSupport {

    /**
     * Kept so the next server() call can destroy this service and stop this server.
     */
    private static CloudServer current;
    private static ServiceController<NetworkService> service;

    private TestSupport() {
    }

    /** Resets the client singleton and the statics, starts the server, starts the app and waits for its authentication. */
    public static CloudServer server(String dataJson) {
        // The old service and server stop before reset clears the statics they were using.
        if (service != null) service.destroy();
        if (current != null) current.stop();
        reset();
        current = new CloudServer(dataJson);
        current.start();
        Application app = RuntimeEnvironment.getApplication();
        // So the next started service read below is the one this onCreate asked for.
        shadowOf(app).clearStartedServices();
        // Runs onCreate again after reset, so the app rebuilds the cleared singletons and starts
        // its service.
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("UzuooProApp starts NetworkService", started);
        service = Robolectric.buildService(NetworkService.class, started).create().startCommand(0, 1);
        // The reset made a new client, so this flag reflects this start only.
        waitFor(() -> (Boolean) get(CloudServiceClient.getInstance(), CloudServiceClient.class, "profileUploaded"));
        return current;
    }

    /** Idles the main looper until done (10 s at most, then fails). */
    public static void waitFor(BooleanSupplier done) {
        // Each round idles, checks done, then checks the deadline, so done gets a last check just
        // before fail throws; the 10 ms sleep lets background replies arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            sleep(10);
        }
    }

    /** Idles the main looper a few times, letting network answers in. */
    public static void idle() {
        // Six rounds of idle plus 40 ms give replies about 240 ms; the last idle runs what the
        // final sleep let in.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in with the SMS code the server made; returns once UzuooProApp.userInfo is set and the socket is open. */
    public static void login(CloudServer server, String phone) {
        CloudServiceClient client = CloudServiceClient.getInstance();
        client.requestPhoneVerification(phone, PhoneVerifyAction.LOGIN);
        // The code exists only once the server has recorded it for this phone.
        waitFor(() -> server.smsCode(phone) != null);
        client.login(GrantType.PHONE_VERIFICATION, phone, server.smsCode(phone));
        waitFor(() -> UzuooProApp.userInfo != null);
        try {
            // isSocketOpen is private; reflection errors become IllegalStateException since the
            // lambda cannot throw checked exceptions.
            java.lang.reflect.Method open = CloudServiceClient.class.getDeclaredMethod("isSocketOpen");
            open.setAccessible(true);
            waitFor(() -> {
                try {
                    return (Boolean) open.invoke(client);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    private static void reset() {
        try {
            // The singletons (RequestManager's stops its old queue itself on init).
            for (Class<?> c : new Class<?>[] {CloudServiceClient.class, SettingsStore.class, LocalBroadcastManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    // Only a static non-final field typed as the class itself counts as the
                    // instance holder; nulling it makes getInstance build a new one.
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            Field db = DatabaseHelper.class.getDeclaredField("db");
            db.setAccessible(true);
            // Closed before being dropped, so no connection carries over to the next start.
            if (db.get(null) != null) ((android.database.sqlite.SQLiteDatabase) db.get(null)).close();
            db.set(null, null);
            // The shared state: lists and maps emptied, the rest back to null, false or 0.
            for (Class<?> c : new Class<?>[] {UzuooProApp.class, PhotoPickerState.class}) for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                f.setAccessible(true);
                Object v = f.get(null);
                // Emptied in place so references held elsewhere see it empty; final fields were
                // skipped above and keep their contents.
                if (v instanceof Collection) ((Collection<?>) v).clear();
                else if (v instanceof Map) ((Map<?, ?>) v).clear();
                else if (f.getType() == boolean.class) f.setBoolean(null, false);
                else f.set(null, f.getType().isPrimitive() ? (Object) 0 : null);
            }
            // The loop only empties worksRoles when it holds a collection; here it goes back to
            // null.
            UzuooProApp.worksRoles = null;
            // Destroyed when inited so the rerun onCreate can initialise it again.
            if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many receivers LocalBroadcastManager holds. */
    public static int receivers() {
        return ((Map<?, ?>) get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()),
                LocalBroadcastManager.class, "mReceivers")).size();
    }

    private static Object get(Object target, Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
