// Stand-in for a library record of four slots.
package wiring;

public final class SlotBundle {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
