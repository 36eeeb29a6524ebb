// Stand-in for the engine's player interface.
package J;

public interface v {}
