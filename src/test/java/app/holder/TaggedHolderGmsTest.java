/*
 * Checks four more roles of TaggedHolder, each reached through a different constructor: wiping
 * restored app-id preferences, writing a remote call into a binder parcel, building a transport
 * component, and clearing a pending task. The tests run under Robolectric at SDK 35 against the
 * application context. They read parcels, preferences and files back to see what was written. The
 * only thing the tests share is that context.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import binder.RecordingBinder;
import cameracore.SlotHolder;
import cameracore.TaggedPair;
import gmsclient.ClientApi;
import gmsclient.RequestParams;
import gmsclient.ServiceClient;
import gmsclient.ServiceProxy;
import gmsclient.TaskResultCallback;
import shared.TripleHolder;
import tasks.TaskImpl;
import tasks.TaskSource;
import transport.TransportComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaggedHolderGmsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void restoredAppIdStateIsWipedOnlyWithoutMarker() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "restored").commit();
        // On the first construction the holder finds a stored value and no marker file, so it
        // empties the preferences and creates the no-backup marker.
        new TaggedHolder(context);
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());

        prefs.edit().putString("token", "own").commit();
        // With the marker now present, a second construction keeps whatever is stored.
        new TaggedHolder(context);
        assertEquals("own", prefs.getString("token", null));
    }

    @Test
    public void remoteCallWritesParcelAndTransacts() {
        RecordingBinder server = new RecordingBinder();
        TaskSource source = new TaskSource();
        Bundle values = new Bundle();
        values.putString("scope", "push");
        // accept hands the call to a service client whose binder records the last transaction.
        new TaggedHolder(new ClientApi(), new RequestParams(values)).accept(new ServiceClient(server), source);

        // The transaction code is 2. The parcel holds, in this order: the interface token, a
        // callback binder wrapping the task source, a 1, the bundle, and a null binder. Reads must
        // follow that order because a Parcel is read sequentially.
        assertEquals(2, server.lastCode);
        Parcel data = server.lastData;
        data.enforceInterface(ServiceProxy.DESCRIPTOR);
        assertSame(source, ((TaskResultCallback) data.readStrongBinder()).source);
        assertEquals(1, data.readInt());
        assertEquals("push", data.readBundle().getString("scope"));
        assertNull(data.readStrongBinder());
    }

    @Test
    public void transportSharesOneEventStoreWithPackageName() {
        TransportComponent component = new TaggedHolder(0, context).buildComponent();
        // The event store yields a TaggedPair whose second element is the package name, and
        // repeated get calls return that same instance.
        TaggedPair store = (TaggedPair) component.eventStore.get();
        assertEquals(context.getPackageName(), store.second);
        assertSame(store, component.eventStore.get());
        // The runtime's slot holder receives the very same provider in its fourth and seventh
        // fields, so every user shares one store.
        SlotHolder holder = (SlotHolder) ((TripleHolder) component.runtime.get()).second;
        assertSame(component.eventStore, holder.fourth);
        assertSame(component.eventStore, holder.seventh);

        // With a context that reports no package name, building the component and reading its
        // store throws NullPointerException.
        Context nameless = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        assertThrows(NullPointerException.class,
                () -> new TaggedHolder(0, nameless).buildComponent().eventStore.get());
    }

    @Test
    public void clearPendingCompletesTheNestedTask() {
        // The int constructor with 27 nests another holder whose value is a TaskImpl. The test
        // checks that task before and after clearPending.
        TaggedHolder holder = new TaggedHolder(27);
        TaskImpl task = (TaskImpl) ((TaggedHolder) holder.value).value;
        assertFalse(task.h());
        holder.clearPending();
        assertTrue(task.i());
    }
}
