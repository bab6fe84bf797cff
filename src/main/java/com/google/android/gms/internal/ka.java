/*
 * Writes and reads hl$b in the SafeParcel format. The static a puts d, a and b into fields 1 to 3
 * inside an object header. createFromParcel loops over fields by id up to the header's end, skips
 * unknown ids and checks that it stopped exactly there.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator of hl$b. Field 1 is the version code, field 2 the Status, field 3 the results.
 */
public class ka implements Parcelable.Creator<hl$b> {

    static void a(hl$b obj, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, obj.d);
        SafeParcelWriter.writeParcelable(out, 2, obj.a, flags, false);
        // A null list writes no field, so the reader returns null results rather than an empty
        // list.
        SafeParcelWriter.writeList(out, 3, obj.b, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public hl$b createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        Status status = null;
        List results = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(in, header, Status.CREATOR);
                    break;
                case 3:
                    // The list is created only once field 3 is seen, which is what keeps an absent
                    // field as null.
                    results = new ArrayList();
                    // Elements are unmarshalled with this class's class loader.
                    SafeParcelReader.readList(in, header, results, getClass().getClassLoader());
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new hl$b(versionCode, status, results);
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
