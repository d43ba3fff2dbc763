/*
 * Immutable pair of a name and a value string, either of which may be null; equality, hashing and
 * text form all treat null as a value of its own, so pairs can act as map keys or set entries.
 */
package com.ss.android.token;

public final class NamePair {
    private final String name;
    private final String value;

    public NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Equal only when the other object is exactly this class and each field matches, with null
     * matching only null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NamePair nn = (NamePair) o;
        if (this.name != null) {
            if (!this.name.equals(nn.name)) {
                return false;
            }
        } else if (nn.name != null) {
            return false;
        }
        if (this.value != null) {
            if (!this.value.equals(nn.value)) {
                return false;
            }
        } else if (nn.value != null) {
            return false;
        }
        return true;
    }

    /**
     * Name hash times 31 plus value hash, a null field counting as 0, so two pairs that are equal
     * always hash alike; a pair of two nulls hashes to 0.
     */
    public int hashCode() {
        int i;
        int i2 = 0;
        if (this.name != null) {
            i = this.name.hashCode();
        } else {
            i = 0;
        }
        int i3 = i * 31;
        if (this.value != null) {
            i2 = this.value.hashCode();
        }
        return i3 + i2;
    }

    /**
     * Prints as "name: value" with null fields shown as empty, so a pair with only a value prints
     * as ": value".
     */
    public String toString() {
        StringBuilder append = new StringBuilder().append(this.name != null ? this.name : "").append(": ");
        String str = this.value;
        if (str == null) {
            str = "";
        }
        return append.append(str).toString();
    }
}
