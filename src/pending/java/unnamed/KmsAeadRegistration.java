/*
 * Static holder that, on class load, builds an AEAD entry from the KMS key handle and key data
 * classes. It ensures the crypto registry is initialized before creating the key type info and a
 * template factory.
 */
package unnamed;

public abstract class KmsAeadRegistration {
    public static final AeadEntry aeadEntry;
    public static final KeyTypeInfo keyTypeInfo;
    public static final TemplateFactory templateFactory;

    static {
        Class<KmsAeadKeyHandle> handleClass = KmsAeadKeyHandle.class;
        Class<KmsAeadKeyData> dataClass = KmsAeadKeyData.class;
        PrimitiveFactory factory = new PrimitiveFactory((byte) 19);
        aeadEntry = new AeadEntry(handleClass, dataClass, factory);
        CryptoRegistry.ensureInitialized();
        keyTypeInfo = new KeyTypeInfo(5, KmsAeadKeyData.class, "type.googleapis.com/google.crypto.tink.KmsAeadKey");
        templateFactory = new TemplateFactory((byte) 5);
    }
}
