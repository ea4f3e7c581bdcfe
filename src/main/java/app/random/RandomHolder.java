/*
 * Chooses the process-wide random provider once, when the class loads, from the SDK level in
 * SdkVersions. It also exposes a shared instance of its empty serializable nested subclass.
 */
package app.random;

import java.io.Serializable;

import app.platform.SecureRandomProvider;
import app.version.SdkVersions;

/**
 * Holds a serializable default instance and the platform random provider, which is
 * chosen from SdkVersions.Version.SDK_INT.
 */
public abstract class RandomHolder {

    public static final SerializableRandomProvider serializableRandom = new SerializableRandomProvider();
    public static final RandomProvider random;

    public static final class SerializableRandomProvider extends RandomHolder implements Serializable {
    }

    static {
        Integer version=SdkVersions.Version.SDK_INT;
        Object obj;
        // Example: a level of 33 selects ThreadLocalRandomProvider, while 34, any higher level or
        // a null level selects SecureRandomProvider.
        if ((version != null) && (version.intValue() < 34)) {
            obj = new ThreadLocalRandomProvider();
        } else {
            obj = new SecureRandomProvider();
        }
        random = (RandomProvider)obj;
    }
}
