/*
 * Immutable parcelable holding two ints, two strings and a list; the list is copied in on
 * construction and copied again on every read, so callers never share the stored list.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable
{

    jg$a(int versionCode, String label, List list, int type, String value)
    {
        // Passing a null list makes the addAll call below throw NullPointerException.
        d = new ArrayList();
        b = versionCode;
        c = label;
        d.addAll(list);
        e = type;
        f = value;
    }

    public String a()
    {
        return c;
    }

    public int b()
    {
        return e;
    }

    public String c()
    {
        return f;
    }

    public List d()
    {
        // Each call returns a new copy, so a caller's edits never reach the stored list.
        return new ArrayList(d);
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    public int e()
    {
        return b;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        mc.a(this, parcel, i);
    }

    public static final mc a = new mc();
    private final List d;
    private final int b;
    private final String c;
    private final int e;
    private final String f;

}
