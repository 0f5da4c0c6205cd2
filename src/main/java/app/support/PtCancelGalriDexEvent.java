/*
 * Analytics event type with a shared INSTANCE named "ptBookedTrainings_cancelGalriDex", given to
 * the AnalyticsEvent constructor.
 */
package app.support;

public final class PtCancelGalriDexEvent extends AnalyticsEvent {
  public static final PtCancelGalriDexEvent INSTANCE = new PtCancelGalriDexEvent("ptBookedTrainings_cancelGalriDex");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Equality depends on the class alone, which matches the single constant hashCode.
    if (!(o instanceof PtCancelGalriDexEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 386891964;
  }

  @Override
  public final String toString() {
    return "PtCancelGalriDex";
  }
  public PtCancelGalriDexEvent(String str) {
    super(str);
  }
}
