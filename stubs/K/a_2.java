// Stand-in for the engine's analytics collector.
package K;

public interface a_2 {}
