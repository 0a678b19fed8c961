// Stand-in for a retry task posted under the "retry_token" token.
package retry;

public interface RetryToken extends Runnable {
}
