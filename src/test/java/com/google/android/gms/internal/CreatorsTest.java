/*
 * Round-trips each type through a Parcel. written serializes a value and rewinds the parcel, the
 * type's creator reads it back, and each test compares the fields with what was written.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatorsTest {

    private static Parcel written(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, and createFromParcel would read past
        // it without this rewind.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void hlARoundTrip() {
        Account account = new Account("user@example.com", "com.example");
        hl$a read = hl$a.a.createFromParcel(written(new hl$a(3, account)));
        assertEquals(3, read.b);
        assertEquals(account, read.c);
    }

    @Test
    public void hlBRoundTrip() {
        hl$b results = new hl$b();
        results.a = new Status(8, "busy");
        results.b = Arrays.asList("one", "two");
        hl$b read = hl$b.c.createFromParcel(written(results));
        // The no-argument hl$b constructor is expected to set version 1.
        assertEquals(1, read.d);
        assertEquals(results.a, read.a);
        assertEquals(results.b, read.b);
    }

    @Test
    public void jgARoundTrip() {
        jg$a read = jg$a.a.createFromParcel(written(new jg$a(2, "label", Arrays.asList("x", "y"), 3, "value")));
        assertEquals(2, read.e());
        assertEquals("label", read.a());
        assertEquals(3, read.b());
        assertEquals("value", read.c());
        List list = read.d();
        // Adding to the list returned by d must not change what the next call to d returns.
        list.add("z");
        assertEquals(Arrays.asList("x", "y"), read.d());
    }
}
