/*
 * Abstract base with no members, extended by FullRemoteAccountContracts.
 */
package app.functions2;

public abstract
class RemoteAccountContracts {

}
