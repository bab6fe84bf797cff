/*
 * Writes and reads jg$a in the SafeParcel format. The static a gathers five values through the
 * object's accessors into fields 1 to 5 under one object header. createFromParcel reads them back
 * by id, in any order, up to the header's end. It then builds a new jg$a with the arguments in
 * field order.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator of jg$a. Fields 1 to 5 are the version code, label, list, type and value.
 */
public class mc implements Parcelable.Creator<jg$a> {

    static void a(jg$a obj, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // The accessors do not follow the field order: e gives field 1, a field 2, d field 3, b
        // field 4 and c field 5.
        SafeParcelWriter.writeInt(out, 1, obj.e());
        SafeParcelWriter.writeString(out, 2, obj.a(), false);
        SafeParcelWriter.writeList(out, 3, obj.d(), false);
        SafeParcelWriter.writeInt(out, 4, obj.b());
        SafeParcelWriter.writeString(out, 5, obj.c(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public jg$a createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        String label = null;
        // Created up front, so a missing field 3 gives an empty list, not null; ka, by contrast,
        // leaves its list null.
        List list = new ArrayList();
        int type = 0;
        String value = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    label = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    // Elements are appended to the list made above and loaded with this class's
                    // class loader.
                    SafeParcelReader.readList(in, header, list, getClass().getClassLoader());
                    break;
                case 4:
                    type = SafeParcelReader.readInt(in, header);
                    break;
                case 5:
                    value = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new jg$a(versionCode, label, list, type, value);
    }

    @Override
    public jg$a[] newArray(int size) {
        return new jg$a[size];
    }
}
