/*
 * Parcelable holder pairing an optional Account with a version number; writeToParcel hands all
 * work to a static jz method.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a implements SafeParcelable {
    public static final jz a = new jz();
    final int b;
    public final Account c;

    /**
     * Chains through the one-argument constructor, giving version 1 and a null account.
     */
    public hl$a() {
        this(null);
    }

    hl$a(int versionCode, Account account) {
        this.b = versionCode;
        this.c = account;
    }

    public hl$a(Account account) {
        this(1, account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        jz.a(this, out, flags);
    }
}
