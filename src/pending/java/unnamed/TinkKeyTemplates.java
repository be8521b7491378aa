/*
 * Static registrations created once when the class loads: a parameters serialization, a key type
 * info, and XChaCha and keyset serializations. RegistryInitializer.initialize runs after the first
 * of these, so it already sees aesGcmRegistration set.
 */
package unnamed;

public abstract class TinkKeyTemplates {

  public static final ParametersSerialization aesGcmRegistration;

  public static final KeyTypeInfo chaChaKeyManager;

  public static final XChaChaSerialization xChaChaRegistration;

  public static final KeysetSerialization keysetRegistration;

  static {
    Class<XChaChaParameters> parametersClass = XChaChaParameters.class;
    Class<ProtoSerialization> serializationClass = ProtoSerialization.class;
    ThreadSource source = new ThreadSource((byte) 21);
    // Built from XChaChaParameters, ProtoSerialization and a ThreadSource of kind 21.
    aesGcmRegistration = new ParametersSerialization(parametersClass, serializationClass, source);
    RegistryInitializer.initialize();
    chaChaKeyManager = new KeyTypeInfo(2, ProtoSerialization.class, "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
    xChaChaRegistration = new XChaChaSerialization();
    keysetRegistration = new KeysetSerialization((byte) 8);
  }
}
