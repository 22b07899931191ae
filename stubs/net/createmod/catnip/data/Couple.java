// Stand-in of Create's Couple (from its library Catnip): a mutable pair, first and second.
package net.createmod.catnip.data;

/**
 * Unlike Catnip's Couple, equals and hashCode are not overridden here, so couples compare by
 * identity.
 */
public class Couple<T> {
    private T first;
    private T second;

    protected Couple(T first, T second) { this.first = first; this.second = second; }

    public static <T> Couple<T> create(T first, T second) { return new Couple<>(first, second); }

    public T getFirst() { return first; }
    public T getSecond() { return second; }
    public T get(boolean first) { return first ? this.first : second; }

    public void set(boolean first, T value) {
        if (first) this.first = value; else second = value;
    }

    public void setFirst(T value) { first = value; }
    public void setSecond(T value) { second = value; }

    @Override public String toString() { return "(" + first + ", " + second + ")"; }
}
