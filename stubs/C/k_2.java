// Stand-in for the engine's base player.
package C;

public abstract class k_2 {
  public abstract void a(int mediaItemIndex, long positionMs);
}
