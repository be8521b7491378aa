/*
 * Static fields and the static block run in source order: the key manager registration is built
 * first, then CryptoRuntime.ensureInitialized runs, then the key type with the Tink AesEaxKey type
 * URL and the serializer are created.
 */
package unnamed;

/**
 * Registration objects for the AES-EAX key type.
 */
public abstract class TinkAeadRegistration {
    public static final KeyManagerRegistration keyManagerRegistration =
            new KeyManagerRegistration(
                    AesEaxKeyFormat.class,
                    AesEaxKey.class,
                    new KeyManagerFactory((byte) 18));

    static {
        CryptoRuntime.ensureInitialized();
    }

    public static final KeyType aesEaxKeyType = new KeyType(2,
            AesEaxKey.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
    public static final KeySerializer keyTypeSerializer =
            new KeySerializer((byte) 1);
}
