// Stand-in for the Kotlin runtime's Result.Failure, under the bridge's name.
package results;

public final class Failure extends j2.c {
    public Failure(Throwable a) {
        super(a);
    }
}
