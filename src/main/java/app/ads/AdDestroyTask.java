/*
 * When run, calls r() on the target's d0() value, cast to e2_2, if that value is non-null. The
 * type is stored, but both switch branches in run() take the same steps.
 */
package app.ads;

import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e2_2;

public final class AdDestroyTask implements AdEventHandler {
  public final int type;
  public final d2_2 target;

  public AdDestroyTask(d2_2 target, int type) {
    this.type = type;
    if (type != 1) {
      this.target = target;
      return;
    }
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        {
          d2_2 target = this.target;
          if (target.d0() != null) {
            ((e2_2) target.d0()).r();
          }
          return;
        }
      default:
        {
          d2_2 target = this.target;
          if (target.d0() != null) {
            ((e2_2) target.d0()).r();
          }
          return;
        }
    }
  }
}
