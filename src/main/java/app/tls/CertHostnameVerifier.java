/*
 * Decides whether a TLS peer certificate is valid for a hostname. verify takes the session's first
 * peer certificate, and matchesCertificate compares the host with its subject alternative names:
 * IP literals against IP entries, other names against DNS entries using the wildcard rules in
 * matchesDomainPattern. Only when the certificate has no DNS entries is the common name read from
 * the subject distinguished name. That name is parsed inline by driving a
 * DistinguishedNameParser's cursor fields and char buffer directly, then matched with the same
 * rules.
 */
package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.internal.Util;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();


    /**
     * Each alternative-name entry is a list of an Integer type tag and a value. Entries shorter
     * than two, of another type, or with a null value are skipped. A certificate without the
     * extension, or one whose extension cannot be parsed, yields an empty list instead of an
     * exception. Callers ask only for types 2 (DNS name) and 7 (IP address), whose values are
     * strings.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int subjectAltNameType) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == subjectAltNameType) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns IP entries followed by DNS entries in one list sized to hold both exactly; two IPs
     * and three DNS names give a five-element list with the IPs first.
     */
    public static ArrayList getAllNames(X509Certificate x509Certificate) {
        List subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, 7);
        List subjectAltNamesOfType2 = getSubjectAltNamesOfType(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(subjectAltNamesOfType2.size() + subjectAltNamesOfType.size());
        arrayList.addAll(subjectAltNamesOfType);
        arrayList.addAll(subjectAltNamesOfType2);
        return arrayList;
    }

    public static boolean matchesCertificate(String str, X509Certificate x509Certificate) {
        if (Util.canParseAsIpAddress(str)) {
            List<String> ipAddresses = getSubjectAltNamesOfType(x509Certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                // IP text is compared ignoring case, which covers hex digits in IPv6, but with no
                // address normalization, so two spellings of one address do not match.
                if (str.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps locale-specific case rules from changing letters;
            // matchesDomainPattern relies on receiving the host already lowercased.
            String lowerCase = str.toLowerCase(Locale.US);
            List<String> dnsNames = getSubjectAltNamesOfType(x509Certificate, 2);
            int size2 = dnsNames.size();
            boolean hasDnsNames = false;
            for (int i2 = 0; i2 < size2; i2++) {
                // This flag is true exactly when the certificate lists at least one DNS name, so a
                // certificate whose DNS names all fail is rejected even if its common name would
                // match.
                hasDnsNames = true;
                if (matchesDomainPattern(lowerCase, dnsNames.get(i2))) {
                    return true;
                }
            }
            if (!hasDnsNames) {
                // No DNS names in the certificate: fall back to the subject's common name.
                X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
                DistinguishedNameParser parser = new DistinguishedNameParser(subjectX500Principal);
                // The parser's cursors are zeroed and the DN text is copied into chars, a buffer
                // that the value parsing below rewrites in place as it unescapes and lowercases.
                parser.pos = 0;
                parser.beg = 0;
                parser.end = 0;
                parser.cur = 0;
                String dn = parser.dn;
                parser.chars = dn.toCharArray();
                // A null type means the DN has no attribute to read, which leads to a null value
                // and no match.
                String attributeType = parser.nextAttributeType();
                String attributeValue;
                // Leaving this block by break findCommonName keeps the first CN value found; every
                // other exit, including the breaks at end of input, falls through to the
                // assignment of null below.
                findCommonName:
                {
                    if (attributeType != null) {
                        while (true) {
                            int pos = parser.pos;
                            int length = parser.length;
                            if (pos == length) {
                                break;
                            }
                            char first = parser.chars[pos];
                            // Quoted value: characters up to the closing quote are copied toward
                            // the front of the buffer with end trailing pos, so the value ends up
                            // in chars from beg to end; a missing closing quote throws.
                            if (first == '"') {
                                // Quoted value
                                pos++;
                                parser.pos = pos;
                                parser.beg = pos;
                                parser.end = pos;
                                while (true) {
                                    int current = parser.pos;
                                    if (current == length) {
                                        throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                    }
                                    char[] chars = parser.chars;
                                    char ch = chars[current];
                                    if (ch == '"') {
                                        // Steps past the closing quote and any spaces after it,
                                        // leaving pos on the next separator or the end; for "ab" ,
                                        // the value is ab and pos stops at the comma.
                                        do {
                                            current++;
                                            parser.pos = current;
                                            current = parser.pos;
                                        } while (current < length && parser.chars[current] == ' ');
                                        int beg;
                                        attributeValue = new String(parser.chars, beg = parser.beg, parser.end - beg);
                                        break;
                                    }
                                    if (ch == '\\') {
                                        chars[parser.end] = parser.readEscaped();
                                    } else {
                                        chars[parser.end] = ch;
                                    }
                                    parser.pos++;
                                    parser.end++;
                                }
                            } else if (first == '#') {
                                // Hex-encoded value
                                if (pos + 4 >= length) {
                                    throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                }
                                parser.beg = pos;
                                while (true) {
                                    pos++;
                                    parser.pos = pos;
                                    pos = parser.pos;
                                    if (pos != length) {
                                        char[] chars = parser.chars;
                                        int ch = chars[pos];
                                        // 43, 44 and 59 are '+', ',' and ';', which end the value
                                        // with end on that separator; 32 is a space, which also
                                        // ends it and is skipped along with any spaces after it.
                                        if (ch != 43 && ch != 44 && ch != 59) {
                                            if (ch == 32) {
                                                parser.end = pos;
                                                do {
                                                    pos++;
                                                    parser.pos = pos;
                                                    pos = parser.pos;
                                                } while (pos < length && parser.chars[pos] == ' ');
                                                break;
                                            }
                                            // Uppercase hex letters A to F (65 to 70) are lowered
                                            // in place by adding 32, so 'B' becomes 'b' in the
                                            // stored text.
                                            if (ch >= 65 && ch <= 70) {
                                                ch += 32;
                                                chars[pos] = (char) ch;
                                            }
                                            continue;
                                        }
                                    }
                                    parser.end = pos;
                                    break;
                                }
                                int end = parser.end;
                                int beg = parser.beg;
                                int hexLength = end - beg;
                                // The length counts the '#', so a valid value is '#' plus an even
                                // number of digits, an odd total of at least five: #0401 gives
                                // hexLength 5 and byteCount 2.
                                if (hexLength < 5 || (hexLength & 1) == 0) {
                                    throw new IllegalStateException("Unexpected end of DN: ".concat(dn));
                                }
                                int byteCount = hexLength / 2;
                                byte[] bytes = new byte[byteCount];
                                beg++;
                                for (int index = 0; index < byteCount; index++) {
                                    bytes[index] = (byte) parser.parseHexByte(beg);
                                    beg += 2;
                                }
                                // The value kept is the '#'-prefixed hex text with its letters
                                // lowered.
                                attributeValue = new String(parser.chars, parser.beg, hexLength);
                            } else if (first != '+' && first != ',' && first != ';') {
                                // Unquoted value
                                parser.beg = pos;
                                parser.end = pos;
                                while (true) {
                                    int current = parser.pos;
                                    if (current >= length) {
                                        int beg;
                                        attributeValue = new String(parser.chars, beg = parser.beg, parser.end - beg);
                                        break;
                                    }
                                    char[] chars = parser.chars;
                                    char ch = chars[current];
                                    if (ch != ' ') {
                                        if (ch != ';') {
                                            if (ch == '\\') {
                                                chars[parser.end++] = parser.readEscaped();
                                                current = parser.pos + 1;
                                                parser.pos = current;
                                                continue;
                                            }
                                            if (ch != '+' && ch != ',') {
                                                chars[parser.end++] = ch;
                                                current++;
                                                parser.pos = current;
                                                continue;
                                            }
                                        }
                                        int beg;
                                        attributeValue = new String(chars, beg = parser.beg, parser.end - beg);
                                        break;
                                    }
                                    // At a space, cur marks where the value would end if only
                                    // spaces follow; the run of spaces is copied, then the next
                                    // character decides whether they belong to the value.
                                    int end = parser.end;
                                    parser.cur = end;
                                    current++;
                                    parser.pos = current;
                                    parser.end = end + 1;
                                    chars[end] = ' ';
                                    int next;
                                    while (true) {
                                        next = parser.pos;
                                        if (next >= length) {
                                            break;
                                        }
                                        char[] buffer = parser.chars;
                                        if (buffer[next] != ' ') {
                                            break;
                                        }
                                        buffer[parser.end++] = ' ';
                                        next++;
                                        parser.pos = next;
                                    }
                                    char following;
                                    // For CN=a b,x the space is kept because b follows, giving a
                                    // b; for CN=ab  ,x only spaces come before the comma, so the
                                    // value is cut at cur and reads ab.
                                    if (next == length || (following = parser.chars[next]) == ',' || following == '+' || following == ';') {
                                        // Trailing spaces are not part of the value
                                        int beg;
                                        attributeValue = new String(parser.chars, beg = parser.beg, parser.cur - beg);
                                        break;
                                    }
                                }
                            } else {
                                attributeValue = "";
                            }
                            // The type is compared ignoring case, so CN and cn both match, and the
                            // first common name in the DN wins even if more follow.
                            if ("cn".equalsIgnoreCase(attributeType)) {
                                break findCommonName;
                            }
                            int current = parser.pos;
                            if (current >= length) {
                                break;
                            }
                            char separator = parser.chars[current];
                            // After a value only ',', ';' or '+' may follow; anything else, or a
                            // separator with no further type, throws IllegalStateException, which
                            // verify does not catch.
                            if (separator != ',' && separator != ';' && separator != '+') {
                                throw new IllegalStateException("Malformed DN: ".concat(dn));
                            }
                            current++;
                            parser.pos = current;
                            attributeType = parser.nextAttributeType();
                            if (attributeType == null) {
                                throw new IllegalStateException("Malformed DN: ".concat(dn));
                            }
                        }
                    }
                    attributeValue = null;
                }
                if (attributeValue != null) {
                    return matchesDomainPattern(lowerCase, attributeValue);
                }
            }
        }
        return false;
    }

    /**
     * Both host and pattern must be non-empty, must not start with '.' and must not end with '..'.
     * Each then gets a trailing '.' so absolute and relative forms compare equal. Only the pattern
     * is lowercased here.
     */
    public static boolean matchesDomainPattern(String str, String str2) {
        if (str != null && str.length() != 0 && !str.startsWith(".") && !str.endsWith("..") && str2 != null && str2.length() != 0 && !str2.startsWith(".") && !str2.endsWith("..")) {
            if (!str.endsWith(".")) {
                str = str + '.';
            }
            if (!str2.endsWith(".")) {
                str2 = str2 + '.';
            }
            String lowerCase = str2.toLowerCase(Locale.US);
            if (!lowerCase.contains("*")) {
                return str.equals(lowerCase);
            }
            // 42 is '*': a wildcard is accepted only as a leading '*.', with no second '*', a host
            // at least as long as the pattern, and not the bare pattern '*.'; anything else
            // returns false.
            if (!(!lowerCase.startsWith("*.") || lowerCase.indexOf(42, 1) != -1 || str.length() < lowerCase.length() || "*.".equals(lowerCase))) {
                String substring = lowerCase.substring(1);
                if (!str.endsWith(substring)) {
                    return false;
                }
                int length = str.length() - substring.length();
                return length <= 0 || str.lastIndexOf(46, length + (-1)) == -1;
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the peer's own certificate, first in the array, is checked; an unverified peer
            // raises an SSLException subclass and yields false.
            return matchesCertificate(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
