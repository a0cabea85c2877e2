/*
 * Holds a login as one "user:password" string together with the user name and an HTTP Basic
 * authorisation header derived from it. Equality, hashing and Parcel transport use only that
 * combined string, so a copy rebuilt from it re-derives the name and header. An empty string
 * stands for the guest user.
 */
package com.belrolin.android.edin.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class UserCredentials implements Parcelable {
    /**
     * Null-safe equality, so two nulls match and a null never matches a non-null.
     */
    public static boolean isSame(UserCredentials creds1, UserCredentials creds2) {
        return (creds1 == null) ? creds2 == null : creds1.equals(creds2);
    }

    /**
     * Empty credentials give an empty user name and an empty header, because the string
     * constructor skips encoding for empty input.
     */
    public static final UserCredentials GUEST_USER = new UserCredentials("");

    private final String UserName;
    private final String Credentials;
    private final String HttpAuthorisation;

    public UserCredentials(String userName, String password) {
        UserName = userName;
        // For user "a" and password "b" this gives "a:b"; the header is "Basic " plus its Base64
        // in the default charset, with NO_WRAP keeping it on one line.
        Credentials = userName + ":" + password;
        HttpAuthorisation = "Basic " + Base64.encodeToString(Credentials.getBytes(), Base64.NO_WRAP);
    }

    public UserCredentials(String credentials) {
        if(null == credentials) credentials = "";

        // The name is the text before the first colon, so "bob:p:w" gives "bob", while ":pw"
        // (index 0) and "bob" (index -1) both give an empty name.
        int usernameSeparatorIndex= credentials.indexOf(':');
        if(usernameSeparatorIndex < 1)  UserName = "";
        else                            UserName = credentials.substring(0, usernameSeparatorIndex);

        Credentials = credentials;
        HttpAuthorisation = (credentials.isEmpty()) ? "" : "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }

    public String getUserName() {
        return UserName;
    }

    public String getCredentials() { return Credentials; }

    public String getHttpBasicAuthorisation() { return HttpAuthorisation; }

    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;

        if (object.getClass() != getClass())
            return false;

        UserCredentials other = (UserCredentials) object;
        // Only the combined string is compared, because the name and header are both derived from
        // it.
        return Credentials.equals(other.Credentials);
    }

    @Override
    public int hashCode() {
        final int PRIME = 53;
        int result = 3;
        // Hashes only the combined string, matching equals.
        result = PRIME * result + Credentials.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the combined string is written; the Parcel constructor below rebuilds the rest
        // through the string constructor.
        dest.writeString(getCredentials());
    }

    public UserCredentials(Parcel in) {
        this(in.readString());
    }

    public static final Creator<UserCredentials> CREATOR = new Creator<UserCredentials>() {
        @Override
        public UserCredentials createFromParcel(Parcel in) {
            return new UserCredentials(in);
        }

        @Override
        public UserCredentials[] newArray(int size) {
            return new UserCredentials[size];
        }
    };
}
