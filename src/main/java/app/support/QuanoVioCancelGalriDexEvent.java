/*
 * Analytics event type with a shared INSTANCE named "quanoVioScreen_CancelGalriDex", handed to the
 * AnalyticsEvent constructor.
 */
package app.support;

public final class QuanoVioCancelGalriDexEvent extends AnalyticsEvent {
  public static final QuanoVioCancelGalriDexEvent INSTANCE = new QuanoVioCancelGalriDexEvent("quanoVioScreen_CancelGalriDex");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // The stored name is never compared, so any two instances are equal and share the constant
    // hashCode.
    if (!(o instanceof QuanoVioCancelGalriDexEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 796597508;
  }

  @Override
  public final String toString() {
    return "QuanoVioCancelGalriDex";
  }
  public QuanoVioCancelGalriDexEvent(String str) {
    super(str);
  }
}
