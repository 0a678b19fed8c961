// Stand-in for Play Services' RemoteCall: runs a call on a client, completing the given task source.
package gmsapi;

public interface RemoteTask {
    void accept(Object client, Object source);
}
