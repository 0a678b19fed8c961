// Stand-in for the transport runtime's clock (only passed on here).
package timing;

public final class ClockSource {
}
