// Stand-in for ML Kit's client type in logging events: bundled (thick) or downloaded (thin) model.
package vision;

public enum ClientType {
    TYPE_THICK,
    TYPE_THIN
}
