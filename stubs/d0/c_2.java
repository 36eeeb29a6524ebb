// Stand-in for the engine's bandwidth meter.
package d0;

public interface c_2 {}
