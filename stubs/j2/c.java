// Stand-in for the Kotlin runtime's Result.Failure: holds the throwable of a failed call.
package j2;

public class c {
    public final Throwable a;

    public c(Throwable a) {
        this.a = a;
    }
}
