// Stand-in for Play Services' task implementation: the r1 task.
package tasks;

public class TaskImpl extends r1.n_2 {
}
