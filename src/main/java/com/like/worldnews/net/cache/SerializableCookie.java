/*
 * Lets an OkHttp Cookie be stored with Java serialization by writing its fields by hand:
 * writeObject writes nine values, and readObject reads them back in the same order and rebuilds a
 * Cookie with Cookie.Builder. Both Cookie fields are transient, so default serialization stores
 * none of them; getCookie returns the rebuilt cookie after deserialization and the wrapped one
 * otherwise.
 */
package com.like.worldnews.net.cache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

class SerializableCookie implements Serializable {
    private final transient Cookie cookie;
    private transient Cookie deserializedCookie;

    SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        Cookie original = this.cookie;
        Cookie restored = this.deserializedCookie;
        return restored != null ? restored : original;
    }

    /**
     * Reads must follow writeObject's order and types exactly, or values land in the wrong fields
     * or a cast fails.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        boolean persistent = objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder.name(name);
        builder.value(value);
        // Only persistent cookies get expiresAt; a session cookie is rebuilt without one, so the
        // builder's default applies.
        if (persistent) {
            builder.expiresAt(expiresAt);
        }
        // hostOnly selects hostOnlyDomain, which matches that exact host only, instead of domain,
        // which also matches subdomains.
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        builder.path(path);
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        this.deserializedCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.cookie.name());
        objectOutputStream.writeObject(this.cookie.value());
        objectOutputStream.writeLong(this.cookie.expiresAt());
        objectOutputStream.writeObject(this.cookie.domain());
        objectOutputStream.writeObject(this.cookie.path());
        objectOutputStream.writeBoolean(this.cookie.secure());
        objectOutputStream.writeBoolean(this.cookie.httpOnly());
        objectOutputStream.writeBoolean(this.cookie.hostOnly());
        objectOutputStream.writeBoolean(this.cookie.persistent());
    }
}
