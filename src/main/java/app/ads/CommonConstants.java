/*
 * Static constants built once when the class loads: an o1_2 config made with argument 3, the UTF-8
 * charset, and the default value factory.
 */
package app.ads;

import java.nio.charset.Charset;

public final class CommonConstants {
  public static final com.google.android.gms.internal.ads.o1_2 defaultConfig;
  public static final Charset UTF8;
  public static final ValueFactory defaultFactory;

  static {
    defaultConfig = new com.google.android.gms.internal.ads.o1_2(3);
    UTF8 = Charset.forName("UTF-8");
    defaultFactory = ValueFactories.DEFAULT;
  }

}
