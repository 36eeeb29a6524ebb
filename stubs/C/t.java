// Stand-in for the engine's illegal seek position exception.
package C;

public final class t extends IllegalStateException {}
