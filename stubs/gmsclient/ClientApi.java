// Stand-in for a Play Services Api descriptor (the call's API; nothing read from it here).
package gmsclient;

public final class ClientApi {
}
