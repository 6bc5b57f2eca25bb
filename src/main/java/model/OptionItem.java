package model;

/** One choice of a dropdown. */
public class OptionItem {

    public String name;

    /** The dropdown shows, and on a pick writes, this text. */
    @Override
    public String toString() {
        return name;
    }
}
