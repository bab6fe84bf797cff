/*
 * Writes and reads hl$a in the SafeParcel format. The static a wraps field 1 (int b) and field 2
 * (Account c) in an object header. createFromParcel reads fields by id until the header's end, so
 * their order on the wire does not matter and unknown ids are skipped.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Creator of hl$a. Field 1 is the version code, field 2 the Account.
 */
public class jz implements Parcelable.Creator<hl$a> {

    static void a(hl$a obj, Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, obj.b);
        // With the last argument false, a null account writes no field at all, and the reader then
        // keeps its null default.
        SafeParcelWriter.writeParcelable(out, 2, obj.c, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public hl$a createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        Account account = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(in, header, Account.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws if reading went past the end that the header declared.
        SafeParcelReader.ensureAtEnd(in, end);
        return new hl$a(versionCode, account);
    }

    @Override
    public hl$a[] newArray(int size) {
        return new hl$a[size];
    }
}
