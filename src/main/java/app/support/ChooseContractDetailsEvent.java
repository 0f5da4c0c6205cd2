/*
 * Analytics event type whose shared INSTANCE uses the name "contracts_ChooseContractDetails",
 * passed through to AnalyticsEvent.
 */
package app.support;

public final class ChooseContractDetailsEvent extends AnalyticsEvent {
  public static final ChooseContractDetailsEvent INSTANCE = new ChooseContractDetailsEvent("contracts_ChooseContractDetails");

  @Override
  public final boolean equals(final Object o) {
    if (this == o) return true;
    // Only the class is compared, so two instances match even when built with different names, and
    // the name never affects hashing either.
    if (!(o instanceof ChooseContractDetailsEvent)) return false;
    else return true;
  }

  @Override
  public final int hashCode() {
    return 917235262;
  }

  @Override
  public final String toString() {
    return "ChooseContractDetails";
  }
  public ChooseContractDetailsEvent(String str) {
    super(str);
  }
}
