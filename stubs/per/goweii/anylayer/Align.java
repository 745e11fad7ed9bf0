// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// where a pop-up sits against its target view.
package per.goweii.anylayer;

public final class Align {
    private Align() {
    }

    public enum Direction {
        VERTICAL
    }

    public enum Horizontal {
        CENTER,
        ALIGN_RIGHT
    }

    public enum Vertical {
        BELOW
    }
}
