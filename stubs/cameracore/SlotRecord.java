// Stand-in for a library record of five slots.
package cameracore;

public final class SlotRecord {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
