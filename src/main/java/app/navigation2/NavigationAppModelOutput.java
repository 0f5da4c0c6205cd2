/*
 * Immutable pair of a navigation value and an app-busy value, exposed both as public fields and
 * through getters typed as qg.g_2. Equality, hash and text are all derived from the same two
 * fields.
 */
package app.navigation2;

public final class NavigationAppModelOutput {
    public final dg.c_2 navigateS;
    public final dg.c_2 isAppBusyS;

    public NavigationAppModelOutput(dg.c_2 navigateS, dg.c_2 isAppBusyS) {
        this.navigateS = navigateS;
        this.isAppBusyS = isAppBusyS;
    }

    public final qg.g_2 getNavigateS() {
        return this.navigateS;
    }

    public final qg.g_2 getIsAppBusyS() {
        return this.isAppBusyS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NavigationAppModelOutput) {
            NavigationAppModelOutput navigationAppModelOutput = (NavigationAppModelOutput) other;
            // Both fields are compared with their own equals, so equality depends on how those
            // objects define it. Both fields must be non-null, since they are dereferenced here
            // and in hashCode.
            if (this.navigateS.equals(navigationAppModelOutput.navigateS) && this.isAppBusyS.equals(navigationAppModelOutput.isAppBusyS)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: field hashes 2 and 5 give 2*31+5 = 67.
        return (this.navigateS.hashCode() * 31) + this.isAppBusyS.hashCode();
    }

    @Override
    public final String toString() {
        return "NavigationAppModelOutput(navigateS=" + this.navigateS + ", isAppBusyS=" + this.isAppBusyS + ")";
    }
}
