/*
 * Walks the principal's RFC 2253 string with pos as a shared cursor. nextAttributeType leaves pos
 * on the first character of a value, and readEscaped and parseHexByte then read from there. beg
 * and end mark the bounds of the last type read.
 */
package app.tls;

import javax.security.auth.x500.X500Principal;

/**
 * Cursor over an RFC 2253 distinguished name, for CertHostnameVerifier: it reads attribute types
 * and the escapes and hex bytes inside values; the verifier reads the values themselves.
 */
final class DistinguishedNameParser {

    final String dn;
    final int length;
    int pos;
    int beg;
    int end;
    int cur;
    char[] chars;

    DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = this.dn.length();
    }

    /** The next attribute type, with the '=' after it and the spaces around it skipped; null at the end. */
    String nextAttributeType() {
        // Leading spaces are skipped. Reaching the end here means no attributes remain.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        // The type ends at '=' or a space. Running off the end first means a type with no value,
        // which is an error.
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // After any spaces the next character must be '='; anything else is reported as a
        // malformed DN.
        if (pos >= length || chars[pos] != '=') {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        pos++;
        // Spaces after '=' are skipped, so pos rests on the value's first character.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // An "OID." prefix before a dotted number is dropped.
        if (end - beg > 4 && chars[beg + 3] == '.' && "oid".equalsIgnoreCase(new String(chars, beg, 3))) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /** The character escaped by the backslash at pos; pos is left on the escape's last character. */
    char readEscaped() {
        // On entry pos is on the backslash, so this step moves it onto the escaped character.
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        char c = chars[pos];
        // These characters stand for themselves after a backslash, and pos stays on them.
        if ("\"\\,=+<>#; *%_".indexOf(c) >= 0) {
            return c;
        }
        // Otherwise a hex byte: one UTF-8 character, its continuation bytes escaped in turn.
        int value = parseHexByte(pos);
        pos++;
        // A byte below 0x80 is one character. For example, "\41" gives 'A', with pos on the '1'.
        if (value < 0x80) {
            return (char) value;
        }
        int count;
        // The lead byte gives the number of continuation bytes that follow and keeps only its
        // payload bits. Bytes from 0x80 to 0xBF, or above 0xF7, cannot lead and give '?'.
        if (value >= 0xc0 && value <= 0xdf) {
            count = 1;
            value &= 0x1f;
        } else if (value >= 0xe0 && value <= 0xef) {
            count = 2;
            value &= 0x0f;
        } else if (value >= 0xf0 && value <= 0xf7) {
            count = 3;
            value &= 0x07;
        } else {
            return '?';
        }
        for (int i = 0; i < count; i++) {
            pos++;
            // Each continuation byte must be written as another backslash followed by a hex pair.
            if (pos == length || chars[pos] != '\\') {
                return '?';
            }
            pos++;
            int next = parseHexByte(pos);
            pos++;
            // Continuation bytes have the form 10xxxxxx. For example, "\C3\A9" gives (0x03 << 6) +
            // 0x29 = 0xE9, 'é', with pos on the final '9'.
            if ((next & 0xc0) != 0x80) {
                return '?';
            }
            value = (value << 6) + (next & 0x3f);
        }
        return (char) value;
    }

    /** The byte written as two hex digits at position. */
    int parseHexByte(int position) {
        // Needs two characters starting at position. Character.digit accepts both cases, so "4a"
        // and "4A" both give 74.
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int high = Character.digit(chars[position], 16);
        int low = Character.digit(chars[position + 1], 16);
        if (high < 0 || low < 0) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (high << 4) + low;
    }
}
