// Stand-in for the engine's library info.
package C;

public final class H_2 {
  public static String b = "";
}
