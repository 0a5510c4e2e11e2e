/*
 * Robolectric tests for the ad helpers: the advertising-id proxy against an in-process binder
 * service, the cached ad preferences, and the keyed parcel layout written and read back.
 */
package com.talteRo.ss_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.identifier.AdIdentifierServiceProxy;
import ads.identifier.AdIdentifierServiceStandIn;
import ads.prefs.SharedPrefsProvider;
import app.parcel.ParcelBase;
import app.parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void adIdProxyGetsTheIdAndSetsOptOut() throws Exception {
        AdIdentifierServiceStandIn service = new AdIdentifierServiceStandIn("ad-id-42");
        // Calls go straight to the stub's onTransact in this process, with no service binding.
        AdIdentifierServiceProxy proxy = new AdIdentifierServiceProxy(service);
        assertEquals("ad-id-42", proxy.getId());
        // setOptOut returns the flag the service echoes back, and the service keeps the last one
        // sent.
        assertTrue(proxy.setOptOut(true));
        assertTrue(service.optOut);
        assertFalse(proxy.setOptOut(false));
        assertFalse(service.optOut);
    }

    @Test
    public void adPrefsAreLoadedOnceAndWork() throws Exception {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs(RuntimeEnvironment.getApplication());
        // Getting the same instance both times shows the provider caches the first load.
        assertSame(prefs, SharedPrefsProvider.getPrefs(RuntimeEnvironment.getApplication()));
        // commit writes synchronously, so the read below sees the value.
        prefs.edit().putString("key", "value").commit();
        assertEquals("value", prefs.getString("key", null));
    }

    @Test
    public void fieldsAreFoundAgainByKeyAndNestedOnesInsideTheirField() {
        // Written layout: key 1 holds "one"; key 2 holds a nested layout with keys 1 (21) and 3
        // (23); keys 9 and 10 follow at top level.
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.startField(1);
        parcel.writeString("one");
        writer.startField(2);
        ParcelBase nested = writer.startNested();
        nested.startField(1);
        parcel.writeInt(21);
        nested.startField(3);
        parcel.writeInt(23);
        nested.finishField();
        writer.startField(9);
        parcel.writeInt(9);
        writer.startField(10);
        parcel.writeInt(10);
        writer.finishField();

        parcel.setDataPosition(0);
        // A fresh ParcelWriter over the rewound parcel reads it, and its seeks move the parcel's
        // shared data position.
        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.seekToKey(2));
        ParcelBase inner = reader.startNested();
        assertTrue(inner.seekToKey(3));
        // After a successful seek the data position sits at that field's value.
        assertEquals(23, parcel.readInt());
        assertFalse(inner.seekToKey(9)); // bounded by its field
        // The outer reader still finds key 9 after the inner seek failed.
        assertTrue(reader.seekToKey(9));
        assertEquals(9, parcel.readInt());
        assertTrue(reader.seekToKey(10));
        assertEquals(10, parcel.readInt());

        parcel.setDataPosition(0);
        reader = new ParcelWriter(parcel);
        assertTrue(reader.seekToKey(1));
        assertEquals("one", parcel.readString());
        assertFalse(reader.seekToKey(5));
        parcel.recycle();
    }
}
