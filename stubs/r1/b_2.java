// Stand-in for Play Services' Continuation: maps a completed task to the next result.
package r1;

public interface b_2 {
    Object a(n_2 task) throws Exception;
}
