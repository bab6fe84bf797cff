/*
 * Parcelable result holding a Status, an untyped List and a version number; parceling is passed to
 * a static ka method.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements SafeParcelable {
    public static final ka c = new ka();
    final int d;
    public Status a;
    public List b;

    /**
     * Only the version is set here; a and b stay null until assigned, since both are public and
     * not final.
     */
    public hl$b() {
        this.d = 1;
    }

    hl$b(int versionCode, Status status, List results) {
        this.d = versionCode;
        this.a = status;
        this.b = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ka.a(this, out, flags);
    }
}
