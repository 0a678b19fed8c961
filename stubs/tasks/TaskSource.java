// Stand-in for Play Services' TaskCompletionSource: a task its owner completes.
package tasks;

public class TaskSource extends r1.n_2 {
}
