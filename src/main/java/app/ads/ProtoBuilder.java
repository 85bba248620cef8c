/*
 * Builder seeded with BuiltMessage's default instance; both constructors do this whatever argument
 * is passed.
 */
package app.ads;

import com.google.android.gms.internal.ads.t1_2;

public final class ProtoBuilder extends MessageBuilder implements MessageLiteOrBuilder {
  public ProtoBuilder() {
    super(BuiltMessage.getDefaultInstance());
  }

  public ProtoBuilder(t1_2 defaultInstance) {
    super(BuiltMessage.getDefaultInstance());
  }
}
