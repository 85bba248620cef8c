/*
 * Message type with one shared default instance, which is registered with GeneratedMessageLite
 * when the class loads. dynamicMethod maps an operation code to an initialized flag, schema info,
 * a new instance, a builder or the default instance.
 */
package app.ads;

public final class ProtoMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final ProtoMessage DEFAULT_INSTANCE;
  private int bitField0;
  private int status;
  private long timestamp;
  private ByteString data = ByteString.EMPTY;

  // The requested operation arrives one-based; unknown operations yield null.
  @Override
  public final Object dynamicMethod(int method, Object arg, Object arg2) {
    // Operation 2, which is case 1 here, and any operation above 6 fall through to null.
    switch (method - 1) {
      case 0:
        return (byte)1;
      case 2:
        Object[] objects = new Object[]{"", "", StatusVerifier.INSTANCE, "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoMessage();
      case 4:
        return new TaggedMessageBuilder(2);
      case 5:
        return DEFAULT_INSTANCE;
    }
    return null;
  }

  public static ProtoMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // The instance is created before registration, so the registry gets the same object that
    // getDefaultInstance returns.
    DEFAULT_INSTANCE = new ProtoMessage();
    GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
  }
}
